/*
 * Configures RxHttp for the app. The OkHttp client keeps cookies in a file under the external
 * cache directory and has 10-second connect, read and write timeouts. Debug logging and a response
 * cache under the same directory are also switched on.
 */
package com.business.card.edit.utils;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class RxHttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        /**
         * 由于OkHttp3默认没有CookieJar实现，所以传递一个持久化的CookieJar对象
         */
        File externalCacheDir = application.getExternalCacheDir();
        File cookieStore = new File(externalCacheDir, "RxHttpCookie");

        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieStore(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        RxHttp.init(builder.build());
        RxHttp.setDebug(true, true);

        // 请求缓存的目录、大小与缓存模式
        RxHttpPlugins.setCache(new File(externalCacheDir, "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The cache is capped at 100000 bytes and is read only when the network request fails. The
        // time parameter is left out of cache keys, so requests that differ only in it share an
        // entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
