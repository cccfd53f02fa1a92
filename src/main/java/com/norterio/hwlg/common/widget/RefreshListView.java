/*
 * Wraps a SmartRefreshLayout around a RecyclerView and an empty-state image, all configured from
 * XML attributes in the constructor. Pull-to-refresh and load-more gestures go to one
 * OnRefreshListener, whose base onRefresh re-enables load-more through a back-reference set in
 * setOnRefreshListener. Callers bind an adapter before setData or updateData. After each load they
 * call setIsNull, which swaps list and image, ends any running indicator and toggles load-more.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.common.layout_manager.BaseGridLayoutManager;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 功能:刷新列表
 */
public class RefreshListView extends FrameLayout {
    private Context context;
    private SmartRefreshLayout mSrlRefresh;
    private FadeRecyclerView mRvList;
    private ImageView mIvIsNull;
    private BaseCommonAdapter mAdapter;
    private OnRefreshListener mListener;
    private RequestManager glideManager;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_refresh_list, this);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRvList = findViewById(R.id.rv_list);
        mIvIsNull = findViewById(R.id.iv_no_data);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshListView);
        // Both gestures are enabled unless the attributes turn them off.
        mSrlRefresh.setEnableRefresh(array.getBoolean(R.styleable.RefreshListView_enableRefresh, true));
        mSrlRefresh.setEnableLoadMore(array.getBoolean(R.styleable.RefreshListView_enableLoadMore, true));
        // Only the grid layout uses spanCount, which defaults to 4.
        int spanCount = array.getInt(R.styleable.RefreshListView_grid_maxNum, 4);
        //0:横向,1:纵向
        int direction = array.getInt(R.styleable.RefreshListView_orientation, 1) == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        // A loadDataStyle of 0, the default, gives a linear list; any other value gives a grid.
        boolean isList = array.getInt(R.styleable.RefreshListView_loadDataStyle, 0) == 0;
        mRvList.setLayoutManager(isList ? new BaseLinearLayoutManager(context, direction, false) : new BaseGridLayoutManager(context, spanCount, direction, false));
        mRvList.setFadingEdgeLength(array.getDimensionPixelOffset(R.styleable.RefreshListView_fadingEdgeLength, 0));
        RecyclerViewUtil.setShowAllData(mRvList, true);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mIvIsNull.getLayoutParams();
        // Without the attribute, the empty image sits the dp_110 dimension below the top.
        marginLayoutParams.topMargin = array.getDimensionPixelOffset(R.styleable.RefreshListView_iconIsNullTop, getResources().getDimensionPixelOffset(R.dimen.dp_110));
        mIvIsNull.setLayoutParams(marginLayoutParams);
        // The default icon is also Glide's error image, so a failed custom icon falls back to it.
        setIconIsNull(array.getResourceId(R.styleable.RefreshListView_iconIsNull, R.mipmap.ic_now_no_data));
        // Every attribute is read before recycle, because the TypedArray must not be used after
        // it.
        array.recycle();
        // Each callback does nothing until setOnRefreshListener has been called.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                if (mListener != null)
                    mListener.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                if (mListener != null)
                    mListener.onRefresh();
            }
        });
    }

    //设置空数据显示图标,支持各种格式显示
    public void setIconIsNull(Object source) {
        // The RequestManager is created on the first call, which the constructor makes, and reused
        // after that.
        if (glideManager == null)
            glideManager = Glide.with(context);
        // The source can be any model Glide accepts, such as a resource id, a URL or a file.
        glideManager.load(source)
                .centerInside()
                .error(R.mipmap.ic_now_no_data)
                .into(mIvIsNull);
    }

    //绑定适配器
    public void setAdapter(BaseCommonAdapter adapter) {
        this.mAdapter = adapter;
        mRvList.setAdapter(mAdapter);
    }

    //更新空数据状态
    public void setIsNull(boolean isNull) {
        mRvList.setVisibility(isNull ? GONE : VISIBLE);
        mIvIsNull.setVisibility(isNull ? VISIBLE : GONE);
        // This stops the spinner even when the result is empty.
        finishRefresh();
        // An empty result disables load-more. A later non-empty result, or the base onRefresh,
        // enables it again.
        if (isNull)
            setEnableLoadMore(false);
        else
            setEnableLoadMore(true);
    }

    //更新数据
    public void setData(List data) {
        // setAdapter must come first; until then mAdapter is null.
        mAdapter.setData(data);
    }

    //刷新完成
    public void finishRefresh() {
        // Each check ends only the running indicator, so a call while idle changes nothing.
        if (mSrlRefresh.isRefreshing())
            mSrlRefresh.finishRefresh();
        if (mSrlRefresh.isLoading())
            mSrlRefresh.finishLoadMore();
    }

    //更新数据
    public void updateData() {
        mAdapter.updateData();
    }

    //是否允许加载更多
    public void setEnableLoadMore(boolean enableLoadMore) {
        mSrlRefresh.setEnableLoadMore(enableLoadMore);
    }

    //设置监听
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
        // The listener must not be null. A listener given to two views keeps only the last one.
        listener.view = this;
    }


    /**
     * It is an abstract class rather than an interface, so it can hold the view and default
     * behaviour.
     */
    public static abstract class OnRefreshListener {
        private RefreshListView view;

        /**
         * Overrides should call super to keep this. It needs view, which only setOnRefreshListener
         * sets.
         */
        public void onRefresh() {
            //下拉刷新时重新允许加载更多
            view.mSrlRefresh.setEnableLoadMore(true);
        }

        /**
         * By default this does nothing.
         */
        public void onLoadMore() {
        }
    }
}
