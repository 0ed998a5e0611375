/*
 * Dispatches a Module or ModuleData to the launcher for its module type. Each public overload
 * wraps a Module in a new ModuleData when needed and may set needDispatcherStart on it. It then
 * calls a private startModule, passing -1 for a missing request code or flag. The Activity path
 * normalizes the request code and picks NativeIModule for type 0 or BrowserModule for type 1. It
 * does nothing for type 2 and shows a toast for any other type. The Fragment path accepts only
 * type 0.
 */
package com.evrirex.common.route.module;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.common.route.module.moduleInterface.IModuleNavigationCallback;

public class ModuleHandler {
    public static final String TAG = "Module";

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     */
    public static void start(Activity activity, Module module) {
        start(activity, new ModuleData(module));
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     */
    public static void start(Activity activity, ModuleData module) {
        // Passes -1 for both: requestCode later becomes 0x7ffe, and a flag of -1 means no intent
        // flag.
        startModule(activity, module, -1, -1);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     * @param needDispatcherStart
     */
    public static void start(Activity activity, Module module, boolean needDispatcherStart) {
        start(activity, new ModuleData(module), needDispatcherStart);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     * @param needDispatcherStart
     */
    public static void start(Activity activity, ModuleData module, boolean needDispatcherStart) {
        // Sets the flag on the caller's ModuleData, so the change stays on that object after the
        // launch.
        module.setNeedDispatcherStart(needDispatcherStart);
        startModule(activity, module, -1, -1);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     */
    public static void start(Activity activity, Module module, int startIntentFlag) {
        start(activity, new ModuleData(module), startIntentFlag);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     */
    public static void start(Activity activity, ModuleData module, int startIntentFlag) {
        startModule(activity, module, -1, startIntentFlag);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     * @param needDispatcherStart
     */
    public static void start(Activity activity, Module module, boolean needDispatcherStart, int startIntentFlag) {
        start(activity, new ModuleData(module), needDispatcherStart, startIntentFlag);
    }

    /**
     * 普通启动模块
     *
     * @param activity
     * @param module
     * @param needDispatcherStart
     */
    public static void start(Activity activity, ModuleData module, boolean needDispatcherStart, int startIntentFlag) {
        module.setNeedDispatcherStart(needDispatcherStart);
        startModule(activity, module, -1, startIntentFlag);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity    Activity
     * @param requestCode requestcode 小于0时使用0x7ffe
     */
    public static void startForResult(Activity activity, Module module, int requestCode) {
        startForResult(activity, new ModuleData(module), requestCode);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity    Activity
     * @param requestCode requestcode 小于0时使用0x7ffe
     */
    public static void startForResult(Activity activity, ModuleData module, int requestCode) {
        // Negative codes are replaced by 0x7ffe in startModuleForResult; for example, -5 launches
        // with 0x7ffe.
        startModule(activity, module, requestCode, -1);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity    Activity
     * @param requestCode 小于0时使用0x7ffe
     */
    public static void startForResult(Activity activity, Module module, int requestCode, boolean needDispatcherStart) {
        startForResult(activity, new ModuleData(module), requestCode, needDispatcherStart);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity    Activity
     * @param requestCode 小于0时使用0x7ffe
     */
    public static void startForResult(Activity activity, ModuleData module, int requestCode, boolean needDispatcherStart) {
        module.setNeedDispatcherStart(needDispatcherStart);
        startModule(activity, module, requestCode, -1);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity        Activity
     * @param requestCode     requestcode 小于0时使用0x7ffe
     * @param startIntentFlag intent flag
     */
    public static void startForResult(Activity activity, Module module, int requestCode, int startIntentFlag) {
        startModule(activity, new ModuleData(module), requestCode, startIntentFlag);
    }

    /**
     * 启动模块，然后统一传递requestcode
     *
     * @param activity        Activity
     * @param requestCode     requestcode 小于0时使用0x7ffe
     * @param startIntentFlag intent flag
     */
    public static void startForResult(Activity activity, ModuleData module, int requestCode, int startIntentFlag) {
        startModule(activity, module, requestCode, startIntentFlag);
    }

    /**
     * Fragment启动模块方法
     *
     * @param fragment    Fragment
     * @param requestCode requestcode
     */
    public static void startForResult(Fragment fragment, Module module,
                                      int requestCode) {
        // Fragment overloads go to the Fragment startModule, which never uses a start flag and
        // throws for any type other than native.
        startModule(fragment, new ModuleData(module), requestCode);
    }

    public static void startForResult(Fragment fragment, ModuleData moduleData,
                                      int requestCode) {
        startModule(fragment, moduleData, requestCode);
    }

    /**
     * Fragment启动模块方法
     *
     * @param fragment    Fragment
     * @param requestCode requestcode
     */
    public static void startForResult(Fragment fragment, Module module,
                                      int requestCode, boolean needDispatcherStart) {
        startForResult(fragment, new ModuleData(module), requestCode, needDispatcherStart);
    }

    public static void startForResult(Fragment fragment, ModuleData moduleData,
                                      int requestCode, boolean needDispatcherStart) {
        moduleData.setNeedDispatcherStart(needDispatcherStart);
        startModule(fragment, moduleData, requestCode);
    }

    /**
     * requestCode is passed on as given, without the 0x7ffe replacement the Activity path makes,
     * and NativeIModule gets no callback.
     */
    private static void startModule(Fragment fragment, ModuleData module, int requestCode) {
        // Fragment只支持启动原生模块
        if (module.getModuleType() != 0) {
            // IllegalAccessError is an Error, so a catch of Exception around these calls does not
            // catch it.
            throw new IllegalAccessError("used the wrong start method , this method can only start native module.");
        }
        new NativeIModule(fragment, module, null).start(requestCode, -1);
    }

    private static void startModule(Activity activity, ModuleData data, int requestCode, int startIntentFlag) {
        // No callback is supplied here, so the launcher's mCallback is null.
        startModuleForResult(activity, data, requestCode, startIntentFlag, null);
    }

    private static void startModuleForResult(Activity activity, ModuleData data, int requestCode,
    										 int startIntentFlag, IModuleNavigationCallback callback) {
        // Example: a requestCode of -1 becomes 0x7ffe, while codes of 0 and above are kept.
        requestCode = requestCode >= 0 ? requestCode : 0x7ffe;
        switch (data.getModuleType()) {
            case 0:
                new NativeIModule(activity, data, callback).start(requestCode, startIntentFlag);
                break;

            case 1:
                new BrowserModule(activity, data, callback).start(requestCode, startIntentFlag);
                break;
            // Type 2 is accepted but starts nothing and calls no callback.
            case 2:

                break;
            default:
                // An unknown type shows a short toast on the given activity and reports onLost
                // when a callback exists.
                Toast.makeText(activity, " 启动失败,请检查！", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onLost(data);
                }
                break;
        }
    }
}
