/*
 * Shares a ShareEntity through one channel chosen by its type. Each share call builds a new
 * XesShareBll, lets setDefaultData fill the channel list, and shares through the first entry whose
 * type equals shareType. QQ outcomes reach qqListener, either from XesShareBll or from the host
 * activity passing its results to onActivityResult. That method forwards to the Tencent SDK only
 * once after a share of type 4 or 5.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import java.util.ArrayList;
import java.util.List;

public class XesLiveBusinessShare {
    private XesShareBll xesShareBll;
    /**
     * Set by share for types 4 and 5 and cleared on the next onActivityResult, so the Tencent SDK
     * sees only the first result after such a share.
     */
    private boolean isQQShare = false;

    public XesLiveBusinessShare() {
        logger.d("XesLivePublicShare");
    }

    /**
     * Each QQ outcome shows a toast and passes its own code to the current XesShareBll's
     * onDestroy: 1 for complete, 3 for error, 2 for cancel.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            BigLiveToast.showTopToast("QQ分享成功", true);
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
        }

        @Override
        public void onError(UiError uiError) {
            BigLiveToast.showTopToast("QQ分享失败", true);
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
        }

        @Override
        public void onCancel() {
            BigLiveToast.showTopToast("QQ分享取消", true);
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
        }

        @Override
        public void onWarning(int i) {

        }
    };

    public void share(Activity mContext, ShareEntity shareEntity, int shareType) {
        // A new XesShareBll replaces any earlier one, so qqListener's onDestroy calls act on the
        // most recent share.
        xesShareBll = new XesShareBll(mContext, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        xesShareBll.setShareEntity(shareEntity);
        List<XesShareEntity> xesShareEntityList = new ArrayList<>();
        // 设置默认的渠道
        xesShareBll.setDefaultData(shareEntity, xesShareEntityList);
        //设置QQ的回调监听
        xesShareBll.setIUiListener(qqListener);

        // 获取对应的渠道
        for (int i = 0; i < xesShareEntityList.size(); i++) {
            XesShareEntity xesShareEntity = xesShareEntityList.get(i);
            if (xesShareEntity.getType() == shareType) {
                xesShareBll.share(xesShareEntity, shareEntity);
                if (4 == shareType
                        || 5 == shareType) {
                    //点击了QQ分享
                    isQQShare = true;
                }
                break;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data + ",isQQShare=" + isQQShare);
        if (isQQShare) {
            //点击了QQ分享 这个逻辑清零false
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so logger is already set when the
     * constructor logs, even though it is declared last.
     */
    private Logger logger = LoggerFactory.getLogger("XesLivePublicShare");
}
