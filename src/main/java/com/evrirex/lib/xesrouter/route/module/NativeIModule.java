/*
 * Starts a native module screen from an Activity or a Fragment, choosing one of three launch
 * routes. init resolves a target Activity class from the module's subName, or from its module
 * name, and resolves a dispatcher class when the data asks for a dispatcher start. start then runs
 * the dispatcher if one was found. Otherwise it launches the Activity class with an explicit
 * Intent, or falls back to a router path when no class is known. Results reach the navigation
 * callback through onArrival, onFound and onLost, and start depends on the fields that init sets.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.IInterceptor.InterruptCallback;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.common.route.module.moduleInterface.IModuleStarter;
import com.evrirex.common.route.module.startParam.DispatcherActivityParam;
import com.evrirex.lib.xesrouter.route.module.utils.DispatcherManager;
import com.evrirex.lib.xesrouter.route.module.utils.ModulePropertyReflector;
import com.evrirex.lib.xesrouter.route.module.utils.ModuleUtil;

public class NativeIModule extends BaseModule implements IModuleStarter {
    /**
     * Tag used for this class's debug log lines.
     */
    private String TAG = "NativeIModule";

    //目标Activity
    private String mTargetClassName;

    //Dispatcher
    private String mDispatchClassName;

    public NativeIModule(Activity scrActivity, ModuleData moduleData,
                         IModuleNavigationCallback callback) {
        super(scrActivity, moduleData, callback);
    }

    public NativeIModule(Fragment fragment, ModuleData moduleData,
                         IModuleNavigationCallback callback) {
        super(fragment, moduleData, callback);
    }

    @Override
    protected void init() {
        // With no data nothing is resolved, so start falls through normalStart to an onLost
        // callback.
        if (mData == null) {
            return;
        }
        if (mData.getModule() != null) {
            // subName takes priority over the module name when resolving the Activity class.
            if (!TextUtils.isEmpty(mData.getModule().subName)) {
                mTargetClassName = ModuleUtil.getActivityClass(mData.getModule().subName);
            } else {
                mTargetClassName = ModuleUtil.getActivityClass(mData.getModuleName());
            }

            // The target class must be resolved before loadDispatchMethod, because that method
            // chooses its lookup by whether a class was found.
            loadAuth();
            loadDispatchMethod();

        }
    }

    /**
     * 加载权限
     */
    private void loadAuth() {
        if (TextUtils.isEmpty(mTargetClassName)) {

        }
    }

    /**
     * 加载Dispatcher方法
     */
    private void loadDispatchMethod() {
        // When the data does not ask for a dispatcher, mDispatchClassName stays unset and start
        // uses normalStart.
        if (!mData.needDispatcherStart()) {
            return;
        }

        // Without an Activity class, the dispatcher is found by subName or module name; otherwise
        // it is found from the Activity class through mContext.
        if (TextUtils.isEmpty(mTargetClassName)) {//模块名方式
            if (!TextUtils.isEmpty(mData.getModule().subName)) {
                mDispatchClassName =
                        DispatcherManager.getDispatcherByModuleName(mData.getModule().subName);
            } else {
                mDispatchClassName =
                        DispatcherManager.getDispatcherByModuleName(mData.getModuleName());
            }

        } else {//activityClass方式
            mDispatchClassName =
                    DispatcherManager.getDispatcherByActivityClass(mContext, mTargetClassName);
        }
    }

    @Override
    public void start(int requestCode, int startIntentFlag) {
        XesLog.dt(TAG, "start:mDispatchClassName=" + mDispatchClassName);
        // The dispatcher route is taken only when init resolved a dispatcher class name.
        if (TextUtils.isEmpty(mDispatchClassName)) {
            normalStart(requestCode, startIntentFlag);
        } else {
            dispatchStart(requestCode);
        }
    }

    /**
     * 正常启动
     *
     * @param requestCode
     */
    private void normalStart(int requestCode, int startIntentFlag) {
        //用模块名启动
        if (mData != null && TextUtils.isEmpty(mTargetClassName)) {
            //用路由启动
            String path = null;
            // type tags the route as "old" (with the "/xrsmodule" suffix) or "new" (listed in
            // NoXrsModule) for the log call.
            String type = "";
            // With only a module name, the bare name is looked up in NoXrsModule. For example,
            // "fusionlogin" is not listed, so the path becomes "/fusionlogin/xrsmodule".
            if (!TextUtils.isEmpty(mData.getModuleName()) && TextUtils.isEmpty(mData.getModule().subName)) {
                if (!NoXrsModule.isNewModule(mData.getModuleName())) {
                    path = "/" + mData.getModuleName() + "/xrsmodule";
                    type = "old";
                } else {
                    path = "/" + mData.getModuleName();
                    type = "new";
                }
                sendRouteUmsLog(mData.getModuleName(), type);
            } else if (!TextUtils.isEmpty(mData.getModule().subName)) {
                //用路由启动
                path = "/" + mData.getModule().subName + "/" + mData.getModuleName();
                if (!NoXrsModule.isNewModule(path)) {
                    path = path + "/xrsmodule";
                    type = "old";
                } else {
                    type = "new";
                }
                sendRouteUmsLog(path, type);
            }

            // Flags come from initStartType called without an intent. The router callback forwards
            // onArrival, onFound and onLost to mCallback, passing mData instead of the Postcard.
            EvriRexRouter.startModuleForResult(mSrcActivity, path,
                    null, requestCode,
                    initStartType(null, startIntentFlag).getFlags(), mData.getParameter(), new InterruptCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            super.onArrival(postcard);
                            if (mCallback != null) {
                                mCallback.onArrival(mData);
                            }
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            super.onFound(postcard);
                            if (mCallback != null) {
                                mCallback.onFound(mData);
                            }
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if (mCallback != null) {
                                mCallback.onLost(mData);
                            }
                        }
                    });
            // Returning here keeps the Activity-class launch below from also running.
            return;
        }
        //用ActivityClass启动
        if (mData != null && !TextUtils.isEmpty(mTargetClassName)) {
            // An explicit intent: the action is derived from the module name and the class is
            // resolved in mContext's package.
            Intent intent = new Intent();
            intent.setAction(ModuleUtil.getAction(mData.getModuleName()));
            intent.setClassName(mContext, mTargetClassName);
            // 增加启动方式
            initStartType(intent, startIntentFlag);
            if (mData.getParameter() != null) {
                intent.putExtras(mData.getParameter());
            }

            // Any negative request code becomes -1, so -5 is passed as -1.
            if (requestCode < 0) {
                requestCode = -1;
            }
            // An Activity source is preferred over a Fragment. If neither is set, nothing starts
            // and no callback fires before the return below.
            if (mSrcActivity != null) {
                try {
                    mSrcActivity.startActivityForResult(intent, requestCode);
                    // onArrival fires as soon as startActivityForResult returns without throwing.
                    if (mCallback != null) {
                        mCallback.onArrival(mData);
                    }
                } catch (Exception e) {
                    // A failed launch, such as an unresolvable class, is reported as onLost and
                    // shows a retry toast.
                    if (mCallback != null) {
                        mCallback.onLost(mData);
                    }
                    Toast.makeText(mSrcActivity, "启动失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } else if (mSrcFragment != null) {
                try {
                    mSrcFragment.startActivityForResult(intent, requestCode);
                    if (mCallback != null) {
                        mCallback.onArrival(mData);
                    }
                } catch (Exception e) {
                    if (mCallback != null) {
                        mCallback.onLost(mData);
                    }
                    // The toast is skipped when the Fragment has no Context, for example after it
                    // is detached.
                    if (mSrcFragment.getContext() != null) {
                        Toast.makeText(mSrcFragment.getContext(), "启动失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return;
        }

        // Reached only when mData is null, so the callback receives null.
        if (mCallback != null) {
            mCallback.onLost(mData);
        }
    }

    /**
     * dispatcher启动
     */
    private void dispatchStart(int requestCode) {
        //检查网络
        if (mNeedNetwork && !mValidator.checkNetwork()) {
            return;
        }

        //开始dispatcher
        try {
            // Clearing the flag means a later init on the same data skips the dispatcher lookup,
            // so that start takes normalStart.
            mData.setNeedDispatcherStart(false);
            // The module name travels to the dispatcher under "EXTRAKEYMODULENAME". A null
            // parameter bundle throws here and ends in onLost.
            mData.getParameter().putString("EXTRAKEYMODULENAME",
                    mData.getModuleName());
            // Negative request codes are normalised to -1, as in normalStart.
            DispatcherActivityParam param = generateStartParam(requestCode >= 0 ? requestCode : -1);
            ModulePropertyReflector
                    .runDispatcher(param.dispatcherClassName, mSrcActivity, mData.getParameter(),
                            param.requestCode);
        } catch (Exception e) {
            // Any exception from building the parameters or running the dispatcher is reported
            // only as onLost.
            if (mCallback != null) {
                mCallback.onLost(mData);
            }
        }
    }

    /**
     * 模块化arouter启动
     */
    private boolean arouter(int requestCode, int startIntentFlag) {
        // 目标Activity为空时用路由启动
        if (mData != null && TextUtils.isEmpty(mTargetClassName)) {
            //用路由启动
            String path = null;
            // This path always ends in "/xrsmodule" without consulting NoXrsModule, and the method
            // returns false whatever the router does.
            if (!TextUtils.isEmpty(mData.getModuleName()) && TextUtils.isEmpty(mData.getModule().subName)) {
                path = "/" + mData.getModuleName() + "/xrsmodule";
            } else if (!TextUtils.isEmpty(mData.getModule().subName)) {
                //用路由启动
                path = "/" + mData.getModule().subName + "/" + mData.getModuleName() + "/xrsmodule";
            }

            EvriRexRouter.startModuleForResult(mSrcActivity, path, null,
                    requestCode, startIntentFlag, mData.getParameter(),new InterruptCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            super.onArrival(postcard);
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            super.onFound(postcard);
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }
                    });

        }
        return false;
    }

    /**
     * 包装dispatcher参数
     */
    private DispatcherActivityParam generateStartParam(int requestCode) {
        // Packs the request code and the dispatcher class resolved in init into one parameter
        // object.
        DispatcherActivityParam param = new DispatcherActivityParam();
        param.requestCode = requestCode;
        param.dispatcherClassName = mDispatchClassName;
        return param;
    }


    private void sendRouteUmsLog(String route,String type) {
        // Records the route and its old/new tag under a fixed event name.
        UmsAgentManager.warningLog("xes_log_route_name_0914", route,type);
    }


}
