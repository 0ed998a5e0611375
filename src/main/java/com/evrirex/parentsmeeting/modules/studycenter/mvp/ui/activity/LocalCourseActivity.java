/*
 * Shows one fragment, obtained from OtherModuleEnter, in a container of its own layout under a
 * title bar. It also subscribes itself to the event bus for its lifetime. start launches it.
 * onCreate sets the layout, adds the fragment and registers, and onDestroy unregisters, so each
 * registration is paired with one unregistration.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.AppTitleBar;

public class LocalCourseActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is already in place when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_local_course_study);
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    protected void initView() {
        mTitleBar = new AppTitleBar(this,getString(R.string.title_local_course));
        FragmentManager manager = getFragmentManager();
        FragmentTransaction action = manager.beginTransaction();
        Fragment fragment = OtherModuleEnter.createLocalCourseFragment();
        action.add(R.id.fl_add_local_course_container, fragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved; in that
        // case the transaction may be lost if the activity is later restored.
        action.commitAllowingStateLoss();
    }

    private void initEvent() {
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }



    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LocalCourseActivity.class));
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // The base defaults are applied first, then overridden with an enabled status bar in a
        // fixed color.
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }
}
