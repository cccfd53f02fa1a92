package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a layout around one scrollable content view
 * (its first child). Dragging down while the content cannot scroll up, or up while it cannot
 * scroll down, moves the content; released past 60dp it starts a refresh or a load-more, calls the
 * listener and holds the content there with a text until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop, trigger;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDir;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Ends at once, whereas the library's no-argument finishRefresh waits until the refresh has
     * shown for a short minimum time.
     */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends the refresh after the given delay in ms. */
    public void finishRefresh(int delayed) {
        runLater(() -> {
            refreshing = false;
            settle();
        }, delayed);
    }

    /**
     * Ends at once; the library's no-argument finishLoadMore likewise waits a short minimum time.
     */
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Ends the load-more after the given delay in ms. */
    public void finishLoadMore(int delayed) {
        runLater(() -> {
            loading = false;
            settle();
        }, delayed);
    }

    private void runLater(Runnable r, int delayed) {
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
    }

    /**
     * Jumps back with scrollTo, where the library animates the content back.
     */
    private void settle() {
        if (!refreshing && !loading && dragDir == 0) scrollTo(0, 0);
    }

    private int startableDir(float dy) {
        if (refreshing || loading || getChildCount() == 0) return 0;
        View content = getChildAt(0);
        if (dy > touchSlop / 2f && enableRefresh && refreshListener != null && !content.canScrollVertically(-1))
            return 1;
        if (dy < -touchSlop / 2f && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1))
            return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDir == 0) {
            dragDir = startableDir(ev.getY() - downY);
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0) dragDir = startableDir(dy);
                if (dragDir != 0)
                    scrollTo(0, (int) (dragDir > 0 ? Math.min(0, -dy / 2) : Math.max(0, -dy / 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = dragDir;
                dragDir = 0;
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(getScrollY()) >= trigger;
                if (start && dir > 0) {
                    refreshing = true;
                    scrollTo(0, -trigger);
                    refreshListener.onRefresh(this);
                } else if (start && dir < 0) {
                    loading = true;
                    scrollTo(0, trigger);
                    loadMoreListener.onLoadMore(this);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int sy = getScrollY();
        if (sy == 0) return;
        boolean past = Math.abs(sy) >= trigger;
        String text = sy < 0 ? (refreshing ? "正在刷新..." : past ? "释放立即刷新" : "下拉刷新")
                : (loading ? "正在加载..." : past ? "释放立即加载" : "上拉加载更多");
        float y = (sy < 0 ? sy / 2f : getHeight() + sy / 2f) - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
