// Stand-in for RxHttp's request factory (not served by any registry): q(url) starts a POST form
// request, l(url) a GET request, p(client) sets the OkHttpClient every request uses, s(..) turns
// logging of requests and answers on.
package l.f.i;

import okhttp3.OkHttpClient;

public final class r {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean fullBody;

    private r() {
    }

    /** A POST request whose parameters are sent as a form body. */
    public static t q(String url) {
        return new t("POST", url);
    }

    /** A GET request whose parameters are put in the query string. */
    public static t l(String url) {
        return new t("GET", url);
    }

    public static void p(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** debug: log each request and its answer; fullBody: log whole answers, not their start. */
    public static void s(boolean debug, boolean fullBody) {
        r.debug = debug;
        r.fullBody = fullBody;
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
