/*
 * A RelativeLayout overlay that inflates its child views and switches between loading, a failure
 * message with an optional retry button, the no-teacher image and hidden. Every state change goes
 * through doTask, which drops any state task not yet run and posts the new one, so the latest
 * request wins. initSkin should be called before use, because it sets the no-teacher drawable for
 * both skins.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * 封装视频的各种状态
 *
 */
public class LiveVideoStateLayout extends RelativeLayout {

    private LinearLayout loadingContainer;
    private ImageView ivLoading;
    private TextView tvSate;
    private Button bntRetry;
    private ImageView ivNoTeacher;
    private Handler innerHander;
    private int mSkinType;
    /**
     * 是否显示加载的文字，默认显示
     */
    private boolean showloaingText = true;


    public LiveVideoStateLayout(Context context) {
        this(context, null);
    }

    public LiveVideoStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A Handler created without arguments binds to the Looper of the thread building this
        // view, so all state tasks run on that thread.
        innerHander = new Handler();
        LayoutInflater.from(getContext()).inflate(R.layout.live_business_video_state_layout, this);
        loadingContainer = findViewById(R.id.ll_live_business_video_loadingcontianer);
        ivLoading = findViewById(R.id.iv_live_business_video_loading);
        tvSate = findViewById(R.id.live_business_tv_video_state);
        bntRetry = findViewById(R.id.btn_livevideo_switch_flow_retry_btn);
        ivNoTeacher = findViewById(R.id.live_business_videostate_noteacher);
    }

    /**
     * 初始换亮肤色
     *
     * @param mSkinType
     */
    public void initSkin(int mSkinType) {
        this.mSkinType = mSkinType;
        // Skin type 1 resizes the loading image to 207x45 dp and the retry button to 72x40 dp. The
        // casts require both views to sit in a LinearLayout.
        if (1 == mSkinType) {
            ivLoading.setImageResource(R.drawable.live_business_ps_loading);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLoading.getLayoutParams();
            layoutParams.width = SizeUtils.Dp2Px(ivLoading.getContext(), 207);
            layoutParams.height = SizeUtils.Dp2Px(ivLoading.getContext(), 45);
            ivLoading.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) bntRetry.getLayoutParams();
            btnParams.width = SizeUtils.Dp2Px(bntRetry.getContext(), 72);
            btnParams.height = SizeUtils.Dp2Px(bntRetry.getContext(), 40);
            bntRetry.setLayoutParams(btnParams);
        }
        ivNoTeacher.setImageResource(getNoTeacherBg());
    }

    /**
     * 获取未上课背景
     */
    private int getNoTeacherBg() {
        // mSkinType must be set first; initSkin assigns it before calling this.
        return 1 == mSkinType ? R.drawable.live_business_ps_no_teacher : R.drawable.live_business_no_teacher;
    }

    public void showVideoLoading() {
        showVideoLoading(true);
    }

    public void showVideoLoading(final boolean showText) {
        doTask(new Runnable() {
            @Override
            public void run() {
                LiveVideoStateLayout.this.setVisibility(VISIBLE);
                loadingContainer.setVisibility(VISIBLE);
                ivLoading.setVisibility(VISIBLE);
                // The loading text is reset even when it is hidden, so a previous error text never
                // remains behind a later state.
                tvSate.setVisibility(showText ? VISIBLE : GONE);
                tvSate.setText("视频加载中...");
                bntRetry.setVisibility(GONE);
                ivNoTeacher.setVisibility(GONE);
            }
        });
    }

    private void doTask(Runnable runnable) {
        if (innerHander != null) {
            // Example: showVideoLoading followed by hideLoading in the same main-loop turn applies
            // only the hide, because the loading task is removed before it runs. A null handler,
            // after detach, makes the call do nothing.
            innerHander.removeCallbacksAndMessages(null);
            innerHander.post(runnable);
        }
    }

    public void showNoteacher() {
        doTask(new Runnable() {

            @Override
            public void run() {
                setVisibility(VISIBLE);
                // Only loadingContainer is hidden and the no-teacher image shown; the other
                // children keep whatever visibility they had.
                loadingContainer.setVisibility(GONE);
                ivNoTeacher.setVisibility(VISIBLE);
            }
        });
    }

    public void showVideoFialMsg(final String errorMsg, final boolean showRetryBtn) {
        doTask(new Runnable() {
            @Override
            public void run() {
                LiveVideoStateLayout.this.setVisibility(VISIBLE);
                loadingContainer.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                tvSate.setVisibility(VISIBLE);
                // A null or empty message falls back to the default failure text.
                final String strMsg = TextUtils.isEmpty(errorMsg) ? "视频加载失败" : errorMsg;
                tvSate.setText(strMsg);
                ivNoTeacher.setVisibility(GONE);
                bntRetry.setVisibility(showRetryBtn ? VISIBLE : GONE);
            }
        });
    }

    public void hideLoading() {
        doTask(new Runnable() {

            @Override
            public void run() {
                LiveVideoStateLayout.super.setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-creating the handler after a detach makes show and hide calls work again once the
        // view is reattached.
        if (innerHander == null) {
            innerHander = new Handler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the handler makes show or hide calls no-ops until the view is attached again,
        // so no task can touch the detached views.
        if (innerHander != null) {
            innerHander.removeCallbacksAndMessages(null);
            innerHander = null;
        }
    }

}
