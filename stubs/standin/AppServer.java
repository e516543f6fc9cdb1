// Shared by the stand-ins for RxHttp and the TiNet customer-service SDK (neither is served by any
// registry): where the app's server is, and which outside hosts are sent to it instead.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import okhttp3.HttpUrl;

public final class AppServer {
    public static final String PROPERTY = "app.server.url";

    /** Outside hosts named by the app's code; requests to them go to the app server instead. */
    private static final List<String> REDIRECTED_HOSTS = Arrays.asList(
            "aip.baidubce.com", "api.weixin.qq.com", "octopus-api-1.vlink.cn", "chat-app-bj.clink.cn");

    private static String fileDefault;

    private AppServer() {
    }

    /** The base URL, ending with "/": the system property if set, else rxhttp.properties. */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            url = defaultFromFile();
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static synchronized String defaultFromFile() {
        if (fileDefault == null) {
            Properties properties = new Properties();
            try (InputStream in = AppServer.class.getClassLoader().getResourceAsStream("rxhttp.properties")) {
                if (in == null) {
                    throw new IllegalStateException("rxhttp.properties is not on the class path");
                }
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read rxhttp.properties", e);
            }
            fileDefault = properties.getProperty(PROPERTY);
        }
        return fileDefault;
    }

    /**
     * A relative path is put after the base URL. An absolute URL on one of the redirected hosts
     * keeps its path and query but goes to the base URL. Any other URL is returned as it is.
     */
    public static String resolve(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return baseUrl() + (url.startsWith("/") ? url.substring(1) : url);
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || !REDIRECTED_HOSTS.contains(parsed.host())) {
            return url;
        }
        String query = parsed.encodedQuery();
        return baseUrl() + parsed.encodedPath().substring(1) + (query == null ? "" : "?" + query);
    }
}
