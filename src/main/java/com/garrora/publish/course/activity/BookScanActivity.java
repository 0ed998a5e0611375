/*
 * Scans QR codes, either live through ScanHelp or from one image picked in the album. onCreate
 * builds a ScanConfig with continuous scanning, a centred square bounding box and a logger bridge.
 * It picks the engine from a cloud-control value and places the engine's view into the layout.
 * Each lifecycle callback is forwarded to ScanHelp. Live results, and codes decoded from a picked
 * image with HMS ScanUtil, both reach onScanResult. That method pauses scanning and then either
 * routes classroom test URLs, opens the result page for codes that pass the rule check, or resumes
 * scanning after one second.
 */
package com.garrora.publish.course.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.garrora.book.matisse.Matisse;
import com.garrora.publish.base.scan.ILogger;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.base.scan.ScanHelp;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.camera.BookCameraHelper;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Description :二维码扫描页面
 */

@SuppressWarnings("rawtypes")
public class BookScanActivity extends BaseActivity implements View.OnClickListener, OnScanResultCallBack {
    private final String TAG = getClass().getSimpleName();
    private final long scan_wait_time = 2 * 1000L;
    private ImageView chooseImage ;
    private View closeLayout;
    ConstraintLayout zxingScanParent;
    private ScanHelp mScanHelp;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanConfig mScanConfig = new ScanConfig.Builder()
                .setContinuouslyScan(true)
                .setBoundingBox(getScanRect())
                .setLogger(new ILogger() {
                    @Override
                    public void log(Integer level, String message, Object... obj) {
                       // Release-level scanner messages are logged at info level; all others go to
                       // debug.
                       if (level == ILogger.LEVEL.Companion.getRELEASE()){
                           BookLogger.i(message);
                       }else {
                           BookLogger.d(message);
                       }
                    }
                }).build();
        String scanType = BookCloudControlManager.getInstance.getScanType();
        BookLogger.d(TAG ,"当前扫码引擎"+scanType);
        // The engine value must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and onCreate fails.
        mScanHelp = new ScanHelp(this, ContextManager.getApplication(), Integer.parseInt(scanType), mScanConfig);
        View scanView = mScanHelp.createScanView();
        mScanHelp.onCreate(savedInstanceState);
        mScanHelp.setOnScanResultCallBack(this);
        // -1 is MATCH_PARENT, so the scan view fills the parent in both directions.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
        if (zxingScanParent != null && scanView != null){
            // Index 0 puts the camera view beneath the parent's other children, so overlays stay
            // visible above it. The view is added only when both the parent and the scan view
            // exist.
            zxingScanParent.addView(scanView, 0, params);
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this , false);
        initView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initView() {
        closeLayout = findViewById(R.id.scan_close_iv);
        closeLayout.setOnClickListener(this);
        chooseImage = findViewById(R.id.iv_scan_choose_local);
        chooseImage.setOnClickListener(this);
        zxingScanParent = findViewById(R.id.fl_zxing_parent);
    }

    private void initCaptureHelper(){
    }

    private Rect getScanRect() {
        float density = getResources().getDisplayMetrics().density;
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        Rect mCropRect = new Rect();
        // Centres a square 300 dp on a side. For example, at density 3 on a 1080x2340 screen the
        // side is 900 px, giving left 90, right 990, top 720 and bottom 1620.
        mCropRect.left = windowWidth / 2 - (int) (300 * density) / 2;
        mCropRect.right = windowWidth / 2 + (int) (300 * density) / 2;
        mCropRect.top = windowHeight / 2 - (int) (300 * density) / 2;
        mCropRect.bottom = windowHeight / 2 + (int) (300 * density) / 2;
        return mCropRect;
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (mScanHelp != null){
            mScanHelp.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScanHelp != null){
            mScanHelp.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mScanHelp != null){
            mScanHelp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mScanHelp != null){
            mScanHelp.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mScanHelp != null){
            mScanHelp.onDestroy();
        }

    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs; a view id matches at most one of them.
        if (view.getId() == R.id.scan_close_iv){
            finish();
        }
        if (view.getId() == R.id.iv_scan_choose_local){
            selectImage();
        }

    }

    /**
     * 从图像中识别QR码
     */
    private void recognizeQRCodeFromImage(Bitmap bitmap) {
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                .create();
        //解码信息
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(
               this ,
                bitmap, options);
        // Every decoded code is passed on, not only the first one.
        List<HmsScan> scanResultList = Arrays.asList(hmsScans);
        processScannedCodes(scanResultList);
    }

    private void processScannedCodes(List<HmsScan> scanResultList) {
        if (ObjectUtils.isNotEmpty(scanResultList)) {
            // Each code with a non-empty value goes through onScanResult, so an image holding
            // several codes can trigger several navigations or toasts. An empty list only gives a
            // "nothing recognised" toast.
            for (HmsScan hmsScan : scanResultList) {
                String result = hmsScan.getOriginalValue();
                if (ObjectUtils.isNotEmpty(result)) {
                    onScanResult(result);
                    BookLogger.i(TAG ,"HW-识别到信息: " + result);
                }
            }
        } else {
            ToastUtils.show("未识别到信息");
            BookLogger.e(TAG ,"HW-未识别到信息");
        }
    }


    private void selectImage() {
        // Storage read and write permissions are requested first. The album opens only after they
        // are granted; a denial, including "don't ask again", is passed to
        // PermissionUtils.permissionFailure.
        PermissionUtils.requestPermission(BookScanActivity.this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //选择相册
                BookCameraHelper cameraHelper = new BookCameraHelper();
                cameraHelper.openAlbum(BookScanActivity.this , 1);
                PaiPiTrackUtil.clickQRPhotoAlbum();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookScanActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionsAskNeverAgain) {
                PermissionUtils.permissionFailure(permissions, permissionsAskNeverAgain, BookScanActivity.this);
            }
        }, false, false, new String[]{PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * @param rawResult 识别的结果
     */
    @Override
    public void onScanResult(String rawResult) {
        if (mScanHelp != null){
            // Pausing stops further live results from arriving while this one is handled. A result
            // that passes the rule check closes the page; a failed check resumes scanning after a
            // delay.
            mScanHelp.pauseContinuouslyScan();
        }
        BookLogger.i(TAG ,"二维码识别内容：" + rawResult);
        // Classroom test URLs are checked before the general rule. They open the classroom page
        // with the raw text as its config and return without finishing this page or resuming
        // scanning.
        if (BookCloudControlManager.getInstance.isScanCocosTestUrl(rawResult)) {
            BookLogger.i(TAG ,"courseWareUrl==:" + rawResult);
            ARouter.getInstance().build("/mk/ClassroomActivity")
                    .withString("key_json_config", rawResult)
                    .withString("key_scene_type", "1")
                    .withString("key_my_works", "")
                    .navigation();
            return;
        }
        if (!TextUtils.isEmpty(rawResult) &&
                BookCloudControlManager.getInstance.isScanRuleCheck(rawResult)){
            Intent returnIntent = new Intent();
            returnIntent.putExtra("san_result", rawResult);
            BookLogger.i(TAG ,"rawResult== " + rawResult);
            // Passes the raw result together with the scan web URL to the result page, then
            // finishes so that back navigation does not return to the scanner.
            ARouter.getInstance().build("/course/BookScanResultMainActivity")
                    .withString("san_result", rawResult)
                    .withString("web_url_load_key", H5WebConfig.getScanUrl())
                    .navigation();
            finish();
        } else {
            //重新开启二维码识别
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanHelp.resumeContinuouslyScan();
                }
            }, 1000);
            ToastUtils.show(getResources().getString(R.string.common_scan_error_txt));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10014 that carry data are handled. Only the first picked
        // Uri is decoded, and a Uri that yields no bitmap is ignored without any message.
        if (requestCode == 10014 && ObjectUtils.isNotEmpty(data)) {
            List<Uri> pathList = Matisse.obtainResult(data);
            if (ObjectUtils.isNotEmpty(pathList)){
                Uri uri = pathList.get(0);
                Bitmap bitmap = BitmapUtils.uriToBitmap(this, uri);
                if (ObjectUtils.isNotEmpty(bitmap)){
                    recognizeQRCodeFromImage(bitmap);
                }
            }
        }
    }
}
