package com.garrora.publish.base.scan.task;

import android.os.Bundle;
import android.view.View;

import com.garrora.publish.base.scan.OnScanResultCallBack;

/**
 * One scan engine (HMS, ML Kit or ZXing): builds its camera view, follows the host's lifecycle
 * and reports decoded text to the callback.
 */
public interface IScanTask {

    View createScanView();

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack);

    void resumeContinuouslyScan();

    void pauseContinuouslyScan();
}
