/*
 * Test screen reachable through the router path "/fragment/test" that shows a single
 * StudyCenterFragment in its layout container. onCreate sets the layout and adds the fragment; the
 * other base-class hooks either return null or do nothing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment.StudyCenterFragment;

/**
 * 类描述：Fragment测试Activity
 */
@Route(path = "/fragment/test")
public class FragmentTestActivity extends XrsBaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_test);

        FragmentManager fm = getSupportFragmentManager();
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when onCreate returns.
        FragmentTransaction transaction = fm.beginTransaction();
        StudyCenterFragment studyCenterFragment = new StudyCenterFragment();
        transaction.add(R.id.fragdfdfd, studyCenterFragment);
        transaction.commit();
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        // Returns null, so no UI manager is supplied to the base class, and initUIData likewise
        // supplies no UI data.
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }
}
