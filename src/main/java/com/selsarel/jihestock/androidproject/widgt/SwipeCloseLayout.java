/*
 * Lets the user drag an activity's whole content to the right, and finishes the activity when the
 * drag goes far enough or fast enough. attach moves the decor view's first child inside this
 * layout. dispatchTouchEvent then watches each gesture. Once a move passes the touch slop and is
 * more horizontal than vertical, it sets dragging, so onInterceptTouchEvent takes over the event
 * stream and onTouchEvent shifts the content's x. On release, velocity and distance choose between
 * animateClose, which slides the content off and finishes the activity, and animateReset, which
 * slides it back to 0. drawChild paints a shadow along the content's left edge on every frame.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.selsarel.jihestock.androidproject.R;

/**
 * SwipeCloseLayout is a right-swipe-to-close layout wrapper, when the user swipe the content view to the right, the layout
 * will close the current activity and back to previous one.
 */
public class SwipeCloseLayout extends FrameLayout {

  /**
   * Cast from the constructor's context, so this layout must be created with an Activity context
   * or the constructor throws ClassCastException.
   */
  private Activity activity;
  private View contentView;
  private boolean attached;
  private ObjectAnimator animator;
  private boolean swipeEnabled = true;
  /**
   * Holds the square of a 20dp slop, so the move check compares squared distances without taking a
   * square root; at density 2 that is 40 px, stored as 1600.
   */
  private int touchSlopSquare;
  private boolean dragging;
  private boolean horizontal;
  private float downX;
  private float lastX;
  private float moveX;
  private boolean idle = true;
  /**
   * Distance past which a slow release closes: a third of the screen width, e.g. 356 px on a 1080
   * px screen.
   */
  private int threshold;
  private Drawable shadow;
  private int screenWidth;
  private float downY;
  /**
   * Set once a gesture is judged vertical, so the rest of that gesture is not tested for swiping;
   * cleared on up or cancel.
   */
  private boolean verticalScroll = false;
  private static final int ANIMATION_DURATION = 200;

  private static final Property<SwipeCloseLayout, Float> CONTENT_X =
      new Property<SwipeCloseLayout, Float>(Float.class, "contentX") {
        @Override
        public Float get(SwipeCloseLayout layout) {
          return layout.getContentX();
        }

        @Override
        public void set(SwipeCloseLayout layout, Float value) {
          layout.setContentX(value);
        }
      };

  private VelocityTracker velocityTracker;

  public SwipeCloseLayout(Context context) {
    this(context, null);
  }

  public SwipeCloseLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    activity = (Activity) context;
    shadow = context.getResources().getDrawable(R.drawable.left_shadow);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    touchSlopSquare = (int) (20f * displayMetrics.density);
    touchSlopSquare *= touchSlopSquare;
    screenWidth = displayMetrics.widthPixels;
    threshold = (int) (screenWidth * 0.33f);
    // A clickable view's onTouchEvent returns true, so this layout keeps receiving the gesture's
    // later events after taking it over.
    setClickable(true);
  }

  /**
   * Moves the activity's content view into this layout and puts this layout into the decor view.
   * Only the first call has an effect.
   */
  public void attach() {

    if (!attached) {
      ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
      // The decor view's first child is taken as the activity's content; it is moved into this
      // layout, not recreated, so its views keep their state.
      contentView = parent.getChildAt(0);
      parent.removeView(contentView);
      addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      parent.addView(this);
      attached = true;
    }
  }

  public boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  public void setSwipeEnabled(boolean swipeEnabled) {
    this.swipeEnabled = swipeEnabled;
  }

  @Override
  protected boolean drawChild(@NonNull Canvas canvas, @NonNull View child, long drawingTime) {
    // The shadow is drawn after the child, just left of the content's current x and spanning the
    // child's height; at x 0 it lies off-screen to the left.
    boolean b = super.drawChild(canvas, child, drawingTime);
    int width = shadow.getIntrinsicWidth();
    int left = (int) getContentX() - width;
    shadow.setBounds(left, child.getTop(), left + width, child.getBottom());
    shadow.draw(canvas);
    return b;
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
    // Swipe detection runs only while no drag is active and the gesture has not been judged
    // vertical; otherwise events go straight to normal dispatch.
    if (swipeEnabled && !dragging && !verticalScroll) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = event.getX();
          downY = event.getY();
          moveX = downX;
          lastX = downX;
          break;

        case MotionEvent.ACTION_MOVE:
          float dx = event.getX() - downX;
          float dy = event.getY() - downY;
          if (dx * dx + dy * dy <= touchSlopSquare) {
            break;
          }
          // A move counts as horizontal when |dx| is larger than |dy|, or when dy is 0. For
          // example, dx 30 and dy 10 give a ratio of 3 and start a drag, while dx 10 and dy 30
          // mark the gesture vertical.
          if (dy == 0 || Math.abs(dx / dy) > 1) {
            dragging = true;
            // Resetting the reference point here stops the content from jumping by the slop
            // distance. Returning true consumes this event, and dragging makes the next intercept
            // take the rest of the gesture.
            downX = event.getX();
            downY = event.getY();
            moveX = downX;
            lastX = downX;
            velocityTracker = VelocityTracker.obtain();
            return true;
          }
          verticalScroll = true;
      }
    }

    // This reset sits outside the guarded block so that it still runs while verticalScroll
    // suppresses the checks above.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      verticalScroll = false;
    }

    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return dragging || super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    if (dragging) {
      velocityTracker.addMovement(event);
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = event.getX();
          moveX = downX;
          lastX = downX;
          break;
        case MotionEvent.ACTION_MOVE:
          moveX = event.getX();
            float dx = moveX - lastX;
            if (dx != 0 && !horizontal) {
              horizontal = true;
              dx /= dx;
          }
          // Content x is clamped at 0 so the content never moves left of its resting place.
          if (getContentX() + dx < 0) {
            setContentX(0);
          } else {
            setContentX(getContentX() + dx);
          }
          lastX = moveX;
          break;
        // Release decides the outcome. A fling faster than three screen widths per second goes to
        // onFling. Otherwise position alone decides: past threshold closes, anything else resets.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          velocityTracker.computeCurrentVelocity(10000);
          velocityTracker.computeCurrentVelocity(1000, 20000);
          dragging = false;
          horizontal = false;
          if (Math.abs(velocityTracker.getXVelocity()) > screenWidth * 3) {
            onFling(velocityTracker.getXVelocity());
          } else if (getContentX() > threshold) {
            animateClose(false);
          } else {
            animateReset(false);
          }
          // The tracker is recycled here, and a new one is obtained when the next drag starts.
          velocityTracker.recycle();
          break;
      }
    }

    return super.onTouchEvent(event);
  }

  /**
   * Listeners are removed before cancel, so cancelling a close never reaches onAnimationEnd and
   * never finishes the activity.
   */
  public void cancelAnimation() {
    if (animator != null) {
      animator.removeAllListeners();
      animator.cancel();
    }
  }

  public float getContentX() {
    return contentView.getX();
  }

  /**
   * Invalidating this layout makes drawChild run again, which moves the shadow along with the
   * content.
   */
  private void setContentX(float contentX) {
    contentView.setX(contentX);
    invalidate();
  }

  public boolean isIdle() {
    return idle;
  }

  private void animateReset(boolean firstFling) {
    cancelAnimation();
    // The animator drives the content through CONTENT_X, which wraps getContentX and
    // setContentX.
    animator = ObjectAnimator.ofFloat(this, CONTENT_X, new float[]{getContentX(), 0.0f});
    int duration = ANIMATION_DURATION;
    if (firstFling) {
      // For a fling, the duration scales with the distance back to 0, e.g. contentX 540 of 1080
      // gives 200*540/1080 = 100 ms; the floor below keeps it at least 100 ms.
      duration = (int) (ANIMATION_DURATION * getContentX() / screenWidth);
    }
    if (duration < 100) {
      duration = 100;
    }
    animator.setDuration(duration);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.start();
  }

  private void animateClose(boolean firstFling) {
    cancelAnimation();
    animator = ObjectAnimator.ofFloat(this, CONTENT_X, new float[]{getContentX(), screenWidth});
    int duration = ANIMATION_DURATION;
    if (firstFling) {
      // The duration scales with the distance left to the right edge: contentX 810 of 1080 gives
      // 200*270/1080 = 50 ms, which the floor raises to 100.
      duration = (int) (ANIMATION_DURATION * (screenWidth - getContentX()) / screenWidth);
    }
    if (duration < 100) {
      duration = 100;
    }
    animator.setDuration(duration);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        idle = false;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        idle = true;
        // Skips finish when the activity is already closing.
        if (!activity.isFinishing()) {
          activity.finish();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        idle = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Projects where the content would be after ANIMATION_DURATION ms at this velocity. A rightward
   * fling closes if the current or projected x reaches threshold; e.g. x 100 at 4000 px/s projects
   * to 900, past 356. A leftward fling closes only if x is above a third of threshold and the
   * projection still exceeds threshold; otherwise it resets.
   */
  private void onFling(float xVelocity) {
    int contentX = (int) getContentX();
    if (xVelocity > 0) {
      if (contentX >= threshold || contentX + xVelocity * ANIMATION_DURATION / 1000 >= threshold) {
        animateClose(true);
      } else {
        animateReset(false);
      }
    } else {
      if (contentX > threshold / 3 && contentX + xVelocity * ANIMATION_DURATION / 1000 > threshold) {
        animateClose(false);
      } else {
        animateReset(true);
      }
    }
  }

  /**
   * Cancels only while a close animation is running, since idle is false only between that
   * animation's start and its end or cancel.
   */
  public void cancelIfIdle() {
    if (!isIdle()) {
      cancelAnimation();
    }
  }

}
