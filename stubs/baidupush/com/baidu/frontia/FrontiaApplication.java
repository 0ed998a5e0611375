// Stand-in for the Baidu push SDK's FrontiaApplication: an Application that keeps the context the
// push service is started with (no push service runs here).
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {
    private static Context frontiaContext;

    public static void initFrontiaApplication(Context context) {
        frontiaContext = context;
    }
}
