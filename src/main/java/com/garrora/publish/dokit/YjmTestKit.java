/*
 * Adds a DoKit debug-panel entry with the shared close icon. Its click routes through ARouter to
 * the Yjm test screen. Unlike the other routed kits, it does not set Constants.APP_STATUS, and it
 * does no setup at app start.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;

public class YjmTestKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_yjm_test;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        ARouter.getInstance().build("/yjm/YjmTestActivity").navigation();
        return true;
    }
}
