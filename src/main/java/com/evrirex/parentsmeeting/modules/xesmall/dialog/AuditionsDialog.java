/*
 * Shows a dialog listing trial lessons (TryBean) in a vertical RecyclerView; tapping a row hands
 * that entry to the caller's listener and dismisses the dialog, and a close icon dismisses it too.
 * initDialogLayout inflates the views and caps the content height, and initData then binds the
 * list to the RecyclerView found there, so the layout has to exist before initData runs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailLiveAuditionItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryBean;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.List;

/**
 * 试听弹出框
 */

public class AuditionsDialog extends BaseAlertDialog {
    /**
     * List handed to the adapter and read again on each click to look up the tapped entry by
     * position.
     */
    List<TryBean> auditionEntities;
    RecyclerView rvAuditions;
    ImageView ivCancel;
    AuditionsDialog.OnAuditionItemClickListener itemClickListener;

    public AuditionsDialog(Context context, BaseApplication application, boolean standardBuyMode, List<TryBean> data, OnAuditionItemClickListener itemClickListener) {
        super(context, application.getApplication(), standardBuyMode);
        this.auditionEntities = data;
        this.itemClickListener = itemClickListener;
        // initData reads rvAuditions, which only initDialogLayout assigns, so the layout must
        // already be built here or the RecyclerView reference is null.
        initData();
    }

    @Override
    protected View initDialogLayout(int rotation) {
        View rootView = View.inflate(mContext, R.layout.dialog_xesmall_auditions, null);
        ivCancel = rootView.findViewById(R.id.iv_dialog_xesmall_groupon_right_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        rvAuditions = rootView.findViewById(R.id.rv_audition_list);
        LinearLayout contentView = rootView.findViewById(R.id.ll_content);
        // Caps content at 80% of the screen height left after the status bar and 48dp; e.g. a
        // 1920px screen with a 60px bar and 48dp = 144px at density 3 gives (1920-60-144)*0.8 =
        // 1372.8, truncated to 1372.
        int maxHeight = (int) ((XesScreenUtils.getScreenHeight() -
                XesBarUtils.getStatusBarHeight(mContext) -
                XesDensityUtils.dp2px(48)) * 0.8);
        // The listener is never removed, so it runs on every layout pass; once the cap is applied
        // the height equals maxHeight and no further relayout is requested.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(contentView, maxHeight));
        return rootView;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAuditions.setLayoutManager(linearLayoutManager);
        RCommonAdapter<TryBean> commonAdapter = new RCommonAdapter<>(mContext, auditionEntities);
        // The item delegate is given the entry count, so the list must be non-null at this point.
        commonAdapter.addItemViewDelegate(new CourseDetailLiveAuditionItem(mContext, auditionEntities.size()));
        commonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside the list are ignored and the dialog stays open; only a valid
                // row triggers the callback and dismissal.
                if (auditionEntities != null && position < auditionEntities.size() && position >= 0) {
                    TryBean auditionEntity = auditionEntities.get(position);
                    if (itemClickListener != null) {
                        itemClickListener.onAuditionItemClick(auditionEntity);
                    }
                    // Dismisses after the callback whether or not a listener was supplied.
                    cancelDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rvAuditions.setAdapter(commonAdapter);
    }


    /**
     * 最大高度，如果当前高度大于这个高度，就会给控件设置最大高度
     */
    public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;

        /**
         * 最大高度
         */
        private int maxHeight = 500;       //最大高度

        public OnViewGlobalLayoutListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            int realHeight = view.getHeight();
            // Only shrinks: content shorter than the cap keeps its own height, and the cap is
            // written in pixels into the existing layout params.
            if (realHeight > maxHeight) {
                view.getLayoutParams().height = maxHeight;
                view.requestLayout();
            }
        }
    }

    /**
     * Receives the tapped TryBean; it is called before the dialog dismisses.
     */
    public interface OnAuditionItemClickListener {
        void onAuditionItemClick(TryBean auditionEntity);
    }

}
