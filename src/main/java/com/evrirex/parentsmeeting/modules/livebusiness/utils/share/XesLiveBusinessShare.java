/*
 * Runs one share for a chosen target type through XesShareBll and, for QQ targets, passes the
 * later activity result to the Tencent SDK so the QQ listener fires. share must run before
 * onActivityResult; the isQQShare flag links the two and is cleared after one relay.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils.share;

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

/**通用直播分享
 */
public class XesLiveBusinessShare {
    private Logger logger = LoggerFactory.getLogger("XesLivePublicShare");
    private XesShareBll xesShareBll;
    private boolean isQQShare = false;

    /**
     * Shows a toast for each QQ outcome and tells the share helper which one happened: 1 on
     * complete, 2 on cancel, 3 on error.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            //处理返回值
            XESToastUtils.showToast("QQ分享成功");
            // xesShareBll is set only in share, so a callback before that shows the toast and
            // nothing more.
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

    public XesLiveBusinessShare() {
        logger.d("XesLivePublicShare");
    }

    /**
     * @param mActivity  Activity
     * @param shareEntity  ShareEntity
     * @param shareType  XesShareType
     */
    public void share(final Activity mActivity, ShareEntity shareEntity, int shareType) {
        String wxidkey = "WECHAT_APP_ID";
        String qqidkey = "QQ_APP_ID";
        xesShareBll = new XesShareBll(mActivity, wxidkey, qqidkey);
        xesShareBll.setShareEntity(shareEntity);

        List<XesShareEntity> mList = new ArrayList<>();
        // Fills the empty list with the helper's default targets for this entity, and the loop
        // below picks from it.
        xesShareBll.setDefaultData(shareEntity, mList);
        xesShareBll.setIUiListener(qqListener);

        // Only the first entry whose type equals shareType is shared; if none matches, nothing is
        // shared and isQQShare is left as it was.
        for (int i = 0; i < mList.size(); i++) {
            XesShareEntity xesShareEntity = mList.get(i);
            int type = xesShareEntity.getType();
            if (type != shareType) {
                continue;
            }
            xesShareBll.share(xesShareEntity, shareEntity);

            // Types 4 and 5 mark a QQ share, so the next onActivityResult is passed to the Tencent
            // SDK.
            if (4 == shareType || 5 == shareType) {
                isQQShare = true;
            }
            break;
        }
    }

    /**
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data +
                ",isQQShare=" + isQQShare);
        if (isQQShare) {
            // Cleared before the relay, so each QQ share relays at most one result.
            isQQShare = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
}
