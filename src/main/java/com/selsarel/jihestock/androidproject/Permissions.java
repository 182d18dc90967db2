/*
 * Declares the app's MIPUSH_RECEIVE permission name as a compile-time constant.
 */
package com.selsarel.jihestock.androidproject;

public final class Permissions
{
    public static final class MipushPermission
    {
        public static final String MIPUSH_RECEIVE = "com.selsarel.jihestock.androidproject.permission.MIPUSH_RECEIVE";
    }
}
