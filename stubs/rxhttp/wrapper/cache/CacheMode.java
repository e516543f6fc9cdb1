// Stand-in for RxHttp's cache-mode enum (not served by any registry).
package rxhttp.wrapper.cache;

/**
 * This stub declares only one mode; RxHttp's CacheMode also has others, such as ONLY_NETWORK and
 * ONLY_CACHE.
 */
public enum CacheMode {
    /** Ask the network first; when that fails, answer from the cache if it holds the request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
