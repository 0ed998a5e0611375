/*
 * Shows a full-screen dialog with two buttons. Each button logs its own click event id and
 * dismisses the dialog. The button with the tvLookLevel id also opens the town page in a web view
 * for the signed-in user's grade. Every constructor ends in the theme constructor, which sizes the
 * window, sets the layout and attaches both listeners. The cancelable variant applies its settings
 * only after that setup is done.
 */
package com.evrirex.parentsmeeting.module.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;

import java.net.URLEncoder;
import java.util.HashMap;

public class LevelWarnDialog extends Dialog {

    private Context mContext;

    public LevelWarnDialog(Context context) {
        this(context, R.style.levelWarnDialog);
    }

    /**
     * The cancel settings are applied after the theme constructor has built the content and
     * listeners.
     */
    protected LevelWarnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.levelWarnDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public LevelWarnDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        // The window fills the screen with a 0.2 dim behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_level_warn);
        findViewById(R.id.tvLookLevel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged with an empty parameter map before the dialog is dismissed
                // and the page opened.
                XrsBury.clickBury4id("click_12_08_021", new HashMap<>());
                dismiss();
                // The page opens after dismissal and uses mContext, which stays valid once the
                // dialog is gone.
                openGradePager();
            }
        });
        findViewById(R.id.tvTextOkey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury4id("click_12_08_020", new HashMap<>());
                dismiss();
            }
        });
    }

    private void openGradePager() {
        // The grade code is taken from the current user info and appended to the query as is. A
        // null value becomes the text "null" through string concatenation.
        String grade = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        URLEncoder.encode(UserBll.getInstance().getMyUserInfoEntity().getHeadImg());

        // The host comes from AppConfig. The title-bar type and entry page are fixed, and only the
        // grade changes.
        String url = AppConfig.HTTP_HOST_APP + "/town/?titleBarType=1&fromPage=TownMainEnter&grade=" + grade;
        AreaWebView.openBrowser(mContext, url);
    }
}
