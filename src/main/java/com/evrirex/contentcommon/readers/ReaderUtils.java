/*
 * Two static helpers for the reading feature, sharing no state. openReaderDialog shows the
 * ReadersRecorder dialog after checking login, a permission and the network. uploadFile uploads an
 * audio file to the READERS cloud directory and hands the resulting URL or error back to the
 * calling activity when it is a BrowserActivity.
 */
package com.evrirex.contentcommon.readers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;

import java.io.File;

public class ReaderUtils {


    /**
     * The context must be an Activity, since it is cast for the builder. type 2 selects English
     * evaluation and isFullScreen 1 selects fullscreen; other values mean neither. Only the
     * network check shows a toast; the login and permission checks return silently.
     */
    public static void openReaderDialog(Context context, String title, String subTitle, int type, int isFullScreen,
                                        int corner, String content) {
        if (!CommentUtil.isLogin()) {
            // 未登录
            return;
        }
        if (!XesPermission.checkPermission(context, new int[]{202})) {
            return;
        }
        if (!NetWorkHelper.isNetworkAvailable(context)) {
            XesToastUtils.showToastCenterWithDuration("网络异常，请重试", R.drawable.browser_shape_mid_toast_bg, 0);
            return;
        }
        // The dialog is not persisted and its dismiss result is ignored.
        new ReadersRecorder.Builder((Activity) context).setContent(content).setTitle(title)
            .setCreator(subTitle)
            .setCornerRadius(corner).setFullscreen(isFullScreen == 1)
            .setPersistence(false).setH5Open(true).setEnglish(type == 2)
            .setOnDismissListener(new ReadersRecorder.OnDismissListener() {
                @Override
                public void onDismiss(ResultEntity resultEntity) {
                }
            }).create().show();
    }


    /**
     * The upload runs asynchronously and progress is ignored. Results reach the caller only when
     * the context is a BrowserActivity; a success with an empty http path or a null result reports
     * nothing at all.
     */
    public static void uploadFile(final Context context, String mp3Path) {
        File file = new File(mp3Path);
        CloudUploadEntity cloudEntity = new CloudUploadEntity();
        cloudEntity.setFilePath(file.getAbsolutePath());
        cloudEntity.setType(2);
        cloudEntity.setCloudPath(CloudDir.READERS);
        XesCloudUploadBusiness business = new XesCloudUploadBusiness(context);
        business.asyncUpload(cloudEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult xesCloudResult, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult xesCloudResult) {
                if (xesCloudResult != null && !TextUtils.isEmpty(xesCloudResult.getHttpPath())) {
                    if (context instanceof BrowserActivity) {
                        ((BrowserActivity) context).getReaderHttpPath(xesCloudResult.getHttpPath());
                    }
                }
            }

            @Override
            public void onError(XesCloudResult xesCloudResult) {
                if (xesCloudResult != null) {
                    if (context instanceof BrowserActivity) {
                        ((BrowserActivity) context).getReaderError(xesCloudResult.getErrorCode(), xesCloudResult.getErrorMsg());
                    }
                }
            }
        });
    }
}
