// Stand-in for com.github.mikephil.charting.utils.Transformer (not served by any registry): in the library
// it maps one y axis's values to pixels for drawing. This stand-in draws nothing, so it only holds the
// view port it belongs to.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
