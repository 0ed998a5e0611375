/*
 * Opens a module described in a launch Bundle, first resolving whether it is a plugin and then
 * downloading it if needed. dispatch parses the module from JSON and runs a two-step StepTask.
 * Step 1 either uses the parsed module directly when it is already a plugin, or queries the server
 * through ModuleModel, caches the answer, and starts non-plugin modules at once. Step 2 takes the
 * plugin stored in downloadModule, opens a local copy if one exists, or downloads it through
 * ModuleManager and opens the result. Progress UI is shown only for BaseActivity callers and
 * dismissed in the task's onFinish.
 */
package com.evrirex.common.route.module.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.network.EvriRexResPonse;
import com.evrirex.common.route.module.DownLoadResultHandler;
import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.ModuleManager;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.moduleInfo.model.ModuleModel;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.common.route.module.utils.ModuleCache;
import com.evrirex.lib.framework.StepTask;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.network.httpUtil.exception.NetError;

public class PluginDispatcherAbsDispatcher extends AbsDispatcher{

    public static final String PLUGINTASKNAME = "pluginQueryAndDownloadTask";

    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        // Same Bundle reference, not a copy, held in a final local so the anonymous classes below
        // can capture it.
        final Bundle bundleCopy = bundle;
        // The module arrives as a JSON string stored as a Serializable under this key.
        String str = (String) bundleCopy.getSerializable("EXTRAKEYMODUL");
        final Module startModule = JsonUtil.jsonToObject(str, Module.class);
        // A missing or unparsable module, or one with an empty name, ends dispatch with no message
        // and no task.
        if(startModule == null || TextUtils.isEmpty(startModule.moduleName)){
            return;
        }

        new StepTask(PLUGINTASKNAME) {

            // Handed from step 1 to step 2; it stays null when the queried module is not a plugin
            // or no data came back.
            private Module downloadModule = null;

            @Override
            protected boolean onStart() {
                return true;
            }

            @Override
            protected void onStep1Start() {
                // A module already flagged as a plugin skips the server query and goes straight to
                // the download step.
                if(startModule.isPlugin()){
                    downloadModule = startModule;
                    nextStep();
                    finishStep();
                    return;
                }
                new ModuleModel(srcActivity).getPluginModule(startModule.moduleName, new EvriRexResPonse<Module>() {
                    @Override
                    public boolean onStart() {
                        // Non-BaseActivity callers always proceed; for a BaseActivity the request
                        // proceeds according to what showNetProgress returns.
                        return !(srcActivity instanceof BaseActivity) || ((BaseActivity)srcActivity).showNetProgress(null);
                    }

                    @Override
                    public void onFail(NetError error) {
                        XESToastUtils.showToast(srcActivity,error.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                        // Step 1 is finished from the completion callbacks, so it ends after
                        // success and failure alike.
                        finishStep();
                    }

                    public void onFinish() {
                        finishStep();
                    }

                    @Override
                    public void onSuccess(Module data) {
                        // A null answer leaves downloadModule null, so step 2 has nothing to do.
                        if (data == null) {
                            return;
                        }
                        // Each non-null answer is cached, whether or not it turns out to be a
                        // plugin.
                        ModuleCache.saveQueryModule(data);
                        if (data.isPlugin()) {// 判断是插件在下载
                            downloadModule = data;
                            nextStep();
                        } else {
                            // Non-plugin modules are started here in step 1 with the caller's
                            // requestCode, and only when canStart allows it.
                            if (data.canStart()) {
                                ModuleHandler.startForResult(srcActivity, data, requestCode);
                            }
                        }
                    }
                });
            }

            @Override
            protected void onFinish() {
                // Dismisses the progress shown in either step once the whole task is done.
                if(srcActivity instanceof BaseActivity) {
                    ((BaseActivity)srcActivity).dismissProgress();
                }
            }

            @Override
            protected void onStep2Start() {
                // Guards the case where step 1 ended without finding a plugin.
                if(downloadModule == null){
                    finishStep();
                    return;
                }
                // A module already on disk is opened from its stored path without any network
                // download.
                if (ModuleManager.isApkDownloaded(downloadModule)) {
                    String filePath = ModuleManager.getModuleFilePath(downloadModule);
                    startDownloadedModule(srcActivity, filePath, downloadModule, bundleCopy, requestCode);
                    finishStep();
                    return;
                }

                // The download callbacks end step 2 through onFinish, while success opens the file
                // and failure only shows a toast.
                DownLoadResultHandler handler = new DownLoadResultHandler() {
                    @Override
                    protected boolean onStart() {
                        // The handler itself is passed to showNetProgress along with the null
                        // first argument.
                        if (srcActivity instanceof BaseActivity) {
                            ((BaseActivity) srcActivity).showNetProgress(null, this);
                        }
                        return true;
                    }

                    @Override
                    protected void onFinish() {
                        finishStep();
                    }

                    @Override
                    protected void onProgressChange(long downloadedSize, long totalSize) {
                    }

                    @Override
                    protected void onSuccess(String downLoadFile, String downloadId) {
                        // Opens the file at the path the download reports, together with the same
                        // Bundle and requestCode.
                        startDownloadedModule(srcActivity, downLoadFile, downloadModule, bundleCopy, requestCode);
                    }

                    @Override
                    protected void onFailure(int errCode, String msg) {

                        XESToastUtils.showToast(srcActivity, msg);
                    }
                };

                ModuleManager.downLoadModule(srcActivity, downloadModule, handler);
            }
        }.execute();
    }

    /**
     * Has no body here; it is public and non-final, so a subclass can override it to open the
     * downloaded file.
     */
    public void startDownloadedModule(Activity srcActivity, String filePath, Module downloadModule, Bundle bundle, int requestCode) {

    }

}
