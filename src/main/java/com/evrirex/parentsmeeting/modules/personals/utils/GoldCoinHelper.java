/*
 * Shows a one-time consent dialog before the gold coin mall is used. A boolean flag in
 * ShareDataManager starts as true and becomes false only when the user presses the agree button.
 * isShowPrivacy reads the same flag, so callers can check it first, and showPrivacyDialog does
 * nothing once consent has been given.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

public class GoldCoinHelper {

    /**
     * Key for the consent flag; the read and the write both pass the same third argument 1, so
     * they address the same stored value.
     */
    private static final String PREF_GOLD_COIN_KEY = "my_gold_coin_first";

    public static boolean isShowPrivacy() {
        ShareDataManager sdm = ShareDataManager.getInstance();
        return sdm.getBoolean(PREF_GOLD_COIN_KEY, true, 1);
    }

    public static void showPrivacyDialog(final Context context, final View.OnClickListener cListener, final View.OnClickListener vListener, final String protocol, final String from) {
        final ShareDataManager sdm = ShareDataManager.getInstance();
        if (sdm.getBoolean(PREF_GOLD_COIN_KEY, true, 1)) {
            // The context must be an Activity because it is cast to reach the Application; any
            // other Context type throws ClassCastException here.
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, ((Activity)context).getApplication(), false, 2);
            String privacyContent = "温馨提示";
            String s = "金币商城由杭州兑吧网络科技公司提供技术支持，并将采集用户的商品收货地址信息。请知悉并同意。";
            dialog.initInfo(privacyContent, s);
            dialog.setVerifyShowText("同意并继续");
            dialog.setCancelShowText("不同意");
            // Declining only runs cListener and leaves the flag true, so the dialog appears again
            // on the next call.
            dialog.setCancelBtnListener(cListener);
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before the tracking call and vListener run, so later
                    // calls skip the dialog even if vListener is null or throws.
                    sdm.put(PREF_GOLD_COIN_KEY, false, 1);
                    BuryUtil.click(R.string.me_click_05_37_001, from);
                    if (vListener != null) {
                        vListener.onClick(v);
                    }
                }
            });
            dialog.showDialog();
        }
    }
}
