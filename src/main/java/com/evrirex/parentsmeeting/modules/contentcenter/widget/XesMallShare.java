/*
 * Shares a ShareEntity through XesShareBll and relays the later activity result to the Tencent
 * SDK. share builds a fresh XesShareBll, lets setDefaultData fill the candidate target list, and
 * shares with the first entry whose type equals the requested type. Type 4 arms isQQShare, so the
 * host activity must call share first and then pass its onActivityResult here to reach qqListener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.SimpleUiListener;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;

import java.util.ArrayList;
import java.util.List;

public class XesMallShare {

    private XesShareBll xesShareBll;
    private boolean isQQShare = false;
    /**
     * Each outcome shows a toast and releases the current XesShareBll with a code: 1 on complete,
     * 3 on error, 2 on cancel. The null checks cover a callback arriving before share has created
     * one.
     */
    private IUiListener qqListener = new SimpleUiListener() {
        @Override
        public void onComplete(Object response) {
            XesToastUtils.showToast("QQ分享成功");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
        }

        @Override
        public void onError(UiError uiError) {
            XesToastUtils.showToast("QQ分享失败");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
        }

        @Override
        public void onCancel() {
            XesToastUtils.showToast("QQ分享取消");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
        }
    };
    private Logger logger = LoggerFactory.getLogger("CtLiteracyShare");

    public XesMallShare() {
        logger.d("CtLiteracyShare");
    }

    /**
     * @description：分享
     */
    public void share(Activity activity, ShareEntity shareEntity, int type) {

        // A new XesShareBll replaces any earlier one on each call, so the listener only ever
        // releases the most recent one.
        xesShareBll = new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        xesShareBll.setShareEntity(shareEntity);
        List<XesShareEntity> mList = new ArrayList<>();
        // If no entry in the filled list has the requested type, the loop ends without sharing and
        // isQQShare keeps its previous value.
        xesShareBll.setDefaultData(shareEntity, mList);
        xesShareBll.setIUiListener(qqListener);
        for (int i = 0; i < mList.size(); i++) {
            XesShareEntity entity = mList.get(i);
            if (entity.getType() == type) {
                xesShareBll.share(entity, shareEntity);
                // Only a type 4 share arms the flag, so activity results after other share types
                // are logged but not forwarded.
                if (4 == type) {
                    isQQShare = true;
                }
                return;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data + ",isQQShare=" + isQQShare);
        // The flag is cleared before forwarding, so one share forwards at most one result to the
        // Tencent SDK.
        if (isQQShare) {
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
}
