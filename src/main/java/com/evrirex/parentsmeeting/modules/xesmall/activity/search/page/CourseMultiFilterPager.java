/*
 * Builds a filter panel from groups of filter options and shows it in a blurred popup below an
 * anchor view, with reset and confirm buttons and a loading or error state. setFilterData turns
 * each group into an optional title adapter plus a content adapter and feeds them to one
 * DelegateAdapter on a VirtualLayoutManager. show creates a new popup each time and caps the list
 * height to fit the screen. Item clicks reach OnFilterClickListener through the content adapters,
 * reset calls OnFilterResetListener, confirm calls onSure(null) and closes the popup, and closing
 * calls OnFilterDismissListener. startLoading must come before stopLoading or webError, since
 * those act only while the loading flag is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.adapter.FilterContentAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.adapter.FilterTitleAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.LinkedList;
import java.util.List;

public class CourseMultiFilterPager extends BasePager {
    private static final String TAG = "CourseMultiFilterPager";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private TextView tvReset;
    private TextView tvConfirm;
    private View vFilterOperator;

    private DelegateAdapter mDelegateAdapter;
    /**
     * 适配器集合
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private MaxHeightRecyclerView rcyFilter;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Replaced by a new builder on every show; hide and the touch interceptor act on the latest
     * one.
     */
    private BlurPopupWindow.Builder mPopup;
    private OnFilterClickListener onFilterClickListener;
    private OnFilterDismissListener onFilterDismissListener;
    private OnFilterResetListener onFilterResetListener;

    private List<CourseFilterSetEntity> courseFilterSetEntities;
    private DataLoadEntity dataLoadEntity;
    /**
     * Set by startLoading and cleared by stopLoading or webError, so a stop or error without a
     * prior start does nothing.
     */
    private boolean loading;
    /**
     * Attached to the error state only when webError runs, so it must be set before then to take
     * effect.
     */
    private Runnable runnableRefresh;

    public CourseMultiFilterPager(Context context) {
        super(context);
        // Relies on tvReset and tvConfirm already having been found in initView by this point;
        // otherwise setting the listeners throws.
        initEvent();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_course_multi_filter, null);
        rcyFilter = view.findViewById(R.id.rv_course_subject_filter);
        tvReset = view.findViewById(R.id.tv_filter_reset_btn);
        tvConfirm = view.findViewById(R.id.tv_filter_sure_btn);
        vFilterOperator = view.findViewById(R.id.ll_course_subject_sure);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        rcyFilter.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rcyFilter.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 10 recycled views in this pool.
        viewPool.setMaxRecycledViews(0, 10);

        // The load state targets the view with id rl_course_filter_root and is created here so
        // that the loading methods can use it later.
        dataLoadEntity = new DataLoadEntity(R.id.rl_course_filter_root, 1)
                .setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        return view;
    }

    @Override
    public void initData() {

    }

    private void initEvent() {
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFilterResetListener != null) {
                    onFilterResetListener.onReset();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFilterClickListener != null) {
                    // The confirm button passes null rather than a selection list, then closes the
                    // popup whether or not a listener is set.
                    onFilterClickListener.onSure(null);
                }
                hide();
            }
        });
    }

    public void setFilterData(List<CourseFilterSetEntity> courseFilterSetEntities) {
        setFilterData(courseFilterSetEntities, false, 0);
    }

    public void setFilterData(List<CourseFilterSetEntity> courseFilterSetEntities, boolean firstPaddingTop, int paddingTopDp) {
        // The same list instance is cleared and refilled on every call and handed to the
        // DelegateAdapter again.
        mAdapters.clear();
        // With no groups, an existing adapter is emptied and redrawn; before the first non-empty
        // call nothing is attached to the list.
        if (courseFilterSetEntities == null || courseFilterSetEntities.isEmpty()) {
            if (mDelegateAdapter != null) {
                mDelegateAdapter.setAdapters(mAdapters);
                mDelegateAdapter.notifyDataSetChanged();
            }
            return;
        }
        for (int i = 0; i < courseFilterSetEntities.size(); i++) {
            CourseFilterSetEntity setEntity = courseFilterSetEntities.get(i);
            if (setEntity == null) {
                continue;
            }
            String title = setEntity.getTitle();
            FilterContentAdapter filterContentAdapter;
            filterContentAdapter = new FilterContentAdapter(mContext, setEntity);
            // The click listener is copied into each content adapter now, so a listener set later
            // reaches only the confirm button until setFilterData runs again.
            filterContentAdapter.setOnFilterClickListener(onFilterClickListener);

            filterContentAdapter.setSpanCount(setEntity.getSpanCount());
            // A title row is added only for a non-empty title, and it expands or collapses through
            // the content adapter's listener; for example, groups [titled A, untitled B] give
            // adapters [title A, content A, content B].
            if (!TextUtils.isEmpty(title)) {
                FilterTitleAdapter filterTitleAdapter = new FilterTitleAdapter(mContext, setEntity, firstPaddingTop, paddingTopDp);
                filterTitleAdapter.setOnFilterTitleExpandListener(filterContentAdapter.getOnFilterTitleExpandListener());
                mAdapters.add(filterTitleAdapter);
            }
            mAdapters.add(filterContentAdapter);
        }

        // The DelegateAdapter is created and attached on the first non-empty call; later calls
        // swap its adapters and redraw.
        if (mDelegateAdapter == null) {
            mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
            mDelegateAdapter.setAdapters(mAdapters);
            rcyFilter.setAdapter(mDelegateAdapter);
        } else {
            mDelegateAdapter.setAdapters(mAdapters);
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    public void scrollTop() {
        if (rcyFilter != null) {
            rcyFilter.scrollToPosition(0);
        }
    }

    public void setRecyclerPadding(int padding) {
        setRecyclerPadding(padding, padding, padding, padding);
    }

    /**
     * Values are in dp and converted to pixels; rcyFilter must already exist, since it is not
     * null-checked here.
     */
    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        rcyFilter.setPadding(XesDensityUtils.dp2px(left), XesDensityUtils.dp2px(top),
                XesDensityUtils.dp2px(right), XesDensityUtils.dp2px(bottom));
    }

    public void show(View anchorView, Context context, int extraHeightDp) {
        try {
            if (context != null) {
                // mContext is cast to Activity in both branches, so the pager must be built with
                // an Activity; any exception in this method is printed and the popup is not shown.
                mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }
            // The max height in dp is screen height minus extraHeightDp minus 80, and another 64
            // when the button bar is visible; for an 800dp screen and extraHeightDp 50 that is
            // 670, or 606 with the buttons.
            int maxHeightDp = XesDensityUtils.px2dp(XesScreenUtils.getScreenHeight())
                    - extraHeightDp
                    - 80;
            XesBarUtils.getStatusBarHeight(mContext);
            if (vFilterOperator.getVisibility() == View.VISIBLE) {
                maxHeightDp -= 64;
            }
            LOGGER.d("maxHeight dp:" + maxHeightDp);
            rcyFilter.setMaxHeight(XesDensityUtils.dp2px(maxHeightDp));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The popup is offset by extraHeightDp converted to pixels and spans the full width at
            // the height of its content.
            mPopup.setShowAtLocationType(3, XesDensityUtils.dp2px(extraHeightDp))
                    .setLayoutParams(layoutParams)
                    .setContentView(mView)
                    .show(anchorView);
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    if (onFilterDismissListener != null) {
                        onFilterDismissListener.onPopDismiss();
                    }
                }
            });
            mPopup.setOnPopupTouchInterceptor(new BlurPopupWindow.OnPopupTouchInterceptor() {
                @Override
                public boolean onTouchInterceptor(View v, MotionEvent event) {
                    Loger.d(TAG, "action=" + event.getAction() + " getY=" + event.getY());
                    // A press with negative y, above the popup content, dismisses the popup and
                    // consumes the event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 0) {
                        mPopup.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /**
     * Showing or hiding the button bar changes the height cap only on the next call to show.
     */
    public void showFilterOperator() {
        if (vFilterOperator != null) {
            vFilterOperator.setVisibility(View.VISIBLE);
        }
    }

    public void hideFilterOperator() {
        if (vFilterOperator != null) {
            vFilterOperator.setVisibility(View.GONE);
        }
    }

    public OnFilterClickListener getOnFilterClickListener() {
        return onFilterClickListener;
    }

    public OnFilterDismissListener getOnFilterDismissListener() {
        return onFilterDismissListener;
    }

    public OnFilterResetListener getOnFilterResetListener() {
        return onFilterResetListener;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnFilterDismissListener(OnFilterDismissListener onFilterDismissListener) {
        this.onFilterDismissListener = onFilterDismissListener;
    }

    public void setOnFilterResetListener(OnFilterResetListener onFilterResetListener) {
        this.onFilterResetListener = onFilterResetListener;
    }

    /**
     * 加载中
     */
    public void startLoading() {
        if (dataLoadEntity != null) {
            loading = true;
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.beginLoading());
        }
    }

    /**
     * 加载成功
     */
    public void stopLoading() {
        if (dataLoadEntity != null && loading) {
            loading = false;
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataSuccess());
        }
    }

    /**
     * 加载失败
     */
    public void webError() {
        if (dataLoadEntity != null && loading) {
            loading = false;
            dataLoadEntity.setRunableRefresh(runnableRefresh);
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataError());
        }
    }

    public void setRunnableRefresh(Runnable runnableRefresh) {
        this.runnableRefresh = runnableRefresh;
    }

    /**
     * 刷新列表
     */
    public void reFreshData(){
        // Redraws the existing adapters without rebuilding them; new groups need setFilterData
        // instead.
        if (mDelegateAdapter!=null){
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onClick is not called here but by each FilterContentAdapter given this listener; onSure
     * comes only from the confirm button, with null.
     */
    public interface OnFilterClickListener {
        void onClick(OrderFilterItemEntity filterItem, int position);

        void onSure(List<OrderFilterItemEntity> selectedList);
    }

    /**
     * Each FilterTitleAdapter is given the matching content adapter's instance of this listener.
     */
    public interface OnFilterTitleExpandListener {
        void onExpand(boolean show);
    }

    public interface OnFilterDismissListener {
        void onPopDismiss();
    }

    public interface OnFilterResetListener {
        void onReset();
    }

}
