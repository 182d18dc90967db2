package com.selsarel.jihestock.androidproject.event;

/**
 * Asks a stock detail screen to show one of its chart tabs (0 minute, 1 day K, 2 week K,
 * 3 month K). The screens act only when position is -1.
 */
public class TabRequestEvent {
    public int tabIndex;
    public int position;

    public TabRequestEvent(int tabIndex, int position) {
        this.tabIndex = tabIndex;
        this.position = position;
    }
}
