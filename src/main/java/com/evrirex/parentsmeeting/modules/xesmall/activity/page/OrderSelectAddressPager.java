/*
 * A pager with no content: initView returns null and initData does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.view.View;

import com.evrirex.common.base.BasePager;

/**
 * 外部选择地址
 */

public class OrderSelectAddressPager extends BasePager {
    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {

    }
}
