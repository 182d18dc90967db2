/*
 * Wraps one public boolean, set by the constructor and writable later.
 */
package com.selsarel.jihestock.androidproject.event2;

public class BoolEvent {

    public boolean flag;

    public BoolEvent(boolean flag) {
        this.flag = flag;
    }
}
