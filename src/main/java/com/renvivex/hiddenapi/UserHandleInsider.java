package com.renvivex.hiddenapi;

import android.os.UserHandle;

import com.renvivex.hiddenapi.utils.Insider;

public class UserHandleInsider {

    /**
     * The explicit type argument fixes T as UserHandle for the generic helper below.
     */
    public static final UserHandle ALL =
            UserHandleInsider.<UserHandle>getStaticField("ALL");

    public static final UserHandle OWNER =
            UserHandleInsider.<UserHandle>getStaticField("OWNER");

    public static final UserHandle CURRENT =
            UserHandleInsider.<UserHandle>getStaticField("CURRENT");

    /**
     * Unlike the other fields, this one is not final. It is also the only read here that passes 0
     * as an extra argument.
     */
    public static int USER_SYSTEM =
            Insider.getStaticField(UserHandle.class, "USER_SYSTEM", 0);

    public static UserHandle newInstance(int userId) {
        return Insider.newInstance(UserHandle.class, userId);
    }

    public static int myUserId() {
        return Insider.callStaticMethod(UserHandle.class, "myUserId");
    }

    private static <T> T getStaticField(String fieldName) {
        return Insider.getStaticField(UserHandle.class, fieldName);
    }
}
