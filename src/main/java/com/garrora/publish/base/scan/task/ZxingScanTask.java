/*
 * Wraps a DefaultCameraScan as a scan task with a ZXing multi-format analyzer. createScanView
 * builds the camera scan, and every later call goes through checkValid, so each method does
 * nothing until the view exists. onCreate sets up decoding and starts the camera, onDestroy
 * releases it, and the continuous-scan methods switch frame analysis on or off.
 */
package com.garrora.publish.base.scan.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.CameraScan;
import com.garrora.publish.zxing.DecodeConfig;
import com.garrora.publish.zxing.DecodeFormatManager;
import com.garrora.publish.zxing.DefaultCameraScan;
import com.garrora.publish.zxing.analyze.MultiFormatAnalyzer;

public class ZxingScanTask implements IScanTask {
    private DefaultCameraScan mCameraScan;

    private Context mContext;
    private ScanConfig mScanConfig;


    public ZxingScanTask(Context context, ScanConfig scanConfig) {
        mContext = context;
        mScanConfig = scanConfig;
    }


    @Override
    public View createScanView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zxing_scan_content, null);
        PreviewView previewView = view.findViewById(R.id.previewView);
        // The context is cast to FragmentActivity, so constructing this task with any other
        // context makes this call throw ClassCastException.
        mCameraScan = new DefaultCameraScan((FragmentActivity) mContext, previewView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (checkValid()) {
            //设置分析器
            DecodeConfig decodeConfig = new DecodeConfig();
            // Only two-dimensional formats are decoded, and the analyzer works on an area at ratio
            // 0.8 of the frame.
            decodeConfig.setHints(DecodeFormatManager.TWO_DIMENSIONAL_HINTS)
                    .setAreaRectRatio(0.8f);

            // Beep and vibration come from the config; both zoom modes are off, and frames are
            // analyzed from the start only in continuous-scan mode.
            mCameraScan.setPlayBeep(mScanConfig.isPlayBeep())
                    .setVibrate(mScanConfig.isVibrate())
                    .setNeedAutoZoom(false)
                    .setNeedTouchZoom(false)
                    .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                    .setAnalyzeImage(mScanConfig.isContinuouslyScan());
            mCameraScan.startCamera();
        }

    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (checkValid())
            mCameraScan.release();
    }

    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        // Calling this before createScanView has no effect, because the callback has nowhere to
        // go.
        if (checkValid())
            mCameraScan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
                @Override
                public boolean onScanResultCallback(Result result) {
                    // A null result or null callback is skipped silently.
                    if (onScanResultCallBack != null && result != null) {
                        onScanResultCallBack.onScanResult(result.getText());
                    }
                    return true;
                }
            });
    }

    @Override
    public void resumeContinuouslyScan() {
        // Turns frame analysis back on after pauseContinuouslyScan.
        if (checkValid())
            mCameraScan.setAnalyzeImage(true);
    }

    @Override
    public void pauseContinuouslyScan() {
        if (checkValid())
            mCameraScan.setAnalyzeImage(false);
    }

    /**
     * True once createScanView has built the camera scan.
     */
    private boolean checkValid() {
        return mCameraScan != null;
    }
}
