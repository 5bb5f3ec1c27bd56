/*
 * Static helpers that turn resource names into localized strings by looking each one up as a
 * "string" resource through ResourceUtils. When the lookup or getString throws, the raw name is
 * kept instead, so every input yields exactly one output. A separate helper lists an enum's
 * constant names.
 */
package com.evrebex.tv.hotkey.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    //将字符串id转换为对应的字符串
    public static List<String> convertResIdtoList(Context context, List<String> strIds) {
        // The output keeps the input order and size; an empty list gives an empty result.
        int itemCount = strIds.size();
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            try {
                String str = context.getString(ResourceUtils.getResourceId(context,
                        strIds.get(i), "string"));
                newList.add(str);
            } catch (Exception e) {
                newList.add(strIds.get(i));
            }
        }
        return newList;
    }

    public static String[] convertResIdtoArray(Context context, List<String> strIds) {
        int itemCount = strIds.size();
        // Same lookup and fallback as the list version, returned as an array of equal length.
        String[] items = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            try {
                String str = context.getString(ResourceUtils.getResourceId(context,
                        strIds.get(i), "string"));
                items[i] = str;
            } catch (Exception e) {
                items[i] = strIds.get(i);
            }
        }
        return items;
    }


    public static String convertResIdtoString(Context context, String strid) {
        try {
            return context.getString(ResourceUtils.getResourceId(context, strid, "string"));
        } catch (Exception e) {
            // For example, a name with no string resource comes back unchanged.
            return strid;
        }
    }

    /**
     * 将一个enum类型转换为字符串 List
     * @param tClass 转换的对象
     * @return 返回一个字符串 List
     * */
    public static List<String> convertEnumToStringList(Class tClass) {
        List<String> lists = new ArrayList<>();
        // A class that is not an enum yields an empty list rather than failing.
        if (tClass.isEnum()) {
            Object[] consts = tClass.getEnumConstants();
            for (Object constant : consts) {
                Log.d("CommonUtil", tClass.getSimpleName() + ": " + constant);
                // Uses toString in declaration order, so an enum overriding toString contributes
                // its custom text.
                lists.add(constant.toString());
            }
        }
        return lists;
    }
}
