/*
 * A two-stage consent dialog whose texts depend on flag. Flag 0 asks with yes/no whether the user
 * is at least 14. Flag 1 asks for parental agreement and shows a tappable link to the children's
 * rules. initDialogLayout creates and sizes the views, and setFlag then fills in the texts, so
 * setFlag must come after the layout. Each button does its stage-specific work and then passes the
 * current flag to the listener's onConfirm or onCancel, leaving the next step to the caller.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.XesPrivacyConfig;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

import org.json.JSONObject;

public class PrivacyYoungerAlertDialog extends BaseAlertDialog {
    TextView vPrivacyVerify, vPrivacyCancel;
    TextView tvMessage;
    PrivacyDialogClickListener listener;
    /**
     * Defaults to 0, the age question. The click handlers read it when clicked, so a later setFlag
     * changes what the same buttons do.
     */
    int flag = 0;
    ShareDataManager mShareDataManager;
    public PrivacyYoungerAlertDialog(Activity context, Application application, boolean mIsSystem, ShareDataManager shareDataManager) {
        super(context, application, mIsSystem);
        mShareDataManager = shareDataManager;
    }

    public PrivacyDialogClickListener getListener() {
        return listener;
    }

    public void setListener(PrivacyDialogClickListener listener) {
        this.listener = listener;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Any value other than 1 shows the age question. The TextView fields are null until
     * initDialogLayout has run.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        if(flag==1){
            setPriConfirm();
        }else {
            vPrivacyVerify.setText("是");
            vPrivacyCancel.setText("否");
            tvMessage.setText(SDKInfo.appName+"重视未成年人的信息保护，平台会基于个人信息保护政策加密存储和保护未成年人信息，请确认您是否已满14岁。");
        }
    }

    private void setPriConfirm(){
        vPrivacyVerify.setText("家长同意");
        vPrivacyCancel.setText("退出APP");
        String title = XesPrivacyConfig.XES_PRIVACY_YOUNGER_MESSAGE;
        SpannableString spannableString = new SpannableString(title);
        // The link covers the 12 characters of the bracketed title. It is added only when the
        // title appears after position 0; otherwise the message is plain text.
        int index = title.indexOf("《儿童个人信息保护规则》");
        if(index>0){
            int length = index+12;
            // The link passes mContext cast to Activity, so mContext must be an Activity here.
            PrivacyCustomSpan privacyCustomSpan = new PrivacyCustomSpan((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getChildrenAgreement(false),(Activity) mContext);
                }
            },mContext.getResources().getColor(R.color.COLOR_E02727));
            spannableString.setSpan(privacyCustomSpan, index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvMessage.setText(spannableString);;
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        View view = mInflater.inflate(R.layout.layout_home_privacy_younger_policy, null);

        LinearLayout rlContent = view.findViewById(R.id.ll_content);
        // The cast requires ll_content's parent in this layout to be a FrameLayout. On a pad the
        // box is fixed at 308 by 236 dp, converted to pixels; elsewhere it fills the width and
        // wraps its height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            int maxWidth = XesDensityUtils.dp2px(308);
            int maxHeight = XesDensityUtils.dp2px(236);
            layoutParams.width = maxWidth;
            layoutParams.height = maxHeight;

        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rlContent.setLayoutParams(layoutParams);
        vPrivacyVerify = view.findViewById(R.id.rl_splash_seconde_privacy_verify);
        vPrivacyCancel = view.findViewById(R.id.rl_splash_second_privacy_cancel);
        tvMessage = view.findViewById(R.id.tv_privacy_younger_message);
        // LinkMovementMethod lets the children's-rules span receive taps. The white highlight and
        // the 15dp size apply to both flag texts.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.parseColor("#ffffff"));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);

        vPrivacyVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At flag 0 the yes button only closes the dialog and reports nothing here. At
                // flag 1 the consent event is reported, and this code leaves the dialog open.
                if(flag==0){
                    setYoungerVerify();
                }else{
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String mPrivacyVer = PzcenterBll.getInstance().getConfigure(AppBaseInfo.getPrivacyKey());//用户隐私协议版本号
                        // If the configured version is empty, AppBaseInfo.getPrivacyVer() is
                        // turned into a string instead, so a version of 3 is sent as "3". If this
                        // throws, the event is still sent, with an empty JSON object.
                        jsonObject.put("vernum", TextUtils.isEmpty(mPrivacyVer)?AppBaseInfo.getPrivacyVer()+"":mPrivacyVer);//家长同意
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    XrsBury.clickBury4id("click_01_18_011", jsonObject.toString());
                }
                // listener is not null-checked, so setListener must be called before either button
                // is clicked.
                listener.onConfirm(flag);
            }
        });

        vPrivacyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag==0){
                    setYoungerCancel();
                }else{
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String mPrivacyVer = PzcenterBll.getInstance().getConfigure(AppBaseInfo.getPrivacyKey());//用户隐私协议版本号
                        jsonObject.put("vernum",TextUtils.isEmpty(mPrivacyVer)?AppBaseInfo.getPrivacyVer()+"":mPrivacyVer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    XrsBury.clickBury4id("click_01_18_010", jsonObject.toString());
                }
                listener.onCancel(flag);
            }
        });

        return view;
    }

    private void setYoungerVerify(){
        cancelDialog();
    }

    /**
     * Reports the age-question refusal with qsn_popup_status 0 before closing; the listener then
     * chooses the next step.
     */
    private void setYoungerCancel(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qsn_popup_status", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XrsBury.clickBury4id("click_01_18_006", jsonObject.toString());
        cancelDialog();
    }
}
