package com.selsarel.jihestock.androidproject.event;

/**
 * Told by RxBus when a stock in a list at some position is followed or unfollowed, when a count of one kind
 * changes, and when the bus is reset at logout.
 */
public interface AvatarListener {
    void onOptionalChanged(String marketType, int position, boolean followed);

    void onCountChanged(int count, String type);

    void onReset();
}
