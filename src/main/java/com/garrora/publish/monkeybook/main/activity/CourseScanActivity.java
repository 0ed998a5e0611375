/*
 * Scanning screen that hands the first non-empty scanned string back to its caller. onCreate
 * builds a ScanConfig limited to a centred square, picks the scan engine from the cloud-config
 * scan type, creates the ScanHelp view and inserts it into the fl_zxing_parent container. Every
 * lifecycle callback is forwarded to ScanHelp. A result goes back through onScanResult as an
 * Intent extra named result with RESULT_OK, and the close button finishes without a result.
 */
package com.garrora.publish.monkeybook.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.base.scan.ScanHelp;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.R;

public class CourseScanActivity extends BaseActivity implements View.OnClickListener, OnScanResultCallBack {
    private final String TAG = getClass().getSimpleName();

    private View closeLayout;
    private ScanHelp mScanHelp;

    ConstraintLayout zxingScanParent;

    @Override
    protected int getLayout() {
        return R.layout.mk_course_scan_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScanConfig scanConfig = new ScanConfig.Builder()
                .setContinuouslyScan(true)
                .setBoundingBox(getScanRect())
                .build();
        String scanConfigs = BookCloudControlManager.getInstance.getScanType();
        BookLogger.d(TAG, "当前扫码引擎" + scanConfigs);
        // The cloud scan type must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException, and nothing here catches it.
        mScanHelp = new ScanHelp(this, ContextManager.getApplication(), Integer.parseInt(scanConfigs), scanConfig);
        View view = mScanHelp.createScanView();
        mScanHelp.onCreate(savedInstanceState);
        mScanHelp.setOnScanResultCallBack(this);
        // -1 is MATCH_PARENT for both width and height, so the scan view fills the container.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1,-1);
        // The view is added only when initView has already found the container and ScanHelp
        // produced a view; index 0 places it beneath the container's other children, such as the
        // close button.
        if (zxingScanParent != null && view != null) {
            zxingScanParent.addView(view, 0, layoutParams);
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        initView();
    }

    private void initView() {
        closeLayout = findViewById(R.id.scan_close_iv);
        closeLayout.setOnClickListener(this);
        zxingScanParent = findViewById(R.id.fl_zxing_parent);
    }

    /**
     * Builds a square of 300 dp per side centred on the screen. The side is cast to int before it
     * is halved, so with density 2.625 the side is 787 px and each half is 393; on a 1080 px wide
     * screen that gives left 147 and right 933.
     */
    private Rect getScanRect() {
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        int llTop = 300;
        rect.left = width / 2 - ((int) (llTop * density))/2;
        rect.right = width / 2 + ((int) (llTop * density))/2;
        rect.top = height / 2 - ((int) (llTop * density))/2;
        rect.bottom = height / 2 + ((int) (llTop * density))/2;
        return rect;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mScanHelp != null) {
            mScanHelp.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScanHelp != null) {
            mScanHelp.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mScanHelp != null) {
            mScanHelp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScanHelp != null) {
            mScanHelp.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScanHelp != null) {
            mScanHelp.onDestroy();
        }
    }


    @Override
    public void onClick(final View v) {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        if (v.getId() == R.id.scan_close_iv) {
            finish();
        }
    }

    @Override
    public void onScanResult(final String result) {
        // Scanning is paused on every callback, even an empty one; on an empty result the activity
        // neither sets a result nor finishes.
        if (mScanHelp != null) {
            mScanHelp.pauseContinuouslyScan();
        }
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
