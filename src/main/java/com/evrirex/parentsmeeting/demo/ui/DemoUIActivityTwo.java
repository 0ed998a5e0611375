/*
 * Second demo activity, built like DemoUIActivityOne but hosting DemoUIFragmentTwo and supplying a
 * ShareData named "stone222". DemoUIFragmentTwo starts this activity from its first button, so
 * each click there starts this activity again with a new fragment.
 */
package com.evrirex.parentsmeeting.demo.ui;

import android.os.Bundle;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.demo.entity.ShareData;

public class DemoUIActivityTwo extends XrsBaseFragmentActivity {
    private static final String name = "NAME";

    DemoUIFragmentOne demoUIFragmentOne;
    DemoUIFragmentTwo demoUIFragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the first demo, the layout and title go to the base before super.onCreate runs.
        setContentViewAndTitle(FRAGMENT_LAYOUT,"测试2");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike the first demo, a new fragment is created on every call instead of reusing an
        // earlier one.
        demoUIFragmentTwo = new DemoUIFragmentTwo();
        // The saved state, or a fresh bundle when there is none, carries NAME = "stone" into the
        // fragment's arguments.
        if(savedInstanceState==null){
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString(name,"stone");
        demoUIFragmentTwo.setArguments(savedInstanceState);
        startFirstFragment(demoUIFragmentTwo);
    }

    @Override
    protected UIData initUIData()
    {
        ShareData shareData = new ShareData();
        shareData.name = "stone222";
        return shareData;
    }

    @Override
    protected void initView() {

    }

	@Override
	protected XrsUiManagerInterface initUi() {
		return null;
	}
}
