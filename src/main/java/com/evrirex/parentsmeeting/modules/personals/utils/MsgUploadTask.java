/*
 * Runs one image upload when run() is called, using aliCloud when the stored cloud entity carries
 * Ali credentials and xesUpload otherwise, with the inner listener receiving the result in both
 * cases. On upload success it sends an interaction message of type 7 built from the uploaded http
 * path and the ids and sizes in the result's extra map. It then stores the returned message entity
 * as JSON under "imageInfo" in that map before reporting success to the caller's listener. Error
 * code "1" and a missing entity both start an STS token request. The token callback replaces the
 * stored entity and refreshes aliCloud's credentials, but starts no upload itself.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;

import java.util.Map;

public class MsgUploadTask implements Runnable {

    private Context mContext;
    /**
     * Null until credentials are known; httpCallBack replaces it whenever a token request
     * succeeds, so a later run() uses the newer value.
     */
    private XesCloudEntity xesCloudEntity;
    private XesCloudHttp xesCloudHttp;
    private XesStsUploadListener uploadListener;
    private AliCloud aliCloud;
    private XesUpload xesUpload;
    private MsgStackBll msgStackBll;
    /**
     * The request object handed to both uploaders; its extra map must hold String values for
     * "sId", "userId", "width" and "height" for the message send to happen.
     */
    private XesCloudResult xesCloudResult;

    public MsgUploadTask(Context context, MsgStackBll msgStackBll, XesUpload xesUpload,
                         XesCloudHttp xesCloudHttp, AliCloud aliCloud,
                         XesCloudEntity xesCloudEntity, XesCloudResult xesCloudResult,
                         XesStsUploadListener uploadListener) {
        mContext = context;
        this.msgStackBll = msgStackBll;
        this.xesCloudHttp = xesCloudHttp;
        this.uploadListener = uploadListener;
        this.xesCloudEntity = xesCloudEntity;
        this.aliCloud = aliCloud;
        this.xesUpload = xesUpload;
        this.xesCloudResult = xesCloudResult;
    }

    /**
     * The token arrives asynchronously in httpCallBack, so the caller of initSts never sees the
     * new entity within the same call; isHttp is passed through unchanged.
     */
    private void initSts(boolean isHttp) {
        xesCloudHttp.getStsToken(httpCallBack, isHttp);
    }

    /**
     * On success only the stored entity and the aliCloud credentials change. A failure starts no
     * upload, since onError has already been reported.
     */
    AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only the first callback argument is used; a null there is tolerated by the check
            // below, but an object of another type would fail the cast.
            xesCloudEntity = (XesCloudEntity) objData[0];
            if (xesCloudEntity != null) {
                aliCloud.setAliEntity(xesCloudEntity.getAliEntity());
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    /**
     * Wraps the caller's uploadListener so that success can be held back until the image message
     * has been sent.
     */
    XesStsUploadListener xesStsUploadListener = new XesStsUploadListener() {
        @Override
        public void onProgress(XesCloudResult result, int percent) {
            uploadListener.onProgress(result, percent);
        }

        @Override
        public void onSuccess(XesCloudResult xesCloudResult) {
            // The caller's onSuccess is not called here; sendImageMsg calls it only after the
            // message send succeeds.
            sendImageMsg(xesCloudResult);
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag", "task_success" + JSON.toJSONString(xesCloudResult));
        }

        @Override
        public void onError(XesCloudResult xesCloudResult) {
            // Error code "1" starts a fresh token request. The failed upload is not retried, and
            // the error still reaches the caller below.
            if ("1".equals(xesCloudResult.getErrorCode())) {
                initSts(true);
                UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag", "task_sign" + JSON.toJSONString
                        (xesCloudResult));
            } else if (3 == xesCloudResult.getCloudType()) {
                if (TextUtils.isEmpty(xesCloudResult.getErrorMsg())) {
                    xesCloudResult.setErrorMsg("上传文件错误");
                }
                UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag", "task_end" + JSON.toJSONString
                        (xesCloudResult));
            } else {
                UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag", "task_xes" + JSON.toJSONString
                        (xesCloudResult));
            }
            // Reached from all three branches, so every upload error is forwarded, including the
            // one that triggered a token refresh.
            uploadListener.onError(xesCloudResult);
        }
    };

    /**
     * 上传文件：有阿里云配置时上传到阿里云，否则通过 XesUpload 上传；无配置时先获取 STS 凭证
     */
    private void uploadFile() {
        // With no entity, the caller gets onError(null) before a token fetch starts, so listeners
        // must accept a null result; the upload itself is not attempted on this call.
        if (xesCloudEntity == null) {
            uploadListener.onError(null);
            initSts(true);
            return;
        }

        // Credentials are applied again on each upload so aliCloud always uses the entity held at
        // this moment.
        if (xesCloudEntity.getAliEntity() != null) {
            aliCloud.setAliEntity(xesCloudEntity.getAliEntity());
            aliCloud.asyncUpload(xesCloudResult, xesStsUploadListener);
        } else {
            xesUpload.asyncUpload(xesCloudResult, xesStsUploadListener);
        }
    }

    private void sendImageMsg(final XesCloudResult xesCloudResult) {
        final Map extra = xesCloudResult.getExtra();
        // When there is no extra data, the method returns before any message is sent, so neither
        // onSuccess nor onError reaches the caller from this path.
        if (extra == null || extra.size() <= 0) {
            return;
        }
        final String sId = (String) extra.get("sId");
        String userId = (String) extra.get("userId");
        String width = (String) extra.get("width");
        String height = (String) extra.get("height");
        //双向-发送图片 图片 7
        msgStackBll.senInteractionMsg(null, userId, sId, 7, xesCloudResult.getHttpPath(), "", 0, width, height, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                MsgItemEntity entity = (MsgItemEntity) objData[0];
                // A returned entity that fails the legality check is treated as a failure: a toast
                // is shown and onError is reported instead of onSuccess.
                if (!MsgBusinessUtils.checkMsgEntityLegal(entity)) {
                    XesToastUtils.showToast("消息模板异常,请重试");
                    uploadListener.onError(xesCloudResult);
                    return;
                }
                // The session id from the extra map is set before jsonConvertEntity runs, so the
                // converted entity carries it.
                entity.setSid(sId);
                MsgBusinessUtils.jsonConvertEntity(entity);
                // Writes into the map obtained from xesCloudResult.getExtra(), so the caller can
                // read "imageInfo" from the result it receives in onSuccess.
                extra.put("imageInfo", JsonUtil.GsonString(entity));
                uploadListener.onSuccess(xesCloudResult);
            }

            // Both failure overloads end the same way, reporting the upload result to the caller
            // as an error.
            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                uploadListener.onError(xesCloudResult);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                super.onDataFail(errStatus, failMsg, code);
                uploadListener.onError(xesCloudResult);
            }
        });
    }

    /**
     * Only starts the upload; the progress, success and error outcomes all arrive later through
     * the listener callbacks.
     */
    @Override
    public void run() {
        uploadFile();
    }
}
