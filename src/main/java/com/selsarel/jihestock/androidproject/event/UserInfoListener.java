package com.selsarel.jihestock.androidproject.event;

/**
 * Told by LoginStateBus when the user's avatar or nickname changes.
 */
public interface UserInfoListener {
    void onHeaderChanged();

    void onNickNameChanged(String nickName);
}
