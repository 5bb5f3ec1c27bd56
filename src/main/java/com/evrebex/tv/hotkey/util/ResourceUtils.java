package com.evrebex.tv.hotkey.util;

import android.content.Context;

public class ResourceUtils {

    /**
     * Id of the app resource with this name and type, or 0 when there is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
