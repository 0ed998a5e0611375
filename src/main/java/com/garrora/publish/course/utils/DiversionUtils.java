/*
 * Picks a configuration entry from a list by its LoadAction and opens the link it describes.
 * LinkType 1 opens a WeChat mini program, falling back to a web page or a toast when WeChat cannot
 * be used. LinkType 2 opens a web page. The lookups return the first match or null, and
 * doJumpWxOrH5 accepts that null and does nothing.
 */
package com.garrora.publish.course.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import java.util.List;

public class DiversionUtils {

    /**
     * Scans in list order and returns the first entry whose LoadAction equals loadAction, so with
     * duplicates the earliest wins. A null list or no match returns null.
     */
    public static ConfigDataBean getConfigDataBean(List<ConfigDataBean> configDataList, int loadAction) {
        BookLogger.d("StudyContentDetailActivity", "loadAction" + loadAction);
        if (configDataList != null) {
            for (ConfigDataBean item : configDataList) {
                if (item.LoadAction == loadAction) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getConfigDataBean with loadAction fixed to 3, but without logging.
     */
    public static ConfigDataBean floatConfigData(List<ConfigDataBean> configDataList) {
        if (configDataList != null) {
            for (ConfigDataBean item : configDataList) {
                if (item.LoadAction == 3) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * A null bean, or a LinkType other than 1 or 2, leaves this with no effect.
     */
    public static void doJumpWxOrH5(Context mContext, ConfigDataBean bean) {
        if (bean != null) {
            int linkType = bean.LinkType;
            if (linkType == 1) {
                String wxLink = bean.LinkWx;
                boolean canGoToWeChatMiniApp = WeChatSDKUtil.Companion.judgeCanGo();
                if (canGoToWeChatMiniApp) {
                    // This default app id applies unless the bean supplies a non-empty
                    // LinkWxAppid.
                    String wxAppId = "YOUR_WX_MINI_PROGRAM_ID";
                    if (ObjectUtils.isNotEmpty(bean.LinkWxAppid)) {
                        wxAppId = bean.LinkWxAppid;
                    }
                    WeChatSDKUtil.Companion.openWeMiniProgram(wxAppId, wxLink, 0);
                } else {
                    // When WeChat cannot be opened, an empty LinkWxFail shows a toast. Otherwise
                    // that URL is loaded in the web view route with the action bar shown.
                    String wxFail = bean.LinkWxFail;
                    if (TextUtils.isEmpty(wxFail)) {
                        ToastUtils.show(mContext.getString(R.string.no_wechat_tip));
                    } else {
                        //不能去微信小程序，就跳到H5
                        ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", wxFail)
                                .withBoolean("hide_actionbar", false)
                                .navigation();
                    }
                }
            } else if (linkType == 2) {
                // LinkH5 is passed as it is, with no empty check, under the same extras as the
                // WeChat fallback.
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", bean.LinkH5)
                        .withBoolean("hide_actionbar", false)
                        .navigation();
            }
        }
    }
}
