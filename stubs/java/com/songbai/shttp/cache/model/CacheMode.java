/* Replacement written for this project: SHttp cache strategies. */
package com.songbai.shttp.cache.model;

public enum CacheMode {
    /** Answer from the disk copy first (if any), then from the server when its answer differs. */
    CACHE_REMOTE_DISTINCT
}
