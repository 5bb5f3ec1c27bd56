package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumLockType;

interface ITVApiSystemLockAidl {
    boolean eventSystemLockIsLockEnabled(in EnumLockType lockType);
    boolean eventSystemLockCheckPassword(String password);
}
