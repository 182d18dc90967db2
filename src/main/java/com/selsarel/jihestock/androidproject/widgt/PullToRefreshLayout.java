/*
 * Lays out a header child above a content child and moves both by one vertical offset that follows
 * finger drags and then animates back. dispatchTouchEvent turns moves into pullOffset and changes
 * the state from pull-to-refresh to release-to-refresh once the offset crosses refreshThreshold;
 * releasing in that state switches to refreshing and calls the listener's onRefresh. A
 * RefreshTimer posts a message to the handler every 5 ms, and each handled tick moves pullOffset
 * and requests a layout, so onLayout places both children from pullOffset plus footerOffset. The
 * host calls finishRefresh or finishLoadMore to reset the state and restart the return animation.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Pull to refresh layout
 */
public class PullToRefreshLayout extends RelativeLayout{

    public static final String TAG = "PullToRefreshLayout";

    // refresh states
    public static final int STATE_PULL_TO_REFRESH = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    /**
     * Set by loadMore; while in this state a move at the top can't start a pull-down, and each
     * timer tick adds autoScrollStep plus footerOffset to pullOffset.
     */
    public static final int STATE_LOADING = 4;
    /**
     * Set by finishRefresh and finishLoadMore; the next move that leaves pullOffset above zero and
     * at or below the threshold switches it back to STATE_PULL_TO_REFRESH.
     */
    public static final int STATE_RESET = 5;

    // refresh result
    public static final int RESULT_SUCCEED = 0;
    public static final int RESULT_FAIL = 1;

    /**
     * View
     */
    private View pullIconView;// 下拉图标
    private View refreshingIconView;// 刷新时的进度条
    private View headerProgressBar;// 头部正在刷新的进度条
    private View stateIconView;// 刷新结果图标
    private TextView stateTextView;// 刷新状态文字
    private View footerView;// 底部包裹View
    private View footerProgressView;// 底部正在加载的进度条
    private View footerLoadingView;// 底部加载图标
    private View footerResultIconView;// 加载结果图标
    private TextView footerResultTextView;// 加载结果：成功或失败
    private View contentView;// 实现了Pullable接口的View

    public float pullOffset = 0;// 滑动距离
    /**
     * Replaced on the first layout by the measured height of the header's first child.
     */
    float refreshThreshold = 200;// 刷新时滑动需达到的距离，此处默认是头部图标高度
    public float autoScrollStep = 8;// 自动滑动的速度，单位:px
    float footerOffset = 0;// 底部偏移量
    /**
     * loadMore moves the layout up by this many pixels by setting footerOffset to its negative.
     */
    private float maxFooterOffset = 200;// 底部最大偏移量
    int state = STATE_PULL_TO_REFRESH;// 当前刷新状态：正在刷新，下拉刷新，释放刷新

    /**
     * While it is -1, the next move only updates lastY and leaves pullOffset alone.
     */
    private int skipMove;// 多点触控变化后置为-1，跳过下一次移动事件

    private View headerView;// 头部布局
    private OnRefreshListener listener;
    private boolean initialized = false;// 标记：整体布局、头、内容视图的大小位置只需获取一次
    RefreshTimer timer;
    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;
    /**
     * Set when the finger moves during a refresh; cleared on a release past the threshold and in
     * the delayed part of finishRefresh and finishLoadMore.
     */
    boolean touchBlocked = false;// 正在刷新时发生滑动的标记

    private float downY;// 按下时的坐标
    private float lastY;// 上一次的坐标
    /**
     * Recomputed on every move from the total offset; it starts at 2, so a fresh drag moves the
     * content half as far as the finger.
     */
    private float damping = 2;// 阻尼系数

    private boolean canPullDown = true;
    private boolean canPullUp = true;

    private Context context;
    /**
     * Runs once per timer tick, on the thread that built this view. Outside STATE_LOADING each
     * tick lowers pullOffset by autoScrollStep. With step 8, an
     * offset of 200 reaches zero in 25 ticks, about 125 ms at the 5 ms period.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            // After loadMore, footerOffset is negative, so a tick adds autoScrollStep plus that
            // value: with step 8 and footerOffset -200, pullOffset drops by 192 at once, goes
            // below zero, and the timer stops.
            if(state == STATE_LOADING)
                pullOffset += autoScrollStep + footerOffset;
            else
                pullOffset -= autoScrollStep;
            // Clamping at zero and cancelling the task here is what ends a return animation;
            // otherwise ticks keep arriving every 5 ms.
            if(pullOffset < 0) {
                // 已完成回弹
                timer.cancel();
                pullOffset = 0;
            }

            requestLayout();
        };
    };

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set interface to listen to refresh/load events.
     */
    public void setOnRefreshListener(OnRefreshListener listener){
        this.listener = listener;
    }

    /**
     * Creates the tick timer bound to the handler and loads the two arrow rotations with linear
     * interpolation; the casts require each anim resource to be a single rotate animation.
     */
    private void init(Context context){
        this.context = context;
        timer = new RefreshTimer(handler);
        rotateUpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
        rotateDownAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);

        LinearInterpolator interpolator = new LinearInterpolator();
        rotateUpAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setInterpolator(interpolator);
    }

    /**
     * RefreshTimer.schedule cancels any earlier task first, so repeated calls restart the ticks
     * rather than stacking them.
     */
    final void startTimer(){
        timer.schedule(5);
    }

    /**
     * Finish any operation after pull to refresh or load more
     *
     * @param refreshResult
     *            whether success to refresh or load.
     */
    public void finishRefresh(int refreshResult){

        // Both results only hide the header progress bar; the result value changes nothing else
        // here.
        switch (refreshResult) {
            case RESULT_SUCCEED:
                headerProgressBar.setVisibility(View.INVISIBLE);
                break;
            case RESULT_FAIL:
            default:
                headerProgressBar.setVisibility(View.INVISIBLE);
                break;
        }

        // While the header is still pulled out it stays shown for 1000 ms before the reset and
        // return start; the Handler is created on the calling thread, which therefore needs a
        // Looper.
        if (pullOffset > 0) {
            new Handler(){
                @Override
                public void handleMessage(android.os.Message msg) {
                    setState(STATE_RESET);
                    startTimer();
                    touchBlocked = false;
                }
            }.sendEmptyMessageDelayed(0,1000);
        } else {
            // Nothing to move back, so the reset happens at once; the first tick takes pullOffset
            // from 0 to -8, clamps it to zero and stops the timer.
            setState(STATE_RESET);
            startTimer();
        }
    }

    /**
     * 刷新时用于展示加载结果的视图：加载成功或失败
     */
    public void finishLoadMore(int refreshResult) {
        // Swaps the loading icon for a result icon and text: success for RESULT_SUCCEED, failure
        // for any other value.
        footerLoadingView.clearAnimation();
        footerLoadingView.setVisibility(View.GONE);

        switch (refreshResult) {
            case RESULT_SUCCEED:
                footerResultIconView.setVisibility(View.VISIBLE);
                footerResultTextView.setText(R.string.load_succeed);
                footerResultIconView.setBackgroundResource(R.mipmap.load_succeed);
                break;
            case RESULT_FAIL:
            default:
                footerResultIconView.setVisibility(View.VISIBLE);
                footerResultTextView.setText(R.string.load_fail);
                footerResultIconView.setBackgroundResource(R.mipmap.load_failed);
                break;
        }

        // A negative footerOffset means loadMore moved the layout up; it is held for 1000 ms so
        // the result shows, then cleared, and the timer's layout requests bring the content back
        // down.
        if (footerOffset < 0) {
            new Handler() {

                @Override
                public void handleMessage(android.os.Message msg) {
                    footerOffset = 0;
                    setState(STATE_RESET);
                    startTimer();
                    touchBlocked = false;
                }

            }.sendEmptyMessageDelayed(0, 1000);
        } else {
            footerOffset = 0;
            setState(STATE_RESET);
            startTimer();
        }
    }

    /**
     * Stores the state but changes views only for the pull, release and refreshing states;
     * refreshing also shows the progress bar, and the other states change no views.
     */
    final void setState(int state){
        this.state = state;

        switch (this.state) {
            case STATE_PULL_TO_REFRESH:
                stateTextView.setText(R.string.pull_to_refresh);
                break;
            case STATE_RELEASE_TO_REFRESH:
                stateTextView.setText(R.string.release_to_refresh);
                break;
            case STATE_REFRESHING:
                headerProgressBar.setVisibility(View.VISIBLE);
                stateTextView.setText(R.string.refreshing);
                break;
            default:
        }
    }

    /**
     * 重置下拉、上拉标识
     */
    private void resetFlags() {
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * Sees every touch before the children and returns true, so this layout keeps the whole
     * gesture; the event still goes to super so the content can scroll and get taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // A new touch stops any running return animation, so the finger takes over from
                // the current offset.
                timer.cancel();
                skipMove = 0;
                resetFlags();
                break;
            case MotionEvent.ACTION_UP:
                if(pullOffset > refreshThreshold || -footerOffset > maxFooterOffset){
                    touchBlocked = false;
                }

                // Only a release in the release state starts a refresh; in every case the timer
                // then starts and moves the offset back.
                if (state == STATE_RELEASE_TO_REFRESH) {
                    setState(STATE_REFRESHING);
                    // 刷新操作
                    if (listener != null)
                        listener.onRefresh(this);
                }

                startTimer();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                skipMove = -1;

                break;
            case MotionEvent.ACTION_MOVE:

                // The move right after a pointer change is dropped; only lastY is refreshed below.
                if (skipMove != 0) {
                    skipMove = 0;
                } else {
                    //  执行下拉
                    if (pullOffset > 0 //处于下拉
                        || ((((Pullable)contentView).isAtTop()) //或者到达最顶部
                            && canPullDown && state != STATE_LOADING)//正在加载
                        ) {
                        // 可以下拉，正在加载时不能下拉
                        // 对实际滑动距离做缩小，造成用力拉的感觉
                        pullOffset += (ev.getY() - lastY) / damping;

                        // 已经下拉到最顶部
                        if (pullOffset < 0) {
                            // Pushing back past zero pins the offset and clears canPullDown, so
                            // the next move goes to the else branch, which resets the flags.
                            pullOffset = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // 下拉距离不能超过整个布局的最大值
                        if (pullOffset > getMeasuredHeight()){
                            // Capping at this view's height also keeps the tan argument below
                            // pi/2.
                            pullOffset = getMeasuredHeight();
                        }

                        if (state == STATE_REFRESHING){
                            // 正在刷新的时候触摸移动,设置阻断
                            touchBlocked = true;
                        }
                    } else {
                        resetFlags();
                    }
                }
                lastY = ev.getY();


                // 根据下拉距离改变比例
                damping = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullOffset + Math.abs(footerOffset))));
                if (pullOffset > 0 || footerOffset < 0){
                    requestLayout();
                }
                // Reaching the threshold moves pull to release, and going back to or below it
                // moves release or reset to pull; at exactly the threshold both checks run and the
                // state ends as release.
                if (pullOffset > 0) {
                    // 下拉影响下拉图标的变化
                    if (pullOffset <= refreshThreshold
                            && (state == STATE_RELEASE_TO_REFRESH || state == STATE_RESET))
                        setState(STATE_PULL_TO_REFRESH);
                    if (pullOffset >= refreshThreshold && state == STATE_PULL_TO_REFRESH) {
                        setState(STATE_RELEASE_TO_REFRESH);
                    }
                }


                // Because super still receives this event, turning it into ACTION_CANCEL makes the
                // children drop their pressed state.
                if ((pullOffset + Math.abs(footerOffset)) > 8) {// 防止下拉过程中误触发长按事件和点击事件
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }

        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Animates the header down to the threshold from a background loop that sleeps 20 ms per step,
     * then starts a refresh as if the finger had released it.
     */
    public void autoRefresh() {
        new RefreshTask().execute(20);
    }

    /**
     * Moves the content up by maxFooterOffset at once and enters the loading state before calling
     * onLoadMore.
     */
    public void loadMore() {
        footerOffset = -maxFooterOffset;
        requestLayout();
        setState(STATE_LOADING);
        if (listener != null)
            listener.onLoadMore(this);
    }

    /**
     * Needs headerView to be set, which onLayout does before calling this.
     */
    private void initHeaderViews(){
        pullIconView = headerView.findViewById(R.id.pull_icon);
        stateTextView = (TextView) headerView.findViewById(R.id.state_tv);
        refreshingIconView = headerView.findViewById(R.id.refreshing_icon);
        stateIconView = headerView.findViewById(R.id.state_iv);
        headerProgressBar = headerView.findViewById(R.id.header_progressbar);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("Test", "Test");
        // The first layout fixes child 0 as header and child 1 as content; this needs at least two
        // children, a header that is a ViewGroup, and content that implements Pullable for the
        // cast in dispatchTouchEvent.
        if (!initialized) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            initialized = true;
            initHeaderViews();

            /**
             * 加入下拉的位移之后，需要设置下拉刷新的阈值位置，根据headerView的可见部分大小设定
             * 所以通过headerView的子view获取到它的可见部分高度测量大小
             */
            refreshThreshold = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight();
        }

        // headerView位于contentView上方，两者按同一偏移量移动
        headerView.layout(0, (int) (pullOffset + footerOffset) - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), (int) (pullOffset + footerOffset));
        // Example: with pullOffset 120 and footerOffset 0 the content top and the header's bottom
        // edge are both at 120, so 120 px of header shows; loadMore's -200 moves both up by 200.
        contentView.layout(0, (int) (pullOffset + footerOffset), contentView.getMeasuredWidth(), (int) (pullOffset + footerOffset)
                + contentView.getMeasuredHeight());

    }

    /**
     * 刷新加载回调接口
     */
    public interface OnRefreshListener {
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout);
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Wraps one java.util.Timer, and at most one tick task is scheduled through it at a time.
     */
    class RefreshTimer{

        private Timer timer;
        private TimerTickTask task;
        private Handler handler;

        public RefreshTimer(Handler handler){
            this.handler = handler;
            this.timer = new Timer();
        }

        public void schedule(long period) {
            if (task != null) {
                task.cancel();
                task = null;
            }

            task = new TimerTickTask(handler);

            // Zero delay, so the first tick comes at once; later ones follow every period
            // milliseconds on the Timer's own thread.
            timer.schedule(task, 0, period);
        }

        public void cancel() {
            if (task != null){
                task.cancel();
                task = null;
            }
        }

        class TimerTickTask extends TimerTask {

            private Handler handler;

            public TimerTickTask(Handler handler){
                this.handler = handler;
            }

            public void run() {
                // Runs on the Timer thread; posting to the handler moves the work to the handler's
                // thread, where views may be changed.
                handler.obtainMessage().sendToTarget();
            }

        }

    }

    /**
     * The background loop only computes offsets and sleeps; onProgressUpdate and onPostExecute
     * apply them on the UI thread.
     */
    private class RefreshTask extends AsyncTask<Integer, Float, String> {

        @Override
        protected String doInBackground(Integer... params) {
            return scrollToRefreshPosition(params);
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            onProgressChanged(values);
        }

        @Override
        protected void onPostExecute(String result) {
            onScrollFinished(result);
        }

        protected String scrollToRefreshPosition(Integer... params){
            float offset = pullOffset;
            // From pullOffset 0 with step 8 and threshold 200 this publishes 8, 16, up to 200 in
            // 25 steps, about 500 ms; an offset already at or past the threshold publishes
            // nothing.
            while (offset < 1 * refreshThreshold){
                //滑动的动画，每帧pullOffset增加autoScrollStep
                offset += autoScrollStep;
                publishProgress(offset);
                try {
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onScrollFinished(String result){
            // Starting the timer after the refresh begins moves the header back toward zero.
            setState(STATE_REFRESHING);

            // 刷新操作
            if (listener != null) {
                listener.onRefresh(PullToRefreshLayout.this);
            }

            startTimer();
        }

        protected void onProgressChanged(Float... values){
            pullOffset = values[0];
            // Strictly greater, so a run that stops exactly at the threshold, like 200 above,
            // leaves the state as it was.
            if(pullOffset > refreshThreshold){
                setState(STATE_RELEASE_TO_REFRESH);
            }
            requestLayout();
        }
    }
}
