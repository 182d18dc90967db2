/*
 * Carries a public boolean flag and an int count, both set by the constructor.
 */
package com.selsarel.jihestock.androidproject.event2;

public class BoolIntEvent {

    public boolean flag;
    public int count;

    public BoolIntEvent(boolean flag,int count) {
        this.flag = flag;
        this.count = count;
    }
}
