/*
 * Holds a single public int, set at construction and mutable afterwards.
 */
package com.selsarel.jihestock.androidproject.event2;

public class IntEvent {
    public int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
