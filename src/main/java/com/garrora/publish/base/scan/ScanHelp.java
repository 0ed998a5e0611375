/*
 * Facade that picks one IScanTask implementation from an engine code and forwards each scan and
 * lifecycle call to it. Code 1 picks HwScanTask and code 2 picks ZxingScanTask. Any other value
 * falls through to MlkitScanTask, which is the only task given the Application. A logger in the
 * config is installed into the shared Log singleton; onDestroy clears that singleton and drops the
 * stored callback.
 */
package com.garrora.publish.base.scan;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.base.scan.task.HwScanTask;
import com.garrora.publish.base.scan.task.IScanTask;
import com.garrora.publish.base.scan.task.MlkitScanTask;
import com.garrora.publish.base.scan.task.ZxingScanTask;

public class ScanHelp implements IScanTask {

    private IScanTask mScanTask;

    private OnScanResultCallBack mOnScanResultCallBack;

    public ScanHelp(FragmentActivity context, Application application, int scanEgineType, ScanConfig config) {
        if (scanEgineType == ScanEngineType.TYPE_HW) {
            mScanTask = new HwScanTask(context, config);
        } else if (scanEgineType == ScanEngineType.TYPE_ZXING) {
            mScanTask = new ZxingScanTask(context, config);
        } else {
            mScanTask = new MlkitScanTask(context, application, config);
        }

        // A null config is tolerated here, but it is still passed to the chosen task.
        if (config != null && config.getLogger() != null) {
            com.garrora.publish.base.scan.Log.getInstance().setLog(config.getLogger());
        }
    }

    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        this.mOnScanResultCallBack = onScanResultCallBack;
        // For HwScanTask, registration only happens once createScanView has run; before that the
        // task ignores the callback.
        mScanTask.setOnScanResultCallBack(onScanResultCallBack);
    }

    @Override
    public void resumeContinuouslyScan() {
        mScanTask.resumeContinuouslyScan();
    }

    @Override
    public void pauseContinuouslyScan() {
        mScanTask.pauseContinuouslyScan();
    }

    @Override
    public View createScanView() {
        return this.mScanTask.createScanView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mScanTask.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        this.mScanTask.onResume();
    }

    @Override
    public void onPause() {
        this.mScanTask.onPause();
    }

    @Override
    public void onStart() {
        this.mScanTask.onStart();
    }

    @Override
    public void onStop() {
        this.mScanTask.onStop();
    }

    @Override
    public void onDestroy() {
        // The task is destroyed first; afterwards the callback reference is released and the
        // shared logger is cleared.
        this.mScanTask.onDestroy();
        mOnScanResultCallBack = null;
        com.garrora.publish.base.scan.Log.getInstance().clear();
    }
}
