/*
 * Hosts a list of filter groups inside a blurred popup. setFilterData turns each group into a
 * content section, preceded by a title section when the group has a title, and feeds all sections
 * to one DelegateAdapter on the recycler. show builds a new popup around the inflated view, caps
 * the list height from the screen height and the given offset, and reports dismissal to the
 * dismiss listener. The reset and confirm buttons forward to their listeners, and confirm also
 * closes the popup. startLoading, stopLoading and webError share a loading flag, so the loading
 * overlay is swapped out only once per start.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.filter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyFilterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyFilterSetEntity;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 多筛选容器
 */
public class StudyMultiFilterPager extends BasePager {
    private static final String TAG = "CourseMultiFilterPager";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * 滚动列表
     */
    private MaxHeightRecyclerView rcyFilter;

    /**
     * 分组Adapter
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;

    /**
     * popupwindow
     */
    private BlurPopupWindow.Builder mPopup;

    private List<StudyFilterSetEntity> courseFilterSetEntities;

    /**
     * 操作View
     */
    private View vFilterOperator;
    private TextView tvReset;
    private TextView tvConfirm;

    /**
     * 监听
     */
    private OnFilterClickListener onFilterClickListener;
    private OnFilterDismissListener onFilterDismissListener;
    private OnFilterResetListener onFilterResetListener;

    /**
     * 加载动画
     */
    private DataLoadEntity dataLoadEntity;
    /**
     * Set by startLoading and cleared by stopLoading or webError. Those two do nothing unless it
     * is set, so a repeated stop cannot replace an error or finished state already shown.
     */
    private boolean loading;
    /**
     * Handed to the loading entity only in webError, so it must be set through setRunnableRefresh
     * before an error is shown for the error state to carry it.
     */
    private Runnable runnableRefresh;

    public StudyMultiFilterPager(Context context) {
        super(context);
        // This one list is reused by every setFilterData call: it is cleared in place and then
        // passed to the DelegateAdapter again.
        this.mAdapters = new LinkedList<>();
        // initEvent reads tvReset and tvConfirm, so the views assigned in initView must already be
        // bound when the constructor reaches this call.
        initEvent();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_study_multi_filter, null);
        this.rcyFilter = view.findViewById(R.id.rv_course_subject_filter);
        this.tvReset = view.findViewById(R.id.tv_study_filter_reset_btn);
        this.tvConfirm = view.findViewById(R.id.tv_study_filter_sure_btn);
        this.vFilterOperator = view.findViewById(R.id.ll_study_subject_sure);
        // 设置布局管理器
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        rcyFilter.setLayoutManager(virtualLayoutManager);
        //设置recycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rcyFilter.setRecycledViewPool(viewPool);
        //设置最大数量
        viewPool.setMaxRecycledViews(0, 10);
        this.dataLoadEntity = new DataLoadEntity(R.id.rl_study_filter_root, 1).setOverrideBackgroundColor();
        return view;
    }

    @Override
    public void initData() {
    }

    private void initEvent() {
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only notifies the listener; it neither clears the sections nor closes the
                // popup.
                if (onFilterResetListener != null) {
                    onFilterResetListener.onReset();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterClickListener != null) {
                    // Confirm passes null instead of a list, so the listener has to gather the
                    // chosen items itself. The popup is closed after the callback whether or not a
                    // listener is set.
                    onFilterClickListener.onSure(null);
                }
                hide();
            }
        });
    }

    /**
     * 本质就是重新设置数据源
     */
    public void setFilterData(List<StudyFilterSetEntity> courseFilterSetEntities) {
        // Clearing first means the old sections are dropped on every path, including the empty one
        // below.
        mAdapters.clear();
        if (null == courseFilterSetEntities || courseFilterSetEntities.isEmpty()) {
            // With no data the recycler is left with no sections, and if no DelegateAdapter exists
            // yet nothing is attached at all.
            if (null != mDelegateAdapter) {
                mDelegateAdapter.setAdapters(mAdapters);
                mDelegateAdapter.notifyDataSetChanged();
            }
            return;
        }
        for (int i = 0; i < courseFilterSetEntities.size(); i++) {
            StudyFilterSetEntity courseFilterSetEntity = courseFilterSetEntities.get(i);
            // Null groups are skipped. For input [A, null, B] with only B titled, the sections
            // become A content, B title, B content.
            if (null == courseFilterSetEntity) {
                continue;
            }
            String title = courseFilterSetEntity.getTitle();
            FilterContentAdapter filterContentAdapter = new FilterContentAdapter(mContext, courseFilterSetEntity);
            // The click listener is copied into each new content adapter at this point, so
            // setOnFilterClickListener must be called before setFilterData for these sections to
            // receive it.
            filterContentAdapter.setOnFilterClickListener(onFilterClickListener);
            filterContentAdapter.setSpanCount(courseFilterSetEntity.getSpanCount());
            // 有标题时添加标题
            if (!TextUtils.isEmpty(title)) {
                FilterTitleAdapter filterTitleAdapter = new FilterTitleAdapter(mContext, courseFilterSetEntity);
                // The title adapter expands and collapses its group through the content adapter's
                // own listener, which links the two sections of one group.
                filterTitleAdapter.setOnFilterTitleExpandListener(filterContentAdapter.getOnFilterTitleExpandListener());
                mAdapters.add(filterTitleAdapter);
            }
            mAdapters.add(filterContentAdapter);
        }
        // The first call creates the DelegateAdapter and attaches it to the recycler. Later calls
        // reuse it, replacing its section list and refreshing every row.
        if (null == mDelegateAdapter) {
            mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
            mDelegateAdapter.setAdapters(mAdapters);
            rcyFilter.setAdapter(mDelegateAdapter);
        } else {
            mDelegateAdapter.setAdapters(mAdapters);
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 置顶
     */
    public void scrollTop() {
        if (null != rcyFilter) {
            rcyFilter.scrollToPosition(0);
        }
    }

    /**
     * 设置四周padding
     *
     * @param paddingLeftAndRight
     */
    public void setRecyclerPadding(int paddingLeftAndRight) {
        setRecyclerPadding(paddingLeftAndRight, paddingLeftAndRight, paddingLeftAndRight, paddingLeftAndRight);
    }

    /**
     * 设置recyclerView视图缩进
     *
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setRecyclerPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Arguments are in dp and converted to pixels here. rcyFilter must already be bound, that
        // is, the view must have been inflated, before calling.
        this.rcyFilter.setPadding(XesDensityUtils.dp2px(paddingLeft), XesDensityUtils.dp2px(paddingTop), XesDensityUtils.dp2px(paddingRight), XesDensityUtils.dp2px(paddingBottom));
    }

    /**
     * 底部高斯样式
     *
     * @param anchor 寄宿View
     * @param top    以上不模糊
     */
    public void show(final View anchor, final Context rootContext, final int top) {
        try {
            if (null != rootContext) {
                // mContext is cast to Activity in both branches; a non-Activity context throws,
                // the catch below swallows it, and no popup is shown. Each call creates a new
                // builder and replaces mPopup.
                mPopup = new BlurPopupWindow.Builder(rootContext, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }
            // 列表最大高度
            int distance = XesDensityUtils.px2dp(XesScreenUtils.getScreenHeight()) - top - 80;
            // 按钮高度
            if (vFilterOperator.getVisibility() == View.VISIBLE) {
                distance = distance - 64;
            }
            LOGGER.d("maxHeight dp:" + distance);
            this.rcyFilter.setMaxHeight(XesDensityUtils.dp2px(distance));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // top is converted to pixels as the popup offset, and the content is laid out at full
            // width with wrapped height, up to the limit set above.
            mPopup.setShowAtLocationType(3, XesDensityUtils.dp2px(top))
                    .setLayoutParams(layoutParams)
                    // 指定popWindow view
                    .setContentView(mView)
                    .show(anchor);
            // 消失后回调
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != onFilterDismissListener) {
                        onFilterDismissListener.onPopDismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // Only the popup from the latest show call is dismissed, since each show replaces mPopup.
        if (null != mPopup) {
            mPopup.dismiss();
        }
    }

    public void showFilterOperator() {
        if (null != vFilterOperator) {
            vFilterOperator.setVisibility(View.VISIBLE);
        }
    }

    public void hideFilterOperator() {
        if (null != vFilterOperator) {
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
     * 开始刷新请求数据
     */
    public void startLoading() {
        if (dataLoadEntity != null) {
            loading = true;
            // The overlay is placed over mView using the root id given to the entity, and
            // beginLoading switches the entity to its loading state.
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.beginLoading());
        }
    }

    /**
     * 关闭加载数据图标
     */
    public void stopLoading() {
        if (dataLoadEntity != null && loading) {
            loading = false;
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataSuccess());
        }
    }

    public void webError() {
        if (dataLoadEntity != null && loading) {
            loading = false;
            // The refresh runnable is attached just before the error state is shown, so the latest
            // value passed to setRunnableRefresh is the one used.
            dataLoadEntity.setRunableRefresh(runnableRefresh);
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataError());
        }
    }

    /**
     * 判断是否展开
     */
    public interface OnFilterTitleExpandListener {
        void onExpand(boolean isExpand);
    }

    /**
     * 筛选点击监听
     */
    public interface OnFilterClickListener {
        void onClick(StudyFilterEntity studyFilterEntity, int position);

        void onSure(List<StudyFilterEntity> studyFilterEntities);
    }

    /**
     * popWindow消失的监听
     */
    public interface OnFilterDismissListener {
        void onPopDismiss();
    }

    /**
     * 重置按钮监听
     */
    public interface OnFilterResetListener {
        /**
         * 重置
         */
        void onReset();
    }

    public void setRunnableRefresh(Runnable runnableRefresh) {
        this.runnableRefresh = runnableRefresh;
    }
}
