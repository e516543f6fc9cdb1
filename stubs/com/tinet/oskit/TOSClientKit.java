// Stand-in for the TiNet customer-service SDK (not served by any registry): initSDK keeps the
// settings and the app's image loader; connect posts visitorId, nickname, accessId and
// enterpriseId to <app.server.url>chat/connect and reports on the main thread (answer
// {"code":200,...} = success); sendMessage posts visitorId and text to <app.server.url>chat/send
// and hands back the answer's "reply" on the main thread.
package com.tinet.oskit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tinet.oskit.listener.TImageLoader;
import com.tinet.oslib.config.TOSConnectOption;
import com.tinet.oslib.config.TOSInitOption;
import com.tinet.oslib.listener.OnlineConnectResultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.AppServer;

public final class TOSClientKit {
    /** What sendMessage reports back. */
    public interface MessageCallback {
        void onReply(String reply);

        void onError(String message);
    }

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static Context appContext;
    private static TOSInitOption initOption;
    private static TImageLoader imageLoader;
    private static volatile TOSConnectOption connectOption;

    private TOSClientKit() {
    }

    public static void initSDK(Context context, TOSInitOption option, TImageLoader loader) {
        appContext = context.getApplicationContext();
        initOption = option;
        imageLoader = loader;
        connectOption = null;
    }

    public static TImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The option of the live connection, or null before a connect has succeeded. */
    public static TOSConnectOption getConnectOption() {
        return connectOption;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** The answer as a JSON object; throws when it is not one. */
    private static JsonObject answer(Response response) throws IOException {
        ResponseBody body = response.body();
        JsonElement element = JsonParser.parseString(body == null ? "" : body.string());
        if (!element.isJsonObject()) {
            throw new IOException("HTTP " + response.code() + ": not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static int code(JsonObject answer, int fallback) {
        return answer.has("code") && answer.get("code").isJsonPrimitive() ? answer.get("code").getAsInt() : fallback;
    }

    private static String message(JsonObject answer) {
        return answer.has("msg") && answer.get("msg").isJsonPrimitive() ? answer.get("msg").getAsString() : "";
    }

    public static void connect(TOSConnectOption option, OnlineConnectResultCallback callback) {
        TOSInitOption init = initOption;
        FormBody form = new FormBody.Builder()
                .add("visitorId", text(option.getVisitorId()))
                .add("nickname", text(option.getNickname()))
                .add("accessId", text(init == null ? null : init.getAccessId()))
                .add("enterpriseId", text(init == null ? null : init.getEnterpriseId()))
                .build();
        Request request = new Request.Builder().url(AppServer.baseUrl() + "chat/connect").post(form).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closing = response) {
                    JsonObject answer = answer(closing);
                    int code = code(answer, closing.code());
                    if (code != 200) {
                        String message = message(answer);
                        onMain(() -> callback.onError(code, message));
                        return;
                    }
                    connectOption = option;
                    onMain(callback::onSuccess);
                } catch (IOException | RuntimeException e) {
                    onMain(() -> callback.onError(response.code() == 200 ? -1 : response.code(), String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /** Sends a visitor's text on the live connection; the service's reply comes back. */
    public static void sendMessage(String text, MessageCallback callback) {
        TOSConnectOption option = connectOption;
        if (option == null) {
            onMain(() -> callback.onError("not connected"));
            return;
        }
        FormBody form = new FormBody.Builder()
                .add("visitorId", text(option.getVisitorId()))
                .add("text", text(text))
                .build();
        Request request = new Request.Builder().url(AppServer.baseUrl() + "chat/send").post(form).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closing = response) {
                    JsonObject answer = answer(closing);
                    if (code(answer, closing.code()) != 200) {
                        String message = message(answer);
                        onMain(() -> callback.onError(message));
                        return;
                    }
                    String reply = answer.has("reply") ? answer.get("reply").getAsString() : "";
                    onMain(() -> callback.onReply(reply));
                } catch (IOException | RuntimeException e) {
                    onMain(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
