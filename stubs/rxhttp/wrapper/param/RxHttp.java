// Stand-in for RxHttp's request factory (not served by any registry): postForm(url) starts a POST
// form request, get(url) a GET request, init(client) sets the OkHttpClient every request uses,
// setDebug(..) turns logging of requests and answers on.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean fullBody;

    private RxHttp() {
    }

    /** A POST request whose parameters are sent as a form body. */
    public static RxHttpParam postForm(String url) {
        return new RxHttpParam("POST", url);
    }

    /** A GET request whose parameters are put in the query string. */
    public static RxHttpParam get(String url) {
        return new RxHttpParam("GET", url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** debug: log each request and its answer; fullBody: log whole answers, not their start. */
    public static void setDebug(boolean debug, boolean fullBody) {
        RxHttp.debug = debug;
        RxHttp.fullBody = fullBody;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static boolean debug() {
        return debug;
    }

    static boolean fullBody() {
        return fullBody;
    }
}
