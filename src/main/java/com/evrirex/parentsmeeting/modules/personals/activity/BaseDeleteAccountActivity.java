package com.evrirex.parentsmeeting.modules.personals.activity;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * 注销账号各页的基类：请求期间显示锁屏加载，结束后收起
 */
public class BaseDeleteAccountActivity extends XesBaseActivity {

    private DataLoadEntity loadingEntity;

    protected void startLoading() {
        if (loadingEntity == null) {
            loadingEntity = new DataLoadEntity(this);
        }
        postDataLoadEvent(loadingEntity.beginLoading());
    }

    protected void stopLoading() {
        if (loadingEntity != null) {
            postDataLoadEvent(loadingEntity.webDataSuccess());
        }
    }
}
