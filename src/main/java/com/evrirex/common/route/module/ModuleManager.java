/*
 * Manages APK plugin modules on local storage, where each module maps to one file:
 * FilePathProvider's module directory plus moduleName_version.apk. A file counts as usable only
 * when its MD5 equals module.mac. isApkDownloaded accepts a matching file on disk, or copies a
 * matching bundled asset into place. autoDownloadModule queues a background fetch. downLoadModule
 * reports a verified local copy at once, or drives a pooled DownLoader and relays its events to a
 * DownLoadResultHandler. stopLoadModule builds its DownLoadInfo from the same fields as the
 * download methods, and every member is static.
 */
package com.evrirex.common.route.module;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.network.download.AutoDownloadManager;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.network.download.DownloadPool;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.file.FileHelper;
import com.evrirex.lib.framework.utils.file.FilePathProvider;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.network.httpUtil.NetworkUtil;
import com.evrirex.parentsmeeting.base.R;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class ModuleManager {

    //运行模块失败
    public static HashMap<String, Integer> failModule = new HashMap<>();

    /**
     * 是否为apk类型的地址
     */
    public static boolean isAPKUrl(String url) {
        // The match is case-sensitive and looks only at the suffix: "a/b.apk" passes, while
        // "a/b.APK" and "a/b.apk?v=2" do not.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".apk")) {
            return true;
        }
        return false;
    }


    /**
     * 是否为apk类型的模块
     */
    public static boolean isApkModule(Module module) {
        // An empty mac rules the module out before the URL is checked; getModuleName and every MD5
        // comparison in this class depend on it.
        if (module == null || TextUtils.isEmpty(module.mac)) {
            return false;
        }
        return isAPKUrl(module.fileUrl);
    }


    /**
     * 根据外部的命名规则,查看apk的文件是否存在
     */
    public static boolean isApkDownloaded(Module module) {
        if (module == null || TextUtils.isEmpty(module.mac)) {
            return false;
        }

        // Same path formula as getModuleFilePath, e.g. the module directory for "pay" followed by
        // "pay_2.1.apk".
        String path = FilePathProvider.getModulePath(module.moduleName) + ModuleManager.getModuleName(module);
        File file = new File(path);
        if (file.exists()) {
            // apk存在且校验通过就算
            if (module.mac.equals(MD5Utils.md5sum(path))) {
                return true;
            }
        }
        //针对apk文件不存在情况，查看内置的Asset资源中是否apk模块，有就copy,提高速度
        return ModuleManager.isApkInAsset(file, FilePathProvider.getModulePath(module.moduleName), ModuleManager.getModuleName(module), module.mac);
    }

    //apk命名格式下,如果内置apk文件,可以直接把apk命名为--->"cache_"+getModuleName(module)
    private static boolean isApkInAsset(File targetFile, String targetFileDir, String fileName, String mac) {
        if (TextUtils.isEmpty(targetFileDir) || TextUtils.isEmpty(mac) ||
                TextUtils.isEmpty(fileName))
            return false;
        // For fileName "pay_2.1.apk" the asset looked up is "plugins/cache_pay_2.1.apk".
        String assetFileName = "plugins/cache_" + fileName;
        try {
            // A missing asset makes open throw, and the catch turns that, like any other failure
            // during hashing or copying, into false.
            InputStream is = ContextManager.getApplication().getResources().getAssets().open(assetFileName);
            if (is != null) {
                String moduleLocalMac = MD5Utils.md5Stream(is);
                if (mac.equals(moduleLocalMac)) {
                    // The stale target is removed first; true is returned only after the asset has
                    // been copied under fileName into targetFileDir.
                    if (targetFile != null && targetFile.exists()) {
                        targetFile.delete();
                    }
                    FileHelper.copyAssestFile(ContextManager.getApplication(), assetFileName, targetFileDir, fileName);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    //自动预先下载module
    public static void autoDownloadModuleList(List<Module> moduleList) {
        // Each module is handled on its own, so null or non-APK entries are skipped without
        // stopping the rest of the list.
        if (ListUtil.isEmpty(moduleList)) {
            return;
        }
        for (Module module : moduleList) {
            autoDownloadModule(module);
        }
    }

    //自动预先下载module
    public static void autoDownloadModule(Module module) {
        if (module == null || !ModuleManager.isAPKUrl(module.fileUrl) || TextUtils.isEmpty(module.mac)) {
            return;
        }

        String path = FilePathProvider.getModulePath(module.moduleName) + ModuleManager.getModuleName(module);
        File file = new File(path);
        // A file already on disk with a matching MD5 needs no download; otherwise the queued info
        // carries the mac along with the url, directory and file name.
        if (file.exists() && module.mac.equals(MD5Utils.md5sum(path))) {
            return;
        }

        AutoDownloadManager.addToAutoDownloadPool(DownLoadInfo.createFileInfo(module.fileUrl, FilePathProvider.getModulePath(module.moduleName), ModuleManager.getModuleName(module), module.mac));
    }

    //停止或暂停下载
    public static void stopLoadModule(Module module) {
        if (module == null || !ModuleManager.isAPKUrl(module.fileUrl) || TextUtils.isEmpty(module.mac)) {
            return;
        }
        // Built from the same url, directory, file name and mac that downLoadModule uses, so it
        // describes that same download.
        DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(module.fileUrl, FilePathProvider.getModulePath(module.moduleName), getModuleName(module), module.mac);
        DownloadPool.getDownLoader(downLoadInfo).stop(false);
    }

    //删除模块文件
    public static void deleteModuleFile(Module module) {
        // Removes only the moduleName_version.apk file; the module directory itself stays.
        String path = FilePathProvider.getModulePath(module.moduleName) + ModuleManager.getModuleName(module);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String getModuleName(Module module) {
        if (module == null || TextUtils.isEmpty(module.mac)) {
            return null;
        }
        // Writes "" back into module.version as a side effect, so a null version yields e.g.
        // "pay_.apk", and later reads of the module see "" instead of null.
        if (TextUtils.isEmpty(module.version)) {
            module.version = "";
        }
        // Example: moduleName "pay" with version "2.1" gives "pay_2.1.apk".
        return module.moduleName + "_" + module.version + ".apk";
    }



    /**
     * Returns null when moduleName or mac is empty.
     */
    public static String getModuleFilePath(Module module){
        if (module == null || TextUtils.isEmpty(module.moduleName) || TextUtils.isEmpty(module.mac)) {
            return null;
        }
        return FilePathProvider.getModulePath(module.moduleName) + getModuleName(module);
    }
    /**
     * 下载Module
     */
    public static void downLoadModule(final Context context, final Module module, final DownLoadResultHandler downLoadResultHandler) {
        // Invalid input is reported as notifyFailure(-1, module_error_load) and nothing is
        // downloaded.
        if (module == null || !ModuleManager.isAPKUrl(module.fileUrl) || TextUtils.isEmpty(module.mac)) {
            if (downLoadResultHandler != null) {
                downLoadResultHandler.notifyFailure(-1, ContextManager.getApplication().getString(R.string.module_error_load));
            }
            return;
        }

        final String fileName = getModuleFilePath(module);

        File file = new File(fileName);
        // A verified local copy short-circuits: notifySuccess fires with the full path, and
        // prepare, progress and notifyFinish are never called.
        if (file.exists() && module.mac.equals(MD5Utils.md5sum(fileName))) {
            if (downLoadResultHandler != null) {
                downLoadResultHandler.notifySuccess(fileName, null);
            }
            return;
        }

        DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(module.fileUrl, FilePathProvider.getModulePath(module.moduleName), ModuleManager.getModuleName(module), module.mac);
        // The listener below is attached to this pooled downloader and removes itself in onFinish.
        final DownLoader downLoader = DownloadPool.getDownLoader(downLoadInfo);
        downLoader.start(new DownloadListener() {
            @Override
            public void onProgressChange(long total, long current) {
                if (downLoadResultHandler != null) {
                    downLoadResultHandler.notifyProgressChange(total, current);
                }
            }

            @Override
            public void onSuccess(String filePath, String filename) {
                // The MD5 is taken of the expected module path; on a mismatch the filePath
                // reported by the downloader is removed via deleteDir, and the handler gets the
                // MD5 error message instead of success.
                if (!module.mac.equals(MD5Utils.md5sum(fileName))) {
                    FileHelper.deleteDir(filePath);
                    if (downLoadResultHandler != null) {
                        downLoadResultHandler.notifyFailure(-1, ContextManager.getApplication().getString(R.string.common_file_md5_error));
                    }
                } else {
                    if (downLoadResultHandler != null) {
                        downLoadResultHandler.notifySuccess(fileName, null);
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (downLoadResultHandler == null) {
                    return;
                }
                // Network state is checked before the error code, so while offline every errorCode
                // is reported as a network error; the code handed to the handler is always -1.
                if (!NetworkUtil.isNetworkAvailable(ContextManager.getApplication())) {
                    downLoadResultHandler.notifyFailure(-1, ContextManager.getApplication().getString(R.string.error_net_exception));
                } else {
                    // 1 表示MD5校验失败
                    if (errorCode == 1) {
                        downLoadResultHandler.notifyFailure(-1, ContextManager.getApplication().getString(R.string.common_file_md5_error));
                    } else {
                        downLoadResultHandler.notifyFailure(-1, ContextManager.getApplication().getString(R.string.module_error_load));
                    }
                }
            }

            @Override
            public void onStart(String url) {
                if (downLoadResultHandler != null) {
                    downLoadResultHandler.prepare(context);
                }
            }

            @Override
            public void onFinish() {
                if (downLoadResultHandler != null) {
                    downLoadResultHandler.notifyFinish();
                }
                // Detaching here keeps this listener from staying registered on the pooled
                // downloader after the download has ended.
                downLoader.deleteDownloadListener(this);
            }

        });
    }

}
