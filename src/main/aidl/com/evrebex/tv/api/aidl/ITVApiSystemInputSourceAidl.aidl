package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EntityInputSource;

interface ITVApiSystemInputSourceAidl {
    List<EntityInputSource> eventSystemInputSourceGetList();
    EntityInputSource eventSystemInputSourceGetInputSource();
    boolean eventSystemInputSourceSetInputSource(int sourceId);
}
