package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.selsarel.jihestock.androidproject.R;

/**
 * A marker showing one text; the stock charts set its text and place it themselves (at an axis
 * edge), so it is drawn with its top-left corner at the given point.
 */
abstract class ChartMarkerView extends MarkerView {

    private final TextView text;

    ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        text = (TextView) findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        setText(String.valueOf(e.getVal()));
    }

    void setText(String value) {
        text.setText(value);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

    /** Draws the marker with its top-left corner at (x, y), kept inside [minX, maxX] and [minY, maxY]. */
    void drawAt(Canvas canvas, float x, float y, float minX, float maxX, float minY, float maxY) {
        x = Math.max(minX, Math.min(x, maxX - getWidth()));
        y = Math.max(minY, Math.min(y, maxY - getHeight()));
        draw(canvas, x, y);
    }
}
