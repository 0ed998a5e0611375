// Stand-in for the ShareSDK share framework's entry point: keeps the context it is started with.
// No share platform is reachable here, so nothing is sent.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isInited() {
        return context != null;
    }
}
