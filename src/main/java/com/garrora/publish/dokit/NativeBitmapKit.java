/*
 * Adds a DoKit debug-panel entry with the OOM-test label. Its click starts TestBitmapActivity with
 * an explicit Intent from the given activity. It leaves Constants.APP_STATUS untouched and does no
 * setup at app start.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;
import com.garrora.publish.dokit.activity.TestBitmapActivity;

public class NativeBitmapKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_oom_test;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        activity.startActivity(new Intent(activity,TestBitmapActivity.class));
        return true;
    }
}
