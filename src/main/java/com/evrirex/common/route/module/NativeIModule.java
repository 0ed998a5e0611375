/*
 * Starts an in-app module from a source Activity or Fragment and reports the outcome through the
 * navigation callback. init resolves the target Activity class from the module's subName, or from
 * its module name when subName is empty. When the module data asks for it, init also looks up a
 * dispatcher class. start then picks one of three routes: a dispatcher run by reflection, an
 * explicit Intent to the resolved class, or a router path built from the names when no class was
 * resolved.
 */
package com.evrirex.common.route.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.evrirex.common.route.IInterceptor.InterruptCallback;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.common.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.common.route.module.moduleInterface.IModuleStarter;
import com.evrirex.common.route.module.startParam.DispatcherActivityParam;
import com.evrirex.common.route.module.ui.DispatcherActivity;
import com.evrirex.common.route.module.utils.DispatcherManager;
import com.evrirex.common.route.module.utils.ModulePropertyReflector;
import com.evrirex.common.route.module.utils.ModuleUtil;

/**
 * 原生模块处理器
 */

public class NativeIModule extends BaseModule implements IModuleStarter {

    /**
     * 要跳转到的目标Activity的类名
     */
    private String mTargetClassName;

    /**
     * 要启动的目标调度器的类名
     */
    private String mDispatchClassName;

    public NativeIModule(Activity srcActivity, ModuleData moduleData, IModuleNavigationCallback iModuleNavigationCallback) {
        super(srcActivity, moduleData, iModuleNavigationCallback);
    }

    public NativeIModule(Fragment srcFragment, ModuleData moduleData, IModuleNavigationCallback iModuleNavigationCallback) {
        super(srcFragment, moduleData, iModuleNavigationCallback);
    }

    @Override
    protected void init() {
        // With no module data nothing is resolved, so start falls to normalStart, which then
        // reports onLost.
        if (mData == null) {
            return;
        }
        if (mData.getModule() != null) {
            // subName takes precedence over the module name for the Activity class lookup.
            if (!TextUtils.isEmpty(mData.getModule().subName)) {
                mTargetClassName = ModuleUtil.getActivityClass(mData.getModule().subName);
            } else {
                mTargetClassName = ModuleUtil.getActivityClass(mData.getModuleName());
            }
            // loadDispatchMethod reads mTargetClassName, so the class must be resolved before it
            // runs.
            loadAuth();
            loadDispatchMethod();
        }


    }

    private void loadAuth() {
        if (TextUtils.isEmpty(mTargetClassName)) {
            return;
        }
    }

    /**
     * 查看目标Activity类对应的调度器
     */
    private void loadDispatchMethod() {
        // Only module data flagged for dispatcher start gets a dispatcher; dispatchStart clears
        // this flag.
        if (!mData.needDispatcherStart()) {
            return;
        }
        // Without a resolved Activity class the dispatcher is looked up by name, with subName
        // preferred; otherwise it is looked up by the Activity class.
        if (TextUtils.isEmpty(mTargetClassName)) {
            if (!TextUtils.isEmpty(mData.getModule().subName)) {
                mDispatchClassName = DispatcherManager.getDispatcherByModuleName(mData.getModule().subName);
            } else {
                mDispatchClassName = DispatcherManager.getDispatcherByModuleName(mData.getModuleName());
            }
        } else {
            mDispatchClassName = DispatcherManager.getDispatcherByActivityClass(mContext, mTargetClassName);
        }
    }

    @Override
    public void start(int requestCode, int startMode) {
        // A resolved dispatcher always wins over both the Intent route and the router route.
        if (TextUtils.isEmpty(mDispatchClassName)) {
            normalStart(requestCode, startMode);
        } else {
            dispatchStart(requestCode);
        }
    }

    /**
     * 以普通模式启动
     */
    private void normalStart(int requestCode, int startMode) {
        if (mData != null && TextUtils.isEmpty(mTargetClassName)) {

            //直接传递模块名，进行跳转，模块移动，方便变更
            String path = null;
            // Example: moduleName "mall" with no subName gives "/mall" if "mall" is in
            // NoXrsModule.newModule, else "/mall/xrsmodule". With subName "shop" the path is
            // "/shop/mall", and the set is checked for that whole string, leading slash included,
            // before "/xrsmodule" is appended. With neither name set, the path stays null.
            if (!TextUtils.isEmpty(mData.getModuleName()) && TextUtils.isEmpty(mData.getModule().subName)) {
                if (NoXrsModule.isNewModule(mData.getModuleName())) {
                    path = "/" + mData.getModuleName();
                } else {
                    path = "/" + mData.getModuleName() + "/xrsmodule";
                }
            } else if (!TextUtils.isEmpty(mData.getModule().subName)) {
                path = "/" + mData.getModule().subName + "/" + mData.getModuleName();
                if (!NoXrsModule.isNewModule(path)) {
                    path = path + "/xrsmodule";
                }
            }
            // The request code is passed to the router unchanged, so here a negative value is not
            // replaced by 32766, unlike in the Intent branch below.
            EvriRexRouter.startModuleForResult(mSrcActivity, path, null, requestCode, initStartType(null, startMode).getFlags(), mData.getParameter() , new InterruptCallback() {
                // An interrupted route notifies neither the base handler nor mCallback.
                @Override
                public void onInterrupt(Postcard postcard) {
                }

                @Override
                public void onArrival(Postcard postcard) {
                    super.onArrival(postcard);
                    if (mCallback != null) {
                        mCallback.onArrival(mData);
                    }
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
                    // Unlike onArrival and onFound, onLost skips the base handler and only
                    // forwards to mCallback.
                    if (mCallback != null) {
                        mCallback.onLost(mData);
                    }
                }
            });
        } else if (mData != null && !TextUtils.isEmpty(mTargetClassName)) {
            // The Intent takes its action from the module name, targets the resolved class inside
            // mContext's package, and gets launch-mode flags from initStartType.
            Intent intent = new Intent();
            intent.setAction(ModuleUtil.getAction(mData.getModuleName()));
            intent.setClassName(mContext, mTargetClassName);
            initStartType(intent, startMode);
            if (mData.getParameter() != null) {
                intent.putExtras(mData.getParameter());
            }

            //负数时使用默认请求码
            if (requestCode < 0) {
                requestCode = 32766;
            }

            // An Activity source is preferred, and the Fragment is used only when there is none.
            // onArrival fires as soon as startActivityForResult returns. Any exception it throws,
            // such as no matching Activity, becomes onLost plus a retry toast.
            if (mSrcActivity != null) {
                try {
                    mSrcActivity.startActivityForResult(intent, requestCode);
                    if (mCallback != null) {
                        mCallback.onArrival(mData);
                    }
                } catch (Exception e) {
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
                    // The toast needs a Context, so it is skipped when the Fragment is no longer
                    // attached.
                    if (mSrcFragment.getActivity() != null) {
                        Toast.makeText(mSrcFragment.getActivity(), "启动失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Reached when mData is null, so onLost receives null.
            if (mCallback != null) {
                mCallback.onLost(mData);
            }
        }
    }

    /**
     * 调度器方式启动
     */
    private void dispatchStart(int requestCode) {
        // When network is required but unavailable, this returns without calling any callback.
        if (mNeedNetwork && !mValidator.checkNetwork()) {
            return;
        }

        try {
            // With the flag cleared, a later loadDispatchMethod on this same data returns early,
            // so the module is not routed to a dispatcher again.
            mData.setNeedDispatcherStart(false);
            // The module name travels inside the parameter bundle; a null bundle throws here and
            // ends in onLost.
            mData.getParameter().putString("EXTRAKEYMODULENAME", mData.getModuleName());
            if (requestCode == -1) {
                requestCode = 32766;
            }

            Intent intent = new Intent(mSrcActivity, DispatcherActivity.class);
            intent.putExtra("EXTRA_BUNDLE", mData.getParameter());
            intent.putExtra("EXTRA_STARTPARAM", generateStartParam(requestCode));

            // Together with the -1 check above, every negative code becomes 32766, e.g. -5 becomes
            // 32766.
            if (requestCode < 0) {
                requestCode = 32766;
            }

            DispatcherActivityParam param = generateStartParam(requestCode);
            // The dispatcher class is run by reflection with the source Activity, the parameter
            // bundle and the adjusted request code; any exception it throws is reported as onLost.
            ModulePropertyReflector.runDispatcher(param.dispatcherClassName, mSrcActivity, mData.getParameter(), param.requestCode);
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.onLost(mData);
            }
        }
    }

    private boolean arouter(int requestCode, int startMode) {
        if (mData != null && TextUtils.isEmpty(mTargetClassName)) {
            //直接传递模块名，进行跳转，模块移动，方便变更
            String path = null;
            if (!TextUtils.isEmpty(mData.getModuleName()) && TextUtils.isEmpty(mData.getModule().subName)) {
                path = "/" + mData.getModuleName() + "/xrsmodule";
            } else if (!TextUtils.isEmpty(mData.getModule().subName)) {
                path = "/" + mData.getModule().subName + "/" + mData.getModuleName() + "/xrsmodule";
            }

            EvriRexRouter.startModuleForResult(mSrcActivity, path, null, requestCode, startMode, mData.getParameter()
            ,new InterruptCallback(){
                        @Override
                        public void onInterrupt(Postcard postcard) {
                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            super.onArrival(postcard);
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
     * 为调度器Activity生成启动参数
     */
    private DispatcherActivityParam generateStartParam(int requestCode) {
        // Pairs the request code with mDispatchClassName as resolved by loadDispatchMethod.
        DispatcherActivityParam param = new DispatcherActivityParam();
        param.requestCode = requestCode;
        param.dispatcherClassName = mDispatchClassName;
        return param;
    }
}
