/*
 * Shows the updated personal-information policy screen and keeps the user there until they give
 * consent. initPrivacy builds the policy text with tappable document titles and wires the two
 * buttons. Declining exits the whole app. Accepting opens PrivacyYoungerAlertDialog with flag 0,
 * which asks about the user's age. youngerListener routes the dialog's answers: a confirm at
 * either step calls initPrivacyData, which saves the acceptance and closes this screen. A cancel
 * at step 0 reopens the dialog with flag 1 for parental consent, and a cancel at step 1 exits the
 * app.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.XesPrivacyConfig;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.parentsmeeting.base.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends XesBaseActivity {
    /**
     * Holds the latest age or parental-consent dialog; each show method replaces it with a new
     * instance.
     */
    PrivacyYoungerAlertDialog youngDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        XesBusinessUtils.setSteep(this, true);
        initPrivacy();

        XrsBury.showBury4id("show_01_18_003", "");
    }

    private void initPrivacy(){
        TextView vPrivacyTitle = (TextView)findViewById(R.id.tv_xes_common_privacy_title);
        String title = "《用户个人信息保护政策》已更新";
        vPrivacyTitle.setText(title);
        View vPrivacyVerify = findViewById(R.id.rl_splash_privacy_verify);
        View vPrivacyCancel = findViewById(R.id.rl_splash_privacy_cancel);
        TextView vPrivacyContent =(TextView)findViewById(R.id.tv_spash_privacy_message);
        vPrivacyTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both placeholders in the string resource receive SDKInfo.appName; a third placeholder in
        // the resource would make String.format throw MissingFormatArgumentException.
        String text = String.format(getResources().getString(R.string.string_privacy_content), SDKInfo.appName, SDKInfo.appName);
        SpannableString spannableString = new SpannableString(text);
        String title1 = XesPrivacyConfig.XES_PRIVACY_USER_NAME;
        int index1 = text.indexOf(title1);
        // A span is added only when the title is found after position 0: indexOf gives -1 when the
        // title is absent, and a title at the very start also gets no link.
        if(index1>0){
            int length = index1+title1.length();
            PrivacyCustomSpan privacyCustomSpan = new PrivacyCustomSpan(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getUserAgreement(false),PrivacyActivity.this);
                }
            },getResources().getColor(R.color.COLOR_F93834));
            spannableString.setSpan(privacyCustomSpan, index1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int index2 = text.indexOf("《用户个人信息保护政策》");
        if(index2>0){
            // 12 is the character count of the bracketed policy title, including both brackets, so
            // a title found at 30 is linked over 30 to 42. The children's title below has the same
            // length.
            int length = index2+12;
            PrivacyCustomSpan privacyCustomSpan = new PrivacyCustomSpan(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getPrivacyHtml(false),PrivacyActivity.this);
                }
            },getResources().getColor(R.color.COLOR_F93834));
            spannableString.setSpan(privacyCustomSpan, index2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int index3 = text.indexOf("《儿童个人信息保护规则》");
        if(index3>0){
            int length = index3+12;
            PrivacyCustomSpan privacyCustomSpan = new PrivacyCustomSpan(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getChildrenAgreement(false),PrivacyActivity.this);
                }
            },getResources().getColor(R.color.COLOR_F93834));
            spannableString.setSpan(privacyCustomSpan, index3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        vPrivacyContent.setText(spannableString);
        // Spans only receive taps through a movement method that dispatches them to ClickableSpan,
        // which is why this is set after the text.
        vPrivacyContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        vPrivacyContent.setHighlightColor(Color.parseColor("#ffffff"));
        vPrivacyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The decline event carries the version read from PzcenterBll under
                    // AppBaseInfo.getPrivacyKey(). If building the JSON throws, the event is
                    // skipped, but exitApp still runs.
                    String mPrivacyVer = PzcenterBll.getInstance().getConfigure(AppBaseInfo.getPrivacyKey());
                    jsonObject.put("vernum",mPrivacyVer);
                    XrsBury.clickBury4id("click_01_18_002",jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                exitApp();
            }
        });
        vPrivacyVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYoungDialog();
            }
        });
    }

    /**
     * Runs after a confirm at either dialog step. It records that the prompt was answered and
     * stores the current policy version. It then reports the acceptance with that version and
     * finishes only this activity.
     */
    private void initPrivacyData(){
        //用户勾选记录，之后不用再弹框
        mShareDataManager.put("sp_has_privacy_show_click_2", 2, 2);

        String mPrivacyVer = PzcenterBll.getInstance().getConfigure(AppBaseInfo.getPrivacyKey());//用户隐私协议版本号
        mShareDataManager.put("xes_app_common_privacy_alert_flag", mPrivacyVer, 2);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vernum",mPrivacyVer);
            XrsBury.clickBury4id("click_01_18_001",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();

    }

    private void showYoungDialog(){
        XrsBury.showBury4id("show_01_18_004", "");
        youngDialog = new PrivacyYoungerAlertDialog(this, mBaseApplication.getApplication(), false, mShareDataManager);
        youngDialog.setListener(youngerListener);
        // setFlag writes into the dialog's views, so it is called on the constructed dialog before
        // showDialog.
        youngDialog.setFlag(0);
        youngDialog.showDialog();
    }

    private void showYoungDialogSecond(){
        youngDialog = new PrivacyYoungerAlertDialog(this, mBaseApplication.getApplication(), false,mShareDataManager);
        youngDialog.setFlag(1);
        youngDialog.setListener(youngerListener);
        youngDialog.showDialog();
    }

    /**
     * The type argument is the dialog's flag at the time of the click: 0 means the age question, 1
     * the parental-consent step.
     */
    public PrivacyDialogClickListener youngerListener = new PrivacyDialogClickListener() {
        @Override
        public void onConfirm(int type) {
            initPrivacyData();
        }

        @Override
        public void onCancel(int type) {
            if(type==0){
                showYoungDialogSecond();
            }else{
                exitApp();
            }

        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed, so it never finishes this activity. Instead the task is sent
        // to the background, and if that throws, the process exits. Both key down and key up
        // match, since the action is not tested.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void showSecondView() {
        // This dialog reports only its disagree button to the listener, and the listener then
        // calls exitApp.
        PrivacySecondAlertDialog privacySecondAlertDialog = new PrivacySecondAlertDialog(mContext, BaseApplication.getInstance(), false);
        privacySecondAlertDialog.setonDialogClickListener(listener);
        privacySecondAlertDialog.showDialog();
    }
    public PrivacyDialogClickListener listener = new PrivacyDialogClickListener() {
        @Override
        public void onCancel(int type) {
            exitApp();
        }

        @Override
        public void onConfirm(int type) {
        }
    };

    /**
     * Finishes every non-null activity in the application's list, then this one. Any exception
     * along the way ends the process with System.exit(0) instead.
     */
    private void exitApp() {
        try {
            List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
            if (null != listActivity) {
                for (int i = 0; i < listActivity.size(); i++) {
                    Activity activity = listActivity.get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
