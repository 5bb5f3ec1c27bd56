package com.evrebex.tv.api.aidl;

parcelable EnumInput3DMode;
