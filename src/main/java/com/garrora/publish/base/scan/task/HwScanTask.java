/*
 * Scan task backed by HMS Scan Kit's RemoteView, limited to QR codes. createScanView inflates a
 * container layout, inserts the RemoteView and prepares a BeepManager from the config. Every other
 * method is a no-op until then, because checkValid requires mScanView to be a RemoteView. So
 * createScanView must run before setOnScanResultCallBack and the lifecycle forwards. On a result
 * it beeps or vibrates per the config and reports only the first decoded value.
 */
package com.garrora.publish.base.scan.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.BeepManager;

public class HwScanTask implements IScanTask {

    private Context mContext;
    private ScanConfig mScanConfig;
    private View mScanView;
    private BeepManager beepManager;

    public HwScanTask(Context context, ScanConfig config) {
        this.mContext = context;
        this.mScanConfig = config;
    }

    @Override
    public View createScanView() {
        // Inflated with no parent, so the caller must attach the returned group to its own layout.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.hw_sacn_content, null);
        // mContext must be an Activity; the cast throws otherwise.
        mScanView = new RemoteView.Builder().setContext((Activity) mContext)
                .setBoundingBox(mScanConfig.getBoundingBox())
                .setFormat(HmsScan.QRCODE_SCAN_TYPE)
                .setContinuouslyScan(mScanConfig.isContinuouslyScan())
                .build();

        // Index 0 puts the camera view beneath the layout's other children in drawing order.
        viewGroup.addView(mScanView, 0);
        // Created together with the view. A result callback needs the view before it can be
        // registered, so beepManager already exists when results arrive.
        beepManager = new BeepManager(mContext);
        beepManager.setPlayBeep(mScanConfig.isPlayBeep());
        beepManager.setVibrate(mScanConfig.isVibrate());
        return viewGroup;
    }

    @Override
    public void resumeContinuouslyScan() {
        // Does nothing until createScanView has set mScanView.
        if (checkValid()) {
            ((RemoteView) mScanView).resumeContinuouslyScan();
        }
    }

    @Override
    public void pauseContinuouslyScan() {
        if (checkValid()) {
            ((RemoteView) mScanView).pauseContinuouslyScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (checkValid()) {
            ((RemoteView) mScanView).onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (checkValid()) {
            ((RemoteView) mScanView).onResume();
        }
    }

    @Override
    public void onPause() {
        if (checkValid()) {
            ((RemoteView) mScanView).onPause();
        }
    }

    @Override
    public void onStart() {
        if (checkValid()) {
            ((RemoteView) mScanView).onStart();
        }
    }

    @Override
    public void onStop() {
        if (checkValid()) {
            ((RemoteView) mScanView).onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (checkValid()) {
            ((RemoteView) mScanView).onDestroy();
        }
    }

    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack
                                                onScanResultCallBack) {
        // A callback set before createScanView is discarded, not stored for later.
        if (checkValid()) {
            ((RemoteView) mScanView).setOnResultCallback(new OnResultCallback() {
                @Override
                public void onResult(HmsScan[] result) {
                    //判断是否解码成功及对解码结果进行处理
                    if (result != null && result.length > 0 && onScanResultCallBack != null) {
                        beepManager.playBeepSoundAndVibrate();
                        onScanResultCallBack.onScanResult(result[0].originalValue);
                    }
                }
            });
        }
    }

    /**
     * instanceof is already false for null, so this is true only once the RemoteView exists.
     */
    private boolean checkValid() {
        return mScanView != null && mScanView instanceof RemoteView;
    }
}
