/*
 * Shows a loading or error overlay for recorded-lesson playback on top of BaseLiveLoadingView. The
 * layout comes from getLayoutId and initViews binds its child views. Every constructor then calls
 * initSkin, which reads vLiveLoading, so initViews must have run before it. initSkin also creates
 * the courseware-area cover. Callers switch states with showLoading and showError, which only
 * change visibility and the state text.
 */
package com.evrirex.parentsmeeting.modules.liverecord.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.CourseWareAreaView;
import com.evrirex.parentsmeeting.modules.livebusiness.util.ImageBitmapUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.VideoLoadingImgView;
import com.evrirex.parentsmeeting.modules.liverecord.R;

public class RecordHalfLoadingView extends BaseLiveLoadingView {

    private VideoLoadingImgView vLiveLoading;
    private TextView tvState;
    /**
     * 错误中间显示图片
     */
    private ImageView ivError;

    public RecordHalfLoadingView(Context context, int skinType) {
        super(context, skinType);
        initSkin();
    }

    public RecordHalfLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSkin();
    }

    public RecordHalfLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkin();
    }

    public RecordHalfLoadingView(Context context) {
        super(context);
        initSkin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_record_play_loading_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // llLoading and mBtnRetry are inherited fields, and showLoading and showError dereference
        // them, so they must be bound here before either method is called.
        llLoading = findViewById(R.id.ll_live_business_loading);
        vLiveLoading = (VideoLoadingImgView) findViewById(R.id.iv_live_business_play_loading);
        mBtnRetry = (Button) findViewById(R.id.btn_live_business_play_retry);
        tvState = (TextView) findViewById(R.id.tv_live_business_play_state);
        ivError = (ImageView) findViewById(R.id.iv_error_center_refresh);
    }

    private void initSkin() {
        mIvCoursewareArea = new CourseWareAreaView(getContext());
        // The cast assumes the loading view's parent in the layout is a LinearLayout; any other
        // parent type makes this throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vLiveLoading.getLayoutParams();
        params.width = XesDensityUtils.dp2px(207.0F);
        params.height = XesDensityUtils.dp2px(45.0F);
        vLiveLoading.setLayoutParams(params);
        ImageBitmapUtils.setImageBitmap565(getContext().getResources(), mIvCoursewareArea.getIvCourseWareArea(), R.drawable.live_business_ps_no_teacher_new);
    }

    @Override
    public void showLoading(boolean flag) {
        // When true, the whole view is shown with only the animation visible, and the state text,
        // retry button and cover are hidden. When false, only the loading container is hidden and
        // the view itself stays visible.
        if (flag) {
            setVisibility(VISIBLE);
            showCoursewareAreaCover(false);
            tvState.setVisibility(GONE);
            llLoading.setVisibility(VISIBLE);
            vLiveLoading.setVisibility(VISIBLE);

            mBtnRetry.setVisibility(GONE);
        } else {
            llLoading.setVisibility(GONE);
        }
        // The error image is hidden in both branches, so calling showLoading after showError
        // clears it.
        ivError.setVisibility(GONE);
    }

    @Override
    public void showError(String error) {
        setVisibility(VISIBLE);
        // The loading container is reused for the error: the spinner is off and the message, retry
        // button and error image are on.
        llLoading.setVisibility(VISIBLE);
        vLiveLoading.setVisibility(GONE);
        tvState.setVisibility(VISIBLE);
        tvState.setText(error);
        mBtnRetry.setVisibility(VISIBLE);
        ivError.setVisibility(VISIBLE);
        if (mIvCoursewareArea != null) {
            mIvCoursewareArea.setVisibility(GONE);
        }
    }
}
