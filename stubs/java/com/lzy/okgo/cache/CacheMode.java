// Replacement for OkGo (not served): cache policies; this replacement caches nothing.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
