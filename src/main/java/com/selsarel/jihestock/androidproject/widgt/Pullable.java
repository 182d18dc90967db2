package com.selsarel.jihestock.androidproject.widgt;

/**
 * A content view of PullToRefreshLayout: tells whether it is scrolled to its top or bottom edge,
 * so the layout knows when a pull may start.
 */
public interface Pullable {
    boolean isAtTop();

    boolean isAtBottom();
}
