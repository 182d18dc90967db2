/*
 * Holds one public boolean; same layout as BoolEvent and FlagEvent.
 */
package com.selsarel.jihestock.androidproject.event2;

public class StateEvent {
    public boolean flag;

    public StateEvent(boolean flag) {
        this.flag = flag;
    }
}
