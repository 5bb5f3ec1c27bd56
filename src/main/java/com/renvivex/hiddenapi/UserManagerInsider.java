package com.renvivex.hiddenapi;

import android.content.Context;
import android.content.pm.UserInfo;
import android.graphics.Bitmap;
import android.os.UserManager;

import com.renvivex.hiddenapi.utils.Insider;

import java.util.List;

/**
 * Forwards UserManager calls to one BaseInsider instance. Each platform method is named as a
 * string, so a changed name or parameter list fails only at run time.
 */
public class UserManagerInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static int getMaxSupportedUsers() {
        // This is a static call on UserManager itself, so no instance is needed. The result is
        // unboxed to int.
        return Insider.callStaticMethod(UserManager.class, "getMaxSupportedUsers");
    }

    public static UserInfo createGuest(UserManager userManager, Context context, String name) {
        return INSIDER.createGuest(userManager, context, name);
    }

    /**
     * userHandle is an int user id here, not a UserHandle object. The same holds for the other int
     * userHandle parameters.
     */
    public static int getUserSerialNumber(UserManager userManager, int userHandle) {
        return INSIDER.getUserSerialNumber(userManager, userHandle);
    }

    /**
     * Returns an int, so a null result from the call throws NullPointerException on unboxing.
     */
    public static int getUserHandle(UserManager userManager) {
        return INSIDER.getUserHandle(userManager);
    }

    public static boolean canAddMoreUsers(UserManager userManager) {
        return INSIDER.canAddMoreUsers(userManager);
    }

    public static Bitmap getUserIcon(UserManager userManager, int userHandle) {
        return INSIDER.getUserIcon(userManager, userHandle);
    }

    public static void setUserIcon(UserManager userManager, int userHandle, Bitmap icon) {
        INSIDER.setUserIcon(userManager, userHandle, icon);
    }

    public static void setUserName(UserManager userManager, int userHandle, String name) {
        INSIDER.setUserName(userManager, userHandle, name);
    }

    /**
     * Unboxed to boolean, so a null result throws NullPointerException rather than reading as
     * false.
     */
    public static boolean removeUser(UserManager userManager, int userHandle) {
        return INSIDER.removeUser(userManager, userHandle);
    }

    public static UserInfo getUserInfo(UserManager userManager, int userHandle) {
        return INSIDER.getUserInfo(userManager, userHandle);
    }

    /**
     * The list is returned as the call produced it, and no copy is made here.
     */
    public static List<UserInfo> getUsers(UserManager userManager) {
        return INSIDER.getUsers(userManager);
    }

    /**
     * flags are passed through unchanged, and no check or default is applied here.
     */
    public static UserInfo createUser(UserManager userManager, String name, int flags) {
        return INSIDER.createUser(userManager, name, flags);
    }

    public static UserInfo createRestrictedProfile(UserManager userManager, String name) {
        return INSIDER.createRestrictedProfile(userManager, name);
    }

    private static class BaseInsider {
        UserInfo createGuest(UserManager userManager, Context context, String name) {
            return Insider.callMethod(userManager, "createGuest", context, name);
        }

        int getUserSerialNumber(UserManager userManager, int userHandle) {
            return Insider.callMethod(userManager, "getUserSerialNumber", userHandle);
        }

        int getUserHandle(UserManager userManager) {
            return Insider.callMethod(userManager, "getUserHandle");
        }

        boolean canAddMoreUsers(UserManager userManager) {
            return Insider.callMethod(userManager, "canAddMoreUsers");
        }

        Bitmap getUserIcon(UserManager userManager, int userHandle) {
            return Insider.callMethod(userManager, "getUserIcon", userHandle);
        }

        void setUserIcon(UserManager userManager, int userHandle, Bitmap icon) {
            Insider.callMethod(userManager, "setUserIcon", userHandle, icon);
        }

        void setUserName(UserManager userManager, int userHandle, String name) {
            Insider.callMethod(userManager, "setUserName", userHandle, name);
        }

        boolean removeUser(UserManager userManager, int userHandle) {
            return Insider.callMethod(userManager, "removeUser", userHandle);
        }

        UserInfo getUserInfo(UserManager userManager, int userHandle) {
            return Insider.callMethod(userManager, "getUserInfo", userHandle);
        }

        List<UserInfo> getUsers(UserManager userManager) {
            return Insider.callMethod(userManager, "getUsers");
        }

        UserInfo createUser(UserManager userManager, String name, int flags) {
            return Insider.callMethod(userManager, "createUser", name, flags);
        }

        UserInfo createRestrictedProfile(UserManager userManager, String name) {
            return Insider.callMethod(userManager, "createRestrictedProfile", name);
        }
    }
}
