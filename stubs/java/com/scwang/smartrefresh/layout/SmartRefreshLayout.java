// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a ViewGroup that hosts one content
// child, lets the user pull it down to refresh or up to load more (or loads more by itself when a
// RecyclerView inside reaches its end), shows the state in a header and footer built in code, and
// calls the listeners. Only the members the app uses.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_REFRESH_FINISH = 5;
    private static final int STATE_LOAD_FINISH = 6;

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int FINISH_DELAY = 300;
    private static final int ANIM_DURATION = 250;

    private final StateView header;
    private final StateView footer;
    private View content;
    private RecyclerView watchedList;

    private int headerHeight;
    private int footerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_NONE;
    private int spinner;
    private ValueAnimator animator;

    private final int touchSlop;
    private boolean dragging;
    private int activePointerId = -1;
    private float downX;
    private float downY;
    private float lastY;
    private float dragDistance;

    private final RecyclerView.OnScrollListener autoLoadWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && state == STATE_NONE && !dragging && enableLoadMore && loadMoreListener != null
                    && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
            enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, enableRefresh);
            if (a.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore)) {
                enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, false);
                manualLoadMore = true;
            }
            a.recycle();
        }
        header = new StateView(context, "下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成");
        footer = new StateView(context, "上拉加载更多", "释放立即加载", "正在加载...", "加载完成");
        addView(header);
        addView(footer);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics())));
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A load-more listener turns loading on, unless the app has set it itself.
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            setState(STATE_REFRESH_FINISH);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_REFRESH_FINISH) {
                        animateSpinner(0, STATE_NONE);
                    }
                }
            }, FINISH_DELAY);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            setState(STATE_LOAD_FINISH);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state != STATE_LOAD_FINISH) {
                        return;
                    }
                    View target = findScrollTarget(content);
                    if (target != null && target.canScrollVertically(1)) {
                        // New rows arrived below: scroll them into the place of the footer.
                        cancelAnimator();
                        int shift = -spinner;
                        moveSpinner(0);
                        target.scrollBy(0, shift);
                        setState(STATE_NONE);
                    } else {
                        animateSpinner(0, STATE_NONE);
                    }
                }
            }, FINISH_DELAY);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        // Posted, so the caller finishes setting up (adapters, listeners) before the listener runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_NONE && enableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    // ---------------------------------------------------------------- state

    private void startRefresh() {
        setState(STATE_REFRESHING);
        animateSpinner(headerHeight, -1);
        // With no refresh listener, this stub stays in the refreshing state until finishRefresh is
        // called. The library instead finishes such a refresh by itself after a short timeout.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(STATE_LOADING);
        animateSpinner(-footerHeight, -1);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(int newState) {
        state = newState;
        updateStateViews();
    }

    private void updateStateViews() {
        switch (state) {
            case STATE_PULL_DOWN:
                header.show(spinner >= headerHeight ? StateView.RELEASE : StateView.PULL);
                break;
            case STATE_PULL_UP:
                footer.show(-spinner >= footerHeight ? StateView.RELEASE : StateView.PULL);
                break;
            case STATE_REFRESHING:
                header.show(StateView.WORKING);
                break;
            case STATE_LOADING:
                footer.show(StateView.WORKING);
                break;
            case STATE_REFRESH_FINISH:
                header.show(StateView.DONE);
                break;
            case STATE_LOAD_FINISH:
                footer.show(StateView.DONE);
                break;
            default:
                header.show(StateView.PULL);
                footer.show(StateView.PULL);
                break;
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
        if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
            updateStateViews();
        }
    }

    private void animateSpinner(int to, final int endState) {
        cancelAnimator();
        if (spinner == to) {
            if (endState >= 0) {
                setState(endState);
            }
            return;
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endState >= 0) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = e.getPointerId(0);
                downX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                super.dispatchTouchEvent(e);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = e.getActionIndex();
                activePointerId = e.getPointerId(index);
                lastY = e.getY(index);
                if (!dragging) {
                    downX = e.getX(index);
                    downY = lastY;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = e.getActionIndex();
                if (e.getPointerId(index) == activePointerId) {
                    int other = index == 0 ? 1 : 0;
                    activePointerId = e.getPointerId(other);
                    lastY = e.getY(other);
                    if (!dragging) {
                        downX = e.getX(other);
                        downY = lastY;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(activePointerId);
                if (index < 0) {
                    index = 0;
                }
                float x = e.getX(index);
                float y = e.getY(index);
                if (!dragging) {
                    float dy = y - downY;
                    float dx = x - downX;
                    if (state == STATE_NONE && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        float cx = x - content.getLeft() - content.getTranslationX();
                        float cy = y - content.getTop() - content.getTranslationY();
                        if (dy > 0 && enableRefresh && !canScroll(content, -1, cx, cy)) {
                            beginDrag(e, STATE_PULL_DOWN, y, dy - touchSlop);
                        } else if (dy < 0 && enableLoadMore && !canScroll(content, 1, cx, cy)) {
                            beginDrag(e, STATE_PULL_UP, y, dy + touchSlop);
                        }
                    }
                    if (!dragging) {
                        lastY = y;
                        return super.dispatchTouchEvent(e);
                    }
                }
                dragDistance += y - lastY;
                lastY = y;
                if (state == STATE_PULL_DOWN) {
                    if (dragDistance <= 0) {
                        endDragAndGiveBack(e, x, y);
                    } else {
                        moveSpinner((int) Math.min(dragDistance * DRAG_RATE, headerHeight * MAX_DRAG_RATE));
                    }
                } else if (state == STATE_PULL_UP) {
                    if (dragDistance >= 0) {
                        endDragAndGiveBack(e, x, y);
                    } else {
                        moveSpinner((int) -Math.min(-dragDistance * DRAG_RATE, footerHeight * MAX_DRAG_RATE));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            }
            default:
                break;
        }
        if (dragging) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Starts pulling; distance is how far the finger has already moved past the touch slop. */
    private void beginDrag(MotionEvent e, int dragState, float y, float distance) {
        cancelAnimator();
        dragging = true;
        dragDistance = distance;
        lastY = y;
        setState(dragState);
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /** The finger went back past the start: hand the gesture back to the content so it scrolls. */
    private void endDragAndGiveBack(MotionEvent e, float x, float y) {
        dragging = false;
        moveSpinner(0);
        setState(STATE_NONE);
        downX = x;
        downY = y;
        MotionEvent down = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), MotionEvent.ACTION_DOWN, x, y,
                e.getMetaState());
        super.dispatchTouchEvent(down);
        down.recycle();
    }

    private void release() {
        if (state == STATE_PULL_DOWN) {
            if (spinner >= headerHeight) {
                startRefresh();
            } else {
                animateSpinner(0, STATE_NONE);
            }
        } else if (state == STATE_PULL_UP) {
            // Without a load-more listener, a pull past the footer springs back in this stub. The
            // library would enter loading and finish it by itself after a short timeout.
            if (-spinner >= footerHeight && loadMoreListener != null) {
                startLoadMore();
            } else {
                animateSpinner(0, STATE_NONE);
            }
        }
    }

    /** Whether v, or the child of v under (x, y) (in v's coordinates), can still scroll that way. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view inside v that scrolls vertically (a list or scroll view), or null. */
    private static View findScrollTarget(View v) {
        if (v == null) {
            return null;
        }
        if (v.canScrollVertically(1) || v.canScrollVertically(-1) || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView findRecyclerView(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- layout

    private void findContent() {
        if (content != null && content.getParent() == this) {
            return;
        }
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
    }

    private void watchList() {
        RecyclerView list = findRecyclerView(content);
        if (list != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(autoLoadWatcher);
            }
            watchedList = list;
            if (list != null) {
                list.addOnScrollListener(autoLoadWatcher);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int cw = getChildMeasureSpec(widthMeasureSpec, padH, lp.width);
            int ch = getChildMeasureSpec(heightMeasureSpec, padV, lp.height);
            child.measure(cw, ch);
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(contentWidth + padH, widthMeasureSpec);
        int height = resolveSize(contentHeight + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // The header sits just above the top edge and the footer just below the bottom edge; both
        // come into view as the spinner offset moves everything down or up.
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
        watchList();
        moveSpinner(spinner);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** Header or footer: a spinner and a line of text that tells the state. */
    private static class StateView extends LinearLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int WORKING = 2;
        static final int DONE = 3;

        private final String[] texts;
        private final ProgressBar progress;
        private final TextView label;

        StateView(Context context, String... texts) {
            super(context);
            this.texts = texts;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics()));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LayoutParams plp = new LayoutParams(size, size);
            plp.rightMargin = size / 2;
            addView(progress, plp);
            label = new TextView(context);
            label.setTextColor(Color.parseColor("#666666"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            show(PULL);
        }

        void show(int which) {
            label.setText(texts[which]);
            progress.setVisibility(which == WORKING ? VISIBLE : GONE);
        }
    }
}
