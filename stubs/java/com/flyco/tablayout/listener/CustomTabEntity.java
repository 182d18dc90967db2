// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (not served by any registry): one tab of a
// CommonTabLayout (title and icons).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
