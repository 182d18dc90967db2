/*
 * Holds a single public boolean; same layout as BoolEvent and StateEvent.
 */
package com.selsarel.jihestock.androidproject.event2;

public class FlagEvent {

    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
