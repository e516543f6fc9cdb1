// Stand-in for RxHttp's request object (not served by any registry): t(key, value) adds a
// parameter, b(type) reads the answer as JSON into that class (Gson), e() reads it as text. Both
// run the call on Schedulers.io() once subscribed, through the object's h(converter).
package l.f.i;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.AppServer;

public final class t {
    private static final String TAG = "RxHttp";
    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();

    t(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Adds a parameter; the name is sent as given, even when it is "". */
    public t t(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    /** The answer's JSON body parsed into the given class. */
    public <T> ObservableCall<T> b(Class<T> type) {
        return new ObservableCall<>(Observable.fromCallable(() -> GSON.fromJson(body(), type))
                .subscribeOn(Schedulers.io()));
    }

    /** The answer's body as text. */
    public ObservableCall<String> e() {
        return new ObservableCall<>(Observable.fromCallable(this::body).subscribeOn(Schedulers.io()));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private Request request() {
        String target = AppServer.resolve(url);
        if ("GET".equals(method)) {
            HttpUrl parsed = HttpUrl.parse(target);
            if (parsed == null) {
                throw new IllegalArgumentException("not a URL: " + target);
            }
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, Object> param : params) {
                builder.addQueryParameter(param.getKey(), text(param.getValue()));
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params) {
            form.add(param.getKey(), text(param.getValue()));
        }
        return new Request.Builder().url(target).post(form.build()).build();
    }

    /** Runs the call; when it fails and the cache mode says so, the cached answer is used. */
    private String body() throws IOException {
        String cacheKey = l.e_2.key(method, url, params);
        try {
            String body = fetch();
            l.e_2.store(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = l.e_2.readAfterFailure(cacheKey);
            if (cached != null) {
                if (r.debug()) {
                    Log.d(TAG, "network failed (" + e + "), answering from cache: " + method + " " + url);
                }
                return cached;
            }
            throw e;
        }
    }

    private String fetch() throws IOException {
        Request request = request();
        if (r.debug()) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + (params.isEmpty() ? "" : " " + params));
        }
        try (Response response = r.client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            if (r.debug()) {
                String shown = r.fullBody() || body.length() <= 1024 ? body : body.substring(0, 1024) + "...";
                Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + shown);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return body;
        }
    }
}
