/*
 * Photographs an activation code with the CameraX wrapper, or takes one picked from the album, and
 * turns it into a code and password for the manual-entry screen. A capture goes from
 * onCaptureClick through CameraXView.takePhoto to onTakePictureSaved, which an album result in
 * onActivityResult also reaches. From there the image is shown, compressed on an IO thread and
 * uploaded through BookOss, and the presenter is asked to scan the uploaded URL. The presenter
 * answers through serverDataSuccess or serverDataFailure, and both bring the camera UI back with
 * setCameraOn. The CameraXView singleton is started in onViewCreate and onResume and released in
 * finish. The shared intent field is the result handed back to the caller on every exit path.
 */
package com.garrora.publish.business.main.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.book.matisse.Matisse;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookRewakeCode;
import com.garrora.publish.business.main.contact.BookRewakeCameraContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.BookAudioManager;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.camera.CameraXView;
import com.garrora.publish.common.camera.CameraXViewFlashlightListener;
import com.garrora.publish.common.camera.CameraXViewListener;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.course.activity.camera.BookCameraHelper;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.web.utils.ZpImageUtils;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.FileManager;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.third.oss.BookOss;
import com.garrora.publish.third.oss.BookOssCallBack;
import com.garrora.publish.third.oss.UploadOssConfig;

import java.io.File;
import java.util.List;

/**
 * 电子书唤醒码扫描页面
 */
public class BookRewakeCameraActivity extends BaseActivity<BookRewakeCameraActivityPresenter> implements View.OnClickListener, CameraXViewListener, BookRewakeCameraContract.View {

    /**
     * 闪光灯状态
     */
    private boolean isFlashlightOpen = false;

    /**
     * Flashlight toggle button; its selected state follows the torch state that CameraXView
     * reports, not the isFlashlightOpen flag directly.
     */
    private ImageButton rewakeCameraLight;

    private TextView rewakeCameraHandInput;

    private TextView rewakeCameraLocal;

    private View rewakeCameraTipsView;

    private TextView rewakeCameraTipsViewTitle;

    private TextView rewakeCameraTipsViewTips;

    private ImageView rewakeCameraTipsViewExample;

    private Drawable flashlightOnDrawable;

    private Drawable flashlightOffDrawable;

    /**
     * 预览view
     */
    private PreviewView mPreviewView;

    private FrameLayout mPreviewLayout;

    private ImageView mImageView;

    /**
     * 拍照键
     */
    private ImageView cameraCaptureIv;

    /**
     * 多布局展示
     */
    private MultipleStatusView multipleStatusView;

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private CommonLoadingDialog loadingDialog;


    private BookAudioManager mBookAudioManager;

    /**
     * 请求码：区分返回
     */
    private int requestCode;

    /**
     * Camera use cases are bound again after every configuration change that reaches this
     * activity, so the preview keeps working in the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CameraXView.getInstance().bindCameraUseCases();
    }

    private View cameraCloseViewLayout;

    private ImageView imgCenter;

    private View left;

    private View right;

    private View top;

    private View bottom;

    /**
     * One result Intent reused by every setResult call; onViewCreate gives it the "result" extra,
     * and onActivityResult adds "rewake_back" when a child screen reports it.
     */
    private final Intent intent = new Intent();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default handling closes the activity, so the caller
        // receives RESULT_OK and the shared intent on back as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPrepareIntent(@NonNull Intent intent) {
        super.onPrepareIntent(intent);
        // Falls back to 10001 when the launcher passed no value; the value picks the tracking
        // label in onResume and is reused as the request code for the manual-entry screen.
        requestCode = intent.getIntExtra("wake_request_code_watch_key", 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result with request code 10014 is read as a Matisse pick, and only its first Uri is
        // sent down the same path as a camera capture.
        if (requestCode == 10014 && ObjectUtils.isNotEmpty(data)) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (ObjectUtils.isNotEmpty(uriList)) {
                Uri currentPath = uriList.get(0);
                if (ObjectUtils.isNotEmpty(currentPath)) {
                    onTakePictureSaved(currentPath);
                }
            }
        }

        if (data != null) {
            // This check runs for every request code: if a child screen returned the "rewake_back"
            // extra, this screen passes it on to its own caller and closes.
            if ("rewake_back".equals(data.getStringExtra("rewake_back"))) {
                intent.putExtra("rewake_back", "rewake_back");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        flashlightOnDrawable = this.getResources().getDrawable(R.drawable.icon_light_on);
        flashlightOnDrawable.setBounds(0, 0,
                flashlightOnDrawable.getMinimumWidth(),
                flashlightOnDrawable.getMinimumHeight());
        flashlightOffDrawable = this.getResources().getDrawable(R.drawable.icon_light_off);
        flashlightOffDrawable.setBounds(0, 0,
                flashlightOffDrawable.getMinimumWidth(),
                flashlightOffDrawable.getMinimumHeight());
        this.rewakeCameraLight = (ImageButton) findViewById(R.id.rewake_camera_light);
        this.rewakeCameraLight.setOnClickListener(this);

        this.rewakeCameraHandInput = (TextView) findViewById(R.id.rewake_camera_hand_input);
        this.rewakeCameraHandInput.setOnClickListener(this);

        this.rewakeCameraLocal = (TextView) findViewById(R.id.tv_choose_local_image);
        this.rewakeCameraLocal.setOnClickListener(this);

        this.rewakeCameraTipsView = findViewById(R.id.rewake_camera_tips_view);

        this.rewakeCameraTipsViewTitle = (TextView) findViewById(R.id.rewake_camera_tips_view_title);
        this.rewakeCameraTipsViewTips = (TextView) findViewById(R.id.rewake_camera_tips_view_tips);
        this.rewakeCameraTipsViewExample = (ImageView) findViewById(R.id.rewake_camera_tips_view_example);

        this.mPreviewView = (PreviewView) findViewById(R.id.camera_finder);
        this.mPreviewLayout = (FrameLayout) findViewById(R.id.camera_finder_layout);
        this.mImageView = (ImageView) findViewById(R.id.camera_finder_image);
        this.cameraCaptureIv = (ImageView) findViewById(R.id.camera_capture_iv);
        this.cameraCaptureIv.setOnClickListener(this);
        this.multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        this.cameraCloseViewLayout = findViewById(R.id.camera_close_view_layout);
        this.cameraCloseViewLayout.setOnClickListener(this);
        this.imgCenter = (ImageView) findViewById(R.id.img_center);
        this.left = findViewById(R.id.left);
        this.right = findViewById(R.id.right);
        this.top = findViewById(R.id.top);
        this.bottom = findViewById(R.id.bottom);

        // The permission request is only issued here, and initCamera runs straight after it rather
        // than from the success callback; if permission is denied, the activity finishes.
        initScanCameraPermission();
        initCamera();

        // Set once here, so every later setResult returns the "result" extra.
        intent.putExtra("result", "rewake_back");

    }

    /**
     * 启动相机预览
     */
    private void initCamera() {
        CameraXView.getInstance().startUpCamera(BookRewakeCameraActivity.this, mPreviewView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started again on every resume. Because setFlashlightState flips the flag,
        // a torch that was on is switched off here, and the flag ends up false.
        initCamera();
        if (isFlashlightOpen) {
            setFlashlightState();
        }
        // Chooses the page-view tracking label by the launching request code; any other value,
        // including the 10001 default, is logged with the fallback label.
        if (requestCode == 10017) {
            MainTrack.pvOCRBookRewakeCameraActivityTrack("协议（权益兑换）");
        } else if (requestCode == 10009) {
            MainTrack.pvOCRBookRewakeCameraActivityTrack("书架");
        } else if (requestCode == 100015) {
            MainTrack.pvOCRBookRewakeCameraActivityTrack("我的");
        } else {
            MainTrack.pvOCRBookRewakeCameraActivityTrack("其他");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_capture_iv) {
            onCaptureClick();
        } else if (v.getId() == R.id.camera_close_view_layout) {
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.rewake_camera_light) {
            setFlashlightState();
        } else if (v.getId() == R.id.rewake_camera_hand_input) {
            // Manual entry is opened with this screen's requestCode, so its result comes back
            // through onActivityResult and can trigger the "rewake_back" pass-through.
            ARouter.getInstance().build("/user/BookRewakeActivity").navigation(BookRewakeCameraActivity.this, this.requestCode);
        } else if (v.getId() == R.id.tv_choose_local_image) {
            selectImage();
        }
    }

    /**
     * Asks for camera permission. Either kind of denial shows the PermissionUtils failure message
     * and then closes the screen.
     */
    public void initScanCameraPermission() {
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                BookLogger.e(TAG, "intPermission");
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookRewakeCameraActivity.this);
                BookRewakeCameraActivity.this.finish();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny,
                                                                    List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, BookRewakeCameraActivity.this);
                BookRewakeCameraActivity.this.finish();
            }
        }, false, false, new String[]{PermissionStr.CAMERA});
    }

    /**
     * The flag is flipped before CameraXView is asked to change the torch, and the button's
     * selected state is set from the isOpen value the listener reports.
     */
    private void setFlashlightState() {
        isFlashlightOpen = !isFlashlightOpen;
        CameraXView.getInstance().openFlashlight(isFlashlightOpen, new CameraXViewFlashlightListener() {
            @Override
            public void onIsOpen(boolean isOpen) {
                if (rewakeCameraLight != null) {
                    rewakeCameraLight.setSelected(isOpen);
                }
            }
        });
    }

    /**
     * The sound player is created on the first tap, reused for later taps and released in
     * onDestroy.
     */
    public void onCaptureClick() {
        if (mBookAudioManager == null) {
            mBookAudioManager = new BookAudioManager(BookRewakeCameraActivity.this);
        }
        mBookAudioManager.playSound(R.raw.camera_click);
        // The outcome arrives through this activity as CameraXViewListener, in onTakePictureSaved
        // or onTakePictureError.
        CameraXView.getInstance().takePhoto(false, BookRewakeCameraActivity.this);

        // 拍照时预览区域短暂白屏闪烁
        if (mPreviewLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Screen-flash effect: the white foreground appears 100 ms after the tap and is
            // cleared 50 ms later, so the preview is white from about 100 to 150 ms.
            // View.setForeground needs API 23, which is why there is a version check.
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

    @Override
    protected int getLayout() {
        return R.layout.main_rewake_camera;
    }

    @Override
    protected BookRewakeCameraActivityPresenter getPresenter() {
        return new BookRewakeCameraActivityPresenter(this);
    }

    @Override
    protected void onDestroy() {
        if (mBookAudioManager != null) {
            mBookAudioManager.close();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The camera is released here rather than in onDestroy, so it stops as soon as any close
        // path runs: the close button, back, permission denial or the "rewake_back" pass-through.
        CameraXView.getInstance().onDestroy();
        super.finish();
    }

    @Override
    public void onTakePictureSaved(@NonNull Uri savedUri) {

        // A capture turns the torch off by flipping the flag, before any validation, so the torch
        // goes off even when the Uri is then rejected.
        if (isFlashlightOpen) {
            setFlashlightState();
        }

        // An empty result returns quietly, and the camera UI stays as it is.
        if (savedUri == null || TextUtils.isEmpty(savedUri.getPath())) {
            return;
        }

        String filePath = getRealPathFromUri(savedUri);

        if (ObjectUtils.isEmpty(filePath)) {
            return;
        }

        // UI work is posted to the main handler and skipped if the screen is already finishing.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (mImageView == null) {
                        return;
                    }
                    try {
                        showLoadingView();
                        mImageView.setVisibility(View.VISIBLE);
                        // The picked or captured image is shown in mImageView. The path goes
                        // through CommonUtil.getAliPicUrl together with the screen width and
                        // height.
                        ImageLoadingUtil.loadImg(BookRewakeCameraActivity.this,
                                CommonUtil.getAliPicUrl(filePath,
                                        ScreenUtil.getScreenWidth(mContext),
                                        ScreenUtil.getScreenHeight(mContext)),
                                mImageView);
                        // Compression runs off the main thread; onSuccess checks isFinishing and
                        // the view again because the screen may have closed while it ran.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                            @Override
                            public File doInBackground() throws Throwable {
                                return getCompressResultFile(filePath);
                            }

                            @Override
                            public void onSuccess(File result) {
                                if (isFinishing()) {
                                    return;
                                }

                                if (mPreviewLayout == null) {
                                    return;
                                }

                                // The camera UI is hidden before the upload starts; it only comes
                                // back through setCameraOn, which is called from the server
                                // callbacks or showScanOrUploadImageFailure.
                                setCameraOff();

                                // getCompressResultFile returns null when the source file is
                                // missing, and that case ends in the file-missing toast.
                                if (null != result && FileUtil.fileExits(result)) {
                                    try {
                                        getOssImgUrl(result);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showScanOrUploadImageFailure(R.string.main_rewake_camera_file_no_exists);
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 根据Uri获取图片文件的绝对路径
     */
    public String getRealPathFromUri(Uri contentUri) {
        // A "file" Uri is used as is. Any other Uri is looked up in the MediaStore DATA column,
        // and the result is null when there is no cursor or no row. getColumnIndexOrThrow throws
        // if the provider lacks that column.
        if (ObjectUtils.isNotEmpty(contentUri.getPath()) && "file".equals(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public void onTakePictureError(@NonNull ImageCaptureException exception) {
        // A capture error is only logged; setCameraOff has not run yet, so the screen stays in
        // camera mode.
        BookLogger.e(TAG, "拍照失败--onErrorCode== " + exception.getImageCaptureError() + "--onError== " + exception.getMessage());
    }

    @Override
    public void serverDataSuccess(BookRewakeCode bookRewakeCode) {
        // A JSON config string from AESUtils.getASEDomain is parsed into a Domain, and its k and i
        // fields are used to decode both the code and the password before they are passed to the
        // manual-entry screen.
        String data = AESUtils.getASEDomain();
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(data, BookComConfigBean.Domain.class);
        String code = AESUtils.decode(bookRewakeCode.code, domain.k, domain.i);
        String password = AESUtils.decode(bookRewakeCode.password, domain.k, domain.i);
        ARouter.getInstance().build("/user/BookRewakeActivity")
                .withString("wake_request_code", code)
                .withString("wake_request_password", password)
                .withInt("wake_request_code_watch_key", requestCode)
                .navigation(BookRewakeCameraActivity.this, requestCode);
        // The camera UI is restored 1.5 s later, so it is ready if the user comes back from the
        // manual-entry screen.
        setCameraOn();
    }

    @Override
    public void serverDataFailure(String bookException) {
        BookLogger.e(TAG, bookException);
        // The scan-failure state is shown now, and setCameraOn switches back to content after its
        // delay.
        showErrorView();
        setCameraOn();
    }

    @Override
    public void showLoadingView() {
        if (multipleStatusView != null) {
            multipleStatusView.showScaning();
        }
    }

    @Override
    public void showErrorView() {
        if (multipleStatusView != null) {
            multipleStatusView.showScaningFailure();
        }
    }

    @Override
    public void showContentView() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
    }

    /**
     * Runs 1500 ms later and restores every view that setCameraOff hid, hiding the captured image.
     * It dereferences the fields without null checks, so it relies on onViewCreate having bound
     * all of them.
     */
    private void setCameraOn() {
        ThreadUtils.getMainHandler().postDelayed(() -> {
            mImageView.setVisibility(View.INVISIBLE);
            mPreviewLayout.setVisibility(View.VISIBLE);
            cameraCaptureIv.setVisibility(View.VISIBLE);
            imgCenter.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            rewakeCameraLight.setVisibility(View.VISIBLE);
            rewakeCameraHandInput.setVisibility(View.VISIBLE);
            rewakeCameraTipsView.setVisibility(View.VISIBLE);
            rewakeCameraTipsViewTitle.setVisibility(View.VISIBLE);
            rewakeCameraTipsViewTips.setVisibility(View.VISIBLE);
            rewakeCameraTipsViewExample.setVisibility(View.VISIBLE);
            showContentView();
        }, 1500L);
    }

    /**
     * The preview and the capture button become INVISIBLE and keep their layout space, while the
     * frame overlays, buttons and tips become GONE. It runs at once, unlike setCameraOn.
     */
    private void setCameraOff() {
        mPreviewLayout.setVisibility(View.INVISIBLE);
        cameraCaptureIv.setVisibility(View.INVISIBLE);
        imgCenter.setVisibility(View.GONE);
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        top.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        rewakeCameraLight.setVisibility(View.GONE);
        rewakeCameraHandInput.setVisibility(View.GONE);
        rewakeCameraTipsView.setVisibility(View.GONE);
        rewakeCameraTipsViewTitle.setVisibility(View.GONE);
        rewakeCameraTipsViewTips.setVisibility(View.GONE);
        rewakeCameraTipsViewExample.setVisibility(View.GONE);
    }

    /**
     * 上传图片Oss
     */
    private void getOssImgUrl(File file) throws Exception {
        //上传图片到OSS
        UploadOssConfig ossConfig = new UploadOssConfig.Builder()// 构建
                .setOssCallback(new BookOssCallBack() {
                    // Both upload callbacks return early if the screen is finishing, which leaves
                    // the camera UI hidden.
                    @Override
                    public void onSuccess(String ossImgUrl) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(ossImgUrl)) {
                            // The presenter gets an empty first argument, the uploaded URL and the
                            // current time in milliseconds, and answers through serverDataSuccess
                            // or serverDataFailure.
                            mPresenter.getScanRewakeCode("", ossImgUrl, TimeUtil.getCurrTimeForMSecond());
                        } else {
                            showScanOrUploadImageFailure(R.string.main_rewake_camera_upload_failure);
                            BookLogger.e(TAG, "ossImgUrl is null");
                        }
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // showScanOrUploadImageFailure posts to the main handler, so it can be
                        // called from whatever thread the upload callback runs on.
                        showScanOrUploadImageFailure(R.string.main_rewake_camera_upload_failure);
                    }
                }).setFilePath(file.getAbsolutePath())//文件路径
                .setKey(file.getName())//传递key
                .setBucketType("PHOTO")
                .build();
        // 调用BookOss 上传
        BookOss.getInstance.uploadFile(ossConfig, 0);
    }

    /**
     * The target is <clearable inner dir for "rewakecamera">/dest/<currentTimeMillis>.jpg, so
     * captures in different milliseconds get distinct names; that file name also becomes the
     * upload key. The result is null when the source path is empty or missing; otherwise it is
     * whatever ZpImageUtils.compressImage returns for 1080, 1080 and 100.
     */
    public File getCompressResultFile(String filePath) {
        String finalPath = FileManager
                .getInnerClearAbleFilePath(ContextManager.getContext(), "rewakecamera")
                + File.separator + "dest" + File.separator
                + System.currentTimeMillis() + ".jpg";

        File file = null;
        if (!TextUtils.isEmpty(filePath) && FileUtil.fileExits(new File(filePath))) {
            file = ZpImageUtils.compressImage(filePath, finalPath, 1080, 1080, 100);
        }

        return file;
    }

    /**
     * Shared failure path: it shows the scan-failure state, schedules the 1.5 s camera restore and
     * toasts the given string resource.
     */
    public void showScanOrUploadImageFailure(int stringResourceId) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showErrorView();
                setCameraOn();
                ToastUtils.show(mContext.getResources().getString(stringResourceId));
            }
        });
    }

    /**
     * Asks for storage read and write permission before opening the album through
     * BookCameraHelper. Unlike the camera permission, a denial here only shows the failure message
     * and the screen stays open.
     */
    private void selectImage() {
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                BookCameraHelper cameraHelper = new BookCameraHelper();
                cameraHelper.openAlbum(BookRewakeCameraActivity.this, 1);
                MainTrack.clickPhotoRewakeCameraActivityTrack();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookRewakeCameraActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, BookRewakeCameraActivity.this);
            }
        }, false, false, new String[]{PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE});
    }
}
