package com.evrirex.lib.xesrouter.route.module.provider;

import android.app.Activity;

import com.evrirex.lib.xesrouter.route.module.entity.ShareParam;
import com.evrirex.lib.xesrouter.route.module.startParam.ModuleStartParam;

/**
 * 业务模块对外提供的功能：启动模块、分享
 */
public interface BizFunctionProvider {

    void startForResult(Activity activity, ModuleStartParam startParam, int requestCode);

    void share(Activity activity, ShareParam param);
}
