package com.evrebex.tv.api.aidl;

interface ITVApiSystemPropertiesAidl {
    String get(String key, String def);
    void set(String key, String value);
}
