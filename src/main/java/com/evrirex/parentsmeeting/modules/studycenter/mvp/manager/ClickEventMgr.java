/*
 * Maps a data code and its JSON payload to a click action, and only code "42" has a handler.
 * displayClickByCode first checks the code against CODES through mappingCode, then parses a
 * WxFudaoInfo from the payload. For type 1 it copies a WeChat number to the clipboard and shows a
 * dialog whose button can open WeChat; any other type only toasts the tips. Codes with no handler
 * make displayClickByCode return false.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.WxFudaoInfo;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

public class ClickEventMgr {

    public static final String FUDAO_LAOSHI_WEIXIN_CODE = "42";       // [辅导老师 微信号] 数据码

    /**
     * mappingCode reads this whitelist, so a new code needs an entry here and a matching branch in
     * displayClickByCode, or that method still returns false.
     */
    protected static final String CODES[] = {
            FUDAO_LAOSHI_WEIXIN_CODE,
    };

    /**
     * 根据 数据码 code 展示点击事件
     *
     * @param activity CurrentActivity
     * @param code     数据码 code
     * @param data     需要解析数据的Json格式
     * @return false=没有匹配到code
     */
    public static boolean displayClickByCode(Activity activity, String code, String data) {
        if (mappingCode(code)) {

            if (code.equals(FUDAO_LAOSHI_WEIXIN_CODE)) {
                // fastjson fills WxFudaoInfo from the payload; the only fields read below are
                // type, weixin_work, weixin_phone and tips.
                WxFudaoInfo wxFudaoInfo = JSON.parseObject(data, WxFudaoInfo.class);
                displayClickFudaoLaoshi(activity, wxFudaoInfo);
                return true;
            }

        }

        return false;
    }

    /**
     * 点击展示辅导老师
     *
     * @param wxFudaoInfo wxFudaoInfo
     */
    private static void displayClickFudaoLaoshi(Activity activity, WxFudaoInfo wxFudaoInfo) {
        // Only type 1 copies a number; any other type value only shows the tips as a toast.
        if (wxFudaoInfo.type == 1) {
            String weixinNo;
            // The work account is used when it is non-empty; otherwise the phone number is copied,
            // even if that is empty too.
            if (!TextUtils.isEmpty(wxFudaoInfo.weixin_work)) {
                weixinNo = wxFudaoInfo.weixin_work;
            } else {
                weixinNo = wxFudaoInfo.weixin_phone;
            }

            // 复制成功展示dialog
            if (copy(activity, weixinNo)) {
                showTipsDialog(activity, wxFudaoInfo.tips);
            } else {
                Toast.makeText(activity, "复制微信号失败!!!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, wxFudaoInfo.tips, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 展示微信提示dialog
     *
     * @param activity activity
     */
    private static void showTipsDialog(final Activity activity, String tips) {
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity,
                BaseApplication.getInstance().getApplication(),
                false,
                1);

        dialog.initInfo(tips, "");
        dialog.setVerifyShowText("打开微信");
        // The confirm button builds a share helper from the configured WeChat and QQ app ids, then
        // opens WeChat if it is available or toasts that it is not installed.
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XesShareBll xesShareBll = new XesShareBll(activity, AppSDkInfo.getWxAppId(),
                        AppSDkInfo.getQQAppId());
                if (xesShareBll.isWXAvailable()) {
                    xesShareBll.openWxApp();
                } else {
                    Toast.makeText(activity, "你还未安装微信客户端，无法打开", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * 复制
     *
     * @param context 上下文
     * @param content 复制的内容
     * @return 是否复制成功
     */
    private static boolean copy(Context context, String content) {
        // Any exception while getting the clipboard service or setting the clip becomes false, and
        // the caller then shows the failure toast.
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(cd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 处理的数据码 code list
     *
     * @param code 数据码 code
     * @return false=没有匹配的code
     */
    public static boolean mappingCode(String code) {
        // This is a linear scan with exact equals on each array entry, so a null code never
        // matches and gives false.
        boolean mapping = false;
        for (String codeString : CODES) {
            if (codeString.equals(code)) {
                mapping = true;
                break;
            }
        }

        return mapping;
    }

}
