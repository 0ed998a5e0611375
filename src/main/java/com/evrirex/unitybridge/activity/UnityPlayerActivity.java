/*
 * A pass-through activity that never shows its own content: it sets a transparent, full-screen
 * empty layout, then forwards its launching intent to one of two player activities and finishes at
 * once. A static flag on the main-process service picks the target and is flipped on every launch,
 * so successive launches alternate between the two.
 */
package com.evrirex.unitybridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.databinding.ActivityUnityPlayerBinding;
import com.evrirex.unitybridge.service.UnityMianProcessService1;

public class UnityPlayerActivity extends BaseActivity<BaseViewModel, ActivityUnityPlayerBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing zero for both animations suppresses the transition, so the hand-off is not
        // visible.
        overridePendingTransition(0, 0);
        XesBusinessUtils.setSteep(this, true);
        LinearLayout mLinearLayout = new LinearLayout(this);

        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLinearLayout.setBackgroundColor(this.getColor(R.color.transparent));

        setContentView(mLinearLayout);
        // Changing the class on the same intent keeps its extras and flags, so the target activity
        // receives what the caller sent here.
        Intent intent = getIntent();
        // Alternate between the two player activities on each launch
        if (UnityMianProcessService1.backupProgress) {
            intent.setClass(this, UnityPlayerActivity2.class);
        } else {
            intent.setClass(this, UnityPlayerActivity1.class);
        }
        // For example, with the flag false, this launch goes to UnityPlayerActivity1 and the flag
        // becomes true, so the next launch goes to UnityPlayerActivity2.
        UnityMianProcessService1.backupProgress =!UnityMianProcessService1.backupProgress;
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() so that closing this activity plays no animation either.
        overridePendingTransition(0, 0);
    }

    /**
     * Left empty because all the work happens in onCreate before the activity finishes.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
    }
}
