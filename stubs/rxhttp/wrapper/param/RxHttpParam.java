// Stand-in for RxHttp's request object (not served by any registry): add(key, value) adds a
// parameter, asClass(type) reads the answer as JSON into that class (Gson), asString() reads it as
// text. Both run the call on Schedulers.io() once subscribed, through the object's to(converter).
package rxhttp.wrapper.param;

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
import rxhttp.RxHttpPlugins;
import standin.AppServer;

public final class RxHttpParam {
    private static final String TAG = "RxHttp";
    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();

    RxHttpParam(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Adds a parameter; the name is sent as given, even when it is "". */
    public RxHttpParam add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    /** The answer's JSON body parsed into the given class. */
    public <T> ObservableCall<T> asClass(Class<T> type) {
        return new ObservableCall<>(Observable.fromCallable(() -> GSON.fromJson(body(), type))
                .subscribeOn(Schedulers.io()));
    }

    /** The answer's body as text. */
    public ObservableCall<String> asString() {
        return new ObservableCall<>(Observable.fromCallable(this::body).subscribeOn(Schedulers.io()));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private Request request() {
        // Requests for the listed outside hosts are sent to the app server here, and relative
        // paths are joined to a base URL taken from a property or rxhttp.properties; RxHttp itself
        // sends an absolute URL to the host it names.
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
        String cacheKey = RxHttpPlugins.key(method, url, params);
        try {
            String body = fetch();
            RxHttpPlugins.store(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readAfterFailure(cacheKey);
            if (cached != null) {
                if (RxHttp.debug()) {
                    Log.d(TAG, "network failed (" + e + "), answering from cache: " + method + " " + url);
                }
                return cached;
            }
            throw e;
        }
    }

    private String fetch() throws IOException {
        Request request = request();
        if (RxHttp.debug()) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + (params.isEmpty() ? "" : " " + params));
        }
        try (Response response = RxHttp.client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            if (RxHttp.debug()) {
                String shown = RxHttp.fullBody() || body.length() <= 1024 ? body : body.substring(0, 1024) + "...";
                Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + shown);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return body;
        }
    }
}
