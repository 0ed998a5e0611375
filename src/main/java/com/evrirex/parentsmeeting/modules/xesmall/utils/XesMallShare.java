/*
 * Shares a ShareEntity through XesShareBll on the entry whose type matches shareType. For QQ it
 * hands the Activity result on to the Tencent SDK so that qqListener can show a toast and release
 * the share object. The host Activity must forward its onActivityResult here after share for a QQ
 * outcome to reach the listener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;

import java.util.ArrayList;
import java.util.List;

public class XesMallShare {

    private XesShareBll xesShareBll;
    /**
     * Set only by a QQ share and cleared on the next onActivityResult, so later results are not
     * passed to Tencent.
     */
    private boolean isQQShare = false;
    private Logger logger;

    public XesMallShare() {
        logger = LoggerFactory.getLogger("CtLiteracyShare");
        logger.d("CtLiteracyShare");
    }

    public void share(final Activity activity, final ShareEntity shareEntity, int shareType) {
        // A new XesShareBll replaces the previous one on each call; the listener releases
        // whichever one is current.
        this.xesShareBll = new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        xesShareBll.setShareEntity(shareEntity);
        List<XesShareEntity> xesShareEntityList = new ArrayList<>();
        // setDefaultData fills the list, and the loop shares the first entry whose type equals
        // shareType. If none matches, nothing is shared and the flag is unchanged.
        xesShareBll.setDefaultData(shareEntity, xesShareEntityList);
        xesShareBll.setIUiListener(qqListener);
        for (int i = 0; i < xesShareEntityList.size(); i++) {
            final XesShareEntity xesShareEntity = xesShareEntityList.get(i);
            if (xesShareEntity.getType() == shareType) {
                xesShareBll.share(xesShareEntity, shareEntity);
                // 4 为QQ分享
                if (4 == shareType) {
                    isQQShare = true;
                }
                break;
            }
        }
    }

    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            XesToastUtils.showToast("QQ分享成功");
            if (xesShareBll != null) {
                // Each outcome passes its own value to onDestroy: 1 on complete, 3 on error, 2 on
                // cancel.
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

        @Override
        public void onWarning(int i) {

        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //分享成功后回调
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + "," +
                "data=" + data + "," + "isQQShare=" + isQQShare);
        if (isQQShare) {
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

}
