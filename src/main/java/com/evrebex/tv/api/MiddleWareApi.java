package com.evrebex.tv.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the middleware implementations of the functions interfaces, keyed by interface.
 */
public class MiddleWareApi {

    private static final MiddleWareApi sInstance = new MiddleWareApi();

    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();

    public static MiddleWareApi getInstance() {
        return sInstance;
    }

    /**
     * Returns the implementation registered for the interface, or null when there is none.
     */
    public <T> T getTvApi(Class<T> clazz) {
        return clazz.cast(mApis.get(clazz));
    }

    public <T> void registerTvApi(Class<T> clazz, T api) {
        mApis.put(clazz, api);
    }

    public void unregisterTvApi(Class<?> clazz) {
        mApis.remove(clazz);
    }
}
