/*
 * Handles a route dispatch by calling XiaoSouTi.startModule with the given activity, which
 * registers with and opens the photo service. The bundle and request code are not used.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.xiaosouti;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.contentcenter.xiaosoutiques.XiaoSouTi;

public class XiaoSouTiDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity context, Bundle bundle, int requestCode) {
        XiaoSouTi.startModule(context);
    }
}
