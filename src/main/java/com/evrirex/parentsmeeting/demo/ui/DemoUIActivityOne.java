/*
 * Demo activity that hosts DemoUIFragmentOne as its first fragment and supplies a ShareData named
 * "stone111" as its UI data. Its onCreate hands the layout and title to the base class before
 * super.onCreate runs, then sets a simple title. initData passes the fragment a bundle with NAME
 * set to "stone". initUi returns null, so this activity builds no screen-state handler of its own.
 */
package com.evrirex.parentsmeeting.demo.ui;

import android.os.Bundle;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.share.R;
import com.evrirex.parentsmeeting.demo.entity.ShareData;

public class DemoUIActivityOne extends XrsBaseFragmentActivity {

    private static final String name = "NAME";

    DemoUIFragmentOne demoUIFragmentOne;
    DemoUIFragmentTwo demoUIFragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and title are given to the base before super.onCreate runs, while
        // setSimpleTitle is called after it.
        setContentViewAndTitle(FRAGMENT_LAYOUT,"测试1");
        super.onCreate(savedInstanceState);
        setSimpleTitle("stone", R.color.COLOR_666666);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reuses the fragment if this activity already created one, so a repeated call keeps the
        // same instance.
        if(demoUIFragmentOne==null){
            demoUIFragmentOne = new DemoUIFragmentOne();
        }
        // The saved-state bundle itself becomes the fragment's arguments. With no saved state a
        // fresh bundle is used, so the arguments then hold only NAME = "stone".
        if(savedInstanceState==null){
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString(name,"stone");
        demoUIFragmentOne.setArguments(savedInstanceState);
        startFirstFragment(demoUIFragmentOne);
    }

    /**
     * The demo fragments cast their UI data to ShareData, so this must stay a ShareData. Its name
     * is shown until a download position has been stored.
     */
    @Override
    protected UIData initUIData()
    {
        ShareData shareData = new ShareData();
        shareData.name = "stone111";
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
