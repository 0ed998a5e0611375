package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;

/**
 * 详情页底部模块的占位视图：其它信息加载时显示加载中，失败时显示错误页，点击错误页重试。
 */
public class CtCourseBottomView extends CtPageStateLayout {

    private PlayerControlHelper playerControlHelper;

    public CtCourseBottomView(FragmentActivity activity, PlayerControlHelper playerControlHelper) {
        super(activity);
        this.playerControlHelper = playerControlHelper;
        attachToActivity(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setMinimumHeight(CtScreenUtils.dpToPxInt(activity, 200f));
        setContentView(content);
        showLoading(LOADING_STYLE_NORMAL, LOADING_TYPE_EMPTY);
    }

    /**
     * 显示错误页；点击重试时先回到加载中，再交给 retryListener
     */
    public void showError(final View.OnClickListener retryListener) {
        setOnStatePageClickListener(new OnStatePageClickListener() {
            @Override
            public void onErrorNetStateClick() {
                retry(retryListener);
            }

            @Override
            public void onErrorServerStateClick() {
                retry(retryListener);
            }
        });
        showErrorNet();
    }

    private void retry(View.OnClickListener retryListener) {
        showLoading(LOADING_STYLE_NORMAL, LOADING_TYPE_EMPTY);
        if (retryListener != null) {
            retryListener.onClick(this);
        }
    }
}
