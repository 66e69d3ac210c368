// Stand-in for SmartRefreshLayout, the pull-to-refresh and load-more layout (library not served here).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps the one content view given in the layout. Pulling down at the top of the content (or
 * autoRefresh()) starts a refresh, pulling up at its end (or autoLoadMore()) loads more; both
 * last until finishRefresh() / finishLoadMore(). A header and a footer line show the state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView header;
    private final Footer footer;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        footer = new Footer(context);
        style(header);
        style(footer);
    }

    private void style(TextView line) {
        int padding = triggerDistance / 4;
        line.setPadding(padding, padding, padding, padding);
        line.setGravity(Gravity.CENTER);
        line.setTextColor(Color.DKGRAY);
        line.setBackgroundColor(Color.WHITE);
        line.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once, with no closing animation. The library animates the header
        // back out of view instead.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // This stub always returns true and starts a refresh even while one is already running.
        // The library's autoRefresh returns false and does nothing when the layout is not idle.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        startLoadMore();
        return true;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !loading && !refreshing && !footer.noMoreData;
    }

    private void startRefresh() {
        refreshing = true;
        // A new first page may have further pages again.
        footer.setNoMoreData(false);
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /** Decides from the distance moved whether a pull starts. */
    private boolean startsDrag(float dy) {
        if (dy > touchSlop && !refreshing && !canContentScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !loading && !refreshing && !canContentScroll(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startsDrag(ev.getY() - downY);
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startsDrag(dy)) return true;
                showPull(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) endPull(dy, ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void showPull(float dy) {
        boolean farEnough = Math.abs(dy) >= triggerDistance;
        if (content != null) content.setTranslationY(dy / 2);
        if (dragDirection > 0) {
            header.setText(farEnough ? "释放立即刷新" : "下拉可以刷新");
            header.setVisibility(VISIBLE);
        } else {
            footer.setText(footer.noMoreData ? "没有更多数据了" : farEnough ? "释放立即加载" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
    }

    private void endPull(float dy, boolean released) {
        int direction = dragDirection;
        dragDirection = 0;
        if (content != null) content.setTranslationY(0);
        boolean farEnough = released && Math.abs(dy) >= triggerDistance;
        if (direction > 0) {
            if (farEnough) startRefresh();
            else header.setVisibility(GONE);
        } else {
            if (farEnough && canLoadMore()) startLoadMore();
            else footer.setVisibility(GONE);
        }
    }

    private static class Footer extends TextView implements RefreshFooter {
        boolean noMoreData;

        Footer(Context context) {
            super(context);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            boolean changed = this.noMoreData != noMoreData;
            this.noMoreData = noMoreData;
            return changed;
        }
    }
}
