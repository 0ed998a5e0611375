/*
 * Provides a full-screen camera page that takes one photo of a worksheet and hands it to the
 * evaluation-result route. initView wires the buttons and shows the tips dialog on first use.
 * initCamera then starts the shared CameraXView on the PreviewView. A capture click plays a
 * shutter sound, flashes the preview white and asks CameraXView for a photo. The saved-photo
 * callback shows a preview, turns the flashlight off, navigates to the result route and closes
 * this page. isFinishCapture stops repeat captures until an error or onResume resets it.
 */
package com.garrora.publish.course.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.BookAudioManager;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.camera.CameraXView;
import com.garrora.publish.common.camera.CameraXViewFlashlightListener;
import com.garrora.publish.common.camera.CameraXViewListener;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.CommonOneBtnExplainDialog;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.course.R;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.course.widget.dialog.CommonPhotosOneBtnDialog;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/**
 * @desc 拍照作业纸--单独CameraX PreviewView 实现
 */
public class BookCameraXActivity extends BaseActivity implements View.OnClickListener, CameraXViewListener {

    private final String TAG = getClass().getSimpleName();

    private CommonOneBtnExplainDialog explainDialog;
    private FrameLayout mPreviewLayout;
    private ImageView mPreviewResult;
    private ImageButton cameraFlashlightIb, mCameraCaptureIvIb;
    private BookAudioManager mBookAudioManager;
    private CommonPhotosOneBtnDialog tipDialog;
    private PreviewView mPreviewView;
    //闪光灯开关状态
    private boolean isFlashlightOpen;
    /**
     * Set by a capture click and cleared in onResume and on capture error, so only one photo
     * request runs at a time.
     */
    private boolean isFinishCapture = false;

    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_camera;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The shared camera's use cases are bound again when the configuration changes without the
        // activity being recreated.
        CameraXView.getInstance().bindCameraUseCases();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        // initView must run first because initCamera needs mPreviewView, which initView looks up.
        initView();
        initCamera();
    }

    private void initView() {
        View statusLayout = findViewById(R.id.camera_title_layout);
        ConstraintLayout.LayoutParams statusLayoutParams = (ConstraintLayout.LayoutParams) statusLayout.getLayoutParams();
        // The title bar is pushed below the status bar: the status-bar height plus 13 dp.
        statusLayoutParams.setMargins(0, StatusBarCompat.getStatusBarHeight(this) + (int) DeviceUtil.dpToPx(this, 13), 0, 0);
        statusLayout.setLayoutParams(statusLayoutParams);
        mPreviewResult = findViewById(R.id.iv_preview_result);

        View cameraCloseLayout = findViewById(R.id.camera_close_view_layout);
        cameraFlashlightIb = findViewById(R.id.camera_flashlight_iv);

        mCameraCaptureIvIb = findViewById(R.id.camera_capture_iv);

        View cameraExplainView = findViewById(R.id.camera_explain_view_layout);
        cameraExplainView.setOnClickListener(this);
        mPreviewLayout = findViewById(R.id.camera_finder_layout);
        mPreviewView = findViewById(R.id.camera_finder);
        cameraCloseLayout.setOnClickListener(this);
        cameraFlashlightIb.setOnClickListener(this);
        mCameraCaptureIvIb.setOnClickListener(this);

        // The flag kept by CommonAppUtils is set right after the first showing, so the tips appear
        // automatically only once. Later they appear only through the explain button.
        if (!CommonAppUtils.isHaveShowPhotoTips()) {
            showPhotoTips();
            CommonAppUtils.setHaveShowPhotoTips();
        }
    }

    /**
     * Each call records a tips-shown event and builds a new dialog. Its button opens the
     * supported-books web page in DsWebViewActivity. Outside touches and the back key do not close
     * it.
     */
    private void showPhotoTips() {
        PaiPiTrackUtil.paiPiTripsShow();
        tipDialog = new CommonPhotosOneBtnDialog(this, new BaseCommonOneActionListener() {
            @Override
            public void onCenterClick(Dialog dialog) {
                PaiPiTrackUtil.paiPiTripsClick();
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", H5WebConfig.getSupportPaiPiBooks()).navigation();
            }
        });
        tipDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        tipDialog.show();
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        CameraXView.getInstance().startUpCamera(this, mPreviewView);
    }

    @Override
    public void onClick(View v) {
        // finish() does not return here, so the following if-else chain still runs, and no other
        // id matches.
        if (v.getId() == R.id.camera_close_view_layout) { // 退出相机页
            finish();
        }

        if (v.getId() == R.id.camera_explain_view_layout) {
            PaiPiTrackUtil.paiPiHelpClick();
            showPhotoTips();
        } else if (v.getId() == R.id.camera_flashlight_iv) {
            // While a captured preview is showing, flashlight and capture clicks are ignored.
            if (mPreviewResult.getVisibility() == View.VISIBLE) { // 有显示预览图的情况
                return;
            }

            onFlashlightAction();
            PaiPiTrackUtil.paiPiLightClick();
        } else if (v.getId() == R.id.camera_capture_iv) {
            if (mPreviewResult.getVisibility() == View.VISIBLE) { // 有显示预览图的情况
                return;
            }

            // isFinishCapture is set after the request is sent. Taps arriving before an error or
            // onResume reset it are dropped.
            if (!isFinishCapture) {
                PaiPiTrackUtil.paiPiCameraClick();
                onCaptureClick();
                isFinishCapture = true;
            }

        }
    }

    public void onCaptureClick() {
        if (mBookAudioManager == null) {
            mBookAudioManager = new BookAudioManager(this);
        }
        // The audio manager is created on the first capture and reused for later captures.
        // onDestroy closes it.
        mBookAudioManager.playSound(R.raw.camera_click);
        //拍照
        CameraXView.getInstance().takePhoto(true, this);
        // View.setForeground exists only from API 23 (M), so older devices skip the white flash.
        if (mPreviewLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 100 ms after the capture request, a white foreground covers the preview. It is
            // removed 50 ms later, giving a brief shutter flash.
            mPreviewLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPreviewLayout != null) {
                        mPreviewLayout.setForeground(new ColorDrawable(Color.WHITE));
                        mPreviewLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPreviewLayout != null) {
                                    mPreviewLayout.setForeground(null);
                                }
                            }
                        }, 50L);
                    }
                }
            }, 100L);
        }
    }

    public void onFlashlightAction() {
        // The local flag flips before the request, but the button's selected state follows the
        // isOpen value that CameraXView reports back.
        isFlashlightOpen = !isFlashlightOpen;
        CameraXView.getInstance().openFlashlight(isFlashlightOpen,
                new CameraXViewFlashlightListener() {
                    @Override
                    public void onIsOpen(boolean isOpen) {
                        if (cameraFlashlightIb != null) {
                            cameraFlashlightIb.setSelected(isOpen);
                        }
                    }
                });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBookAudioManager != null) {
            mBookAudioManager.close();
        }
        //关闭兼容并回收资源
        CameraXView.getInstance().onDestroy();
    }


    @Override
    public void onTakePictureSaved(Uri savedUri) {
        // A result with an empty path is dropped, and no navigation happens.
        if (TextUtils.isEmpty(savedUri.getPath())) {
            return;
        }
        // The callback is posted to the main handler so the view changes and navigation run on the
        // UI thread, whatever thread delivers the result.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // If the activity is already finishing, no preview or navigation follows.
                if (!isFinishing() && mPreviewResult != null) {
                    mPreviewResult.setVisibility(View.VISIBLE);
                    //预览显示
                    ImageLoadingUtil.loadImg(BookCameraXActivity.this, savedUri.getPath(), mPreviewResult);
                    //关闭闪光灯
                    if (isFlashlightOpen) {
                        // Calling the toggle again while the flag is true switches the flashlight
                        // off before leaving.
                        onFlashlightAction();
                    }
                    ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                            .
                                    withString("evaluation_result_file_key", savedUri.getPath())
                            .navigation();
                    // The fade animations apply to the switch to the result page, and finish
                    // removes this camera page from the back stack.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records a page view and allows a new capture.
        PaiPiTrackUtil.paiPiPv("0");
        isFinishCapture = false;
    }

    @Override
    public void onTakePictureError(ImageCaptureException exception) {
        BookLogger.e(TAG, "拍照失败--onErrorCode== "
                + exception.getImageCaptureError()
                + "==errorMessage=="
                + exception.getMessage());
        // 拍照失败后允许重新拍照
        isFinishCapture = false;
    }


}
