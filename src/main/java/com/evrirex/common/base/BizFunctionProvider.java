package com.evrirex.common.base;

import android.app.Activity;

import com.evrirex.common.route.module.startParam.ModuleStartParam;
import com.evrirex.lib.xesrouter.route.module.entity.ShareParam;

/**
 * 模块对外提供的业务功能：按启动参数打开模块页面、分享
 */
public interface BizFunctionProvider {

    void startForResult(Activity activity, ModuleStartParam startParam, int requestCode);

    void share(Activity activity, ShareParam param);
}
