package com.selsarel.jihestock.androidproject.widgt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selsarel.jihestock.androidproject.R;

/**
 * An on/off toggle drawn as a rounded track with a round thumb. A tap asks the listener: when
 * the switch is off its onOpened is called, when on its onClosed; the listener then decides with
 * setOpened. Without a listener a tap toggles the switch directly.
 */
public class SwitchView extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    /** 0 = thumb at the left (off) … 1 = thumb at the right (on). */
    private float progress;
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        float target = opened ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!isAttachedToWindow()) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** True while the switch is on. */
    public boolean getState() {
        return opened;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.onClosed(this);
        } else {
            listener.onOpened(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        int off = getResources().getColor(R.color.widgt_switch_off);
        int on = getResources().getColor(R.color.widgt_switch_on);
        paint.setColor(progress >= 0.5f ? on : off);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.08f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (w - 2 * radius) * progress;
        paint.setColor(getResources().getColor(R.color.widgt_switch_thumb));
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    /** Asked to open or close when the switch is tapped. */
    public interface OnStateChangedListener {
        void onOpened(View view);

        void onClosed(View view);
    }
}
