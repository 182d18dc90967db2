/*
 * Same shape as BoolIntEvent: a public boolean plus a public int, named value.
 */
package com.selsarel.jihestock.androidproject.event2;

public class BoolIntFlagEvent {

    public boolean flag;
    public int value;

    public BoolIntFlagEvent(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }
}
