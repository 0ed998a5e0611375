/*
 * Runs one share action through XesShareBll, sending it to the channel whose XesShareEntity type
 * equals the mode argument. For QQ modes it sets a flag so the next onActivityResult is passed to
 * Tencent.onActivityResultData. qqListener, registered on XesShareBll and also passed to Tencent,
 * shows a toast and calls xesShareBll.onDestroy with a different code for each outcome.
 */
package com.evrirex.parentsmeeting.modules.livepublic.utils;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播公共分享类
 */

public class XesLivePublicShare {
    private XesShareBll xesShareBll;

    private Logger logger = LoggerFactory.getLogger("XesLivePublicShare");

    /**
     * Set by share for QQ modes and cleared by onActivityResult before forwarding, so only one
     * activity result is passed on per QQ share.
     */
    private boolean isQQShare = false;

    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            XESToastUtils.showToast("QQ分享成功");
            // Guards callbacks that arrive before share has created xesShareBll.
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
        }

        @Override
        public void onError(UiError uiError) {
            XESToastUtils.showToast("QQ分享失败");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
        }

        @Override
        public void onCancel() {
            XESToastUtils.showToast("QQ分享取消");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
        }
    };

    public XesLivePublicShare() {
        logger.d("XesLivePublicShare");
    }

    public void share(Activity activity, ShareEntity shareEntity, int mode) {
        // A fresh XesShareBll is built on each call, so the listener's onDestroy always acts on
        // the latest one.
        xesShareBll = new XesShareBll(activity, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
        xesShareBll.setShareEntity(shareEntity);
        List<XesShareEntity> shareEntities = new ArrayList<>();
        xesShareBll.setDefaultData(shareEntity, shareEntities);
        xesShareBll.setIUiListener(qqListener);
        // 类型获取
        for (int index = 0; index < shareEntities.size(); index++) {
            XesShareEntity shareEntity1 = shareEntities.get(index);
            if (shareEntity1.getType() == mode) {
                xesShareBll.share(shareEntity1, shareEntity);
                // 4、5为QQ相关分享，需在onActivityResult中回调
                if (4 == mode || 5 == mode) {
                    isQQShare = true;
                }
                break;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data + ",isQQShare=" + isQQShare);
        if (isQQShare) {
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
}
