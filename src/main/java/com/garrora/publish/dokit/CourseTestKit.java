/*
 * Adds a DoKit debug-panel entry with the shared close icon and the course-test label. Its click
 * sets the shared Constants.APP_STATUS to 1, then routes through ARouter to the course test
 * screen. It does no setup at app start.
 */
package com.garrora.publish.dokit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.Constants;

public class CourseTestKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.drawable.common_aio_close_icon;
    }

    @Override
    public int getName() {
        return R.string.dokit_course_test;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public boolean onClickWithReturn(Activity activity) {
        Constants.APP_STATUS = 1;
        ARouter.getInstance().build("/mk/CoursetTestActivity").navigation();
        return true;
    }
}
