/*
 * Turns one request bean into a delete, a patch download or a full download for one app id, then
 * reports the result to the shared HybridCacheManager. doAction builds a short-lived delegate that
 * holds the request, the priority flag and the app's folder under the cache's local path, and
 * action picks the work from the request's action string. Both download paths hand a callback to
 * HybridDownloadManager. When the unzip succeeds, the patch path first copies the current version
 * folder into the new one on a worker thread. Both paths then build an update bean, and delete and
 * update are only recorded while any web view delegate is open.
 */
package com.garrora.evrirex.hybrid.match;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.bean.HybridActionBean;
import com.garrora.evrirex.hybrid.bean.HybridReqBean;
import com.garrora.evrirex.hybrid.download.HybridDownloadManager;
import com.garrora.evrirex.hybrid.download.HybridResourceCallbackAdapter;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;

import java.io.File;

class HybridActionDelegate {
    private final boolean mIsHigh;
    private String mAppId;
    private String mAction;
    private final HybridReqBean mHybridReqBean;
    private String mAppPath;


    /**
     * mAppPath is the app's own directory, so appId "abc" gives the cache's local path followed by
     * the separator and "abc"; every download and copy below works inside it.
     */
    private HybridActionDelegate(HybridReqBean bean, boolean isHigh) {
        mIsHigh = isHigh;
        mHybridReqBean = bean;
        mAppId = bean.getAppId();
        mAction = bean.getAction();
        mAppPath = HybridCacheManager.getInstance().getLocalPath() + File.separator + mAppId;
        HybridLogManager.i("doAction delegate: " + bean.getAction() + " , appId: " + mAppId);
    }

    static void doAction(HybridReqBean bean, boolean isHigh) {
        HybridActionDelegate delegate = new HybridActionDelegate(bean, isHigh);
        delegate.action();
    }

    private void action() {
        HybridCacheManager instance = HybridCacheManager.getInstance();
        String appIdName = instance.getAppIdName(mAppId);
        // Any action other than delete, "patch" or "load" matches no case and does nothing; a null
        // action string makes the switch throw NullPointerException.
        switch (mAction) {
            case HybridCacheManager.DELETE: {
                HybridActionBean bean = new HybridActionBean();
                bean.action = HybridCacheManager.DELETE;
                bean.reqBean = mHybridReqBean;
                final String appId = mHybridReqBean.getAppId();
                // This open-delegate check is the same one unZipSuccess uses, so deletes and
                // updates follow one rule about when they take effect.
                if (HybridWebViewManager.get().delegateSize() > 0) {
                    // 避免线程冲突,只记录
                    instance.putLocalUpdateMap(appId, bean);
                } else {
                    instance.updateWithAppId(appId, bean);
                }
            }
            break;
            case "patch":
                // With no stored folder name the bare app id is the target folder; otherwise it is
                // the app id followed by what plusFileNumber returns for the stored name.
                patchDownload(TextUtils.isEmpty(appIdName) ? mAppId : mAppId + HybridFileUtil.plusFileNumber(appIdName));
                break;
            case "load":
                download(TextUtils.isEmpty(appIdName) ? mAppId : mAppId + HybridFileUtil.plusFileNumber(appIdName));
                break;
        }
    }

    /**
     * 下载资源
     */
    private void download(final String appIdNameAdd) {
        // The package is fetched into mAppPath under the folder appIdNameAdd, with the request's
        // integrity value and priority passed through. On a failed unzip nothing is done here
        // beyond the adapter's own zipFinish.
        HybridDownloadManager.download(mHybridReqBean.getPackageUrl(), mAppPath, appIdNameAdd, mHybridReqBean.getPackageIntegrity(), mIsHigh, new HybridResourceCallbackAdapter(mAppId) {
            @Override
            public void zipFinish(boolean success, String appIdName) {
                super.zipFinish(success, appIdName);
                if (success) {
                    unZipSuccess(appIdName);
                }
            }
        });
    }

    /**
     * 下载增量包
     */
    private void patchDownload(final String appIdNameAdd) {
        HybridDownloadManager.download(mHybridReqBean.getPackageUrl(), mAppPath, appIdNameAdd, mHybridReqBean.getPackageIntegrity(), mIsHigh, new HybridResourceCallbackAdapter(mAppId) {
            @Override
            public void zipFinish(boolean success, final String appIdNameAdd) {
                super.zipFinish(success, appIdNameAdd);
                if (success) {
                    HybridThreadPool.execute(new HybridThreadPool.AsyncRun<String>() {
                        @Override
                        public String call() {
                            String appIdName = HybridCacheManager.getInstance().getAppIdName(mAppId);
                            // The previous version folder is copied into the new folder only when
                            // a stored name exists and differs from it, which happens before the
                            // update is recorded.
                            if (!TextUtils.isEmpty(appIdName)  && !TextUtils.equals(appIdNameAdd,appIdName)){// 原值存在 并且和新值不相同;
                                HybridFileUtil.copyFolder(mAppPath + "/" + appIdName,mAppPath + "/" + appIdNameAdd,false);
                            }
                            return appIdNameAdd;
                        }
                    }, new HybridThreadPool.Fun<String>() {
                        @Override
                        public void call(String arg) {
                            unZipSuccess(arg);
                        }
                    });
                }
            }

        });
    }


    /**
     * Records the new folder as the app's current version with an UPDATE bean that carries the
     * original request, using the same record-or-apply choice as delete.
     */
    private void unZipSuccess(String appIdName) {
        HybridActionBean bean = new HybridActionBean();
        bean.action = HybridCacheManager.UPDATE;
        bean.folderName = appIdName;
        bean.reqBean = mHybridReqBean;
        final String appId = mHybridReqBean.getAppId();
        HybridCacheManager instance = HybridCacheManager.getInstance();
        if (HybridWebViewManager.get().delegateSize() > 0) {
            // 避免线程冲突,只记录
            HybridLogManager.d("doAction unZipSuccess local cache " + appIdName);
            instance.putLocalUpdateMap(appId, bean);
        } else {
            instance.updateWithAppId(appId, bean);
        }
    }

}
