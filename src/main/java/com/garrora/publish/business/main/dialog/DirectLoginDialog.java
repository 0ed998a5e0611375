/*
 * Shows a one-tap login dialog with a masked phone number, a privacy agreement checkbox and
 * tappable links to four documents. Only the six-argument constructor builds the content: it
 * records a page-view track, inflates the layout, hides the system bars and wires the buttons,
 * while the other two constructors set none of this up. Tourist login goes to the listener's
 * onClickLeft, and one-tap login goes to onClickRight only when the checkbox is checked. The SMS
 * option only dismisses the dialog. Each document link opens the web view route with its URL.
 */
package com.garrora.publish.business.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * @des 直接登录弹窗
 */
public class DirectLoginDialog extends BaseDialog {

    private TextView loginTypeInput;
    private TextView touristLogin;
    private TextView directLoginPrivacy;
    private TextView directPhoneNumber;
    private TextView directNumberLogin;
    private CheckBox directLoginIsAgreePrivacy;

    private String protocolName;
    private String protocolUrl;
    private BaseCommonActionListener mBaseCommonOneActionListener;
    /**
     * Set only by the full constructor and cast to Activity in initView, so callers must pass an
     * Activity.
     */
    private Context mContext;

    public DirectLoginDialog(Context context) {
        super(context);
    }

    public DirectLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DirectLoginDialog(Context context, int themeResId, String maskedPhone, String protocolName, String protocolUrl, BaseCommonActionListener baseCommonOneActionListener) {
        super(context, themeResId);
        mContext = context;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.mBaseCommonOneActionListener = baseCommonOneActionListener;
        initView(maskedPhone);
    }

    private void initView(String maskedPhone) {
        LoginTrack.pvOneRegisterBlankBlankTrack();
        setContentView(R.layout.direct_login_dialog);
        // The cast throws for any Context that is not an Activity.
        ImmersionBar.with((Activity) mContext, this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        //通过短信验证码登录
        loginTypeInput = findViewById(R.id.login_type_input);
        loginTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog and records a track; the listener is not told.
                dismiss();
                LoginTrack.clickOneRegisterTopPhoneTrack();
            }
        });

        touristLogin = findViewById(R.id.touristLogin);
        touristLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so this button needs a non-null listener.
                mBaseCommonOneActionListener.onClickLeft(DirectLoginDialog.this);
                LoginTrack.clickOneRegisterTopTouristTrack();
            }
        });
        //初始化一键登录手机号码
        directPhoneNumber = findViewById(R.id.direct_login_phone_number);
        directPhoneNumber.setText(maskedPhone);
        //一键登录
        directNumberLogin = findViewById(R.id.direct_login_login);
        // The checkbox field is assigned further down; this works because taps only arrive after
        // initView has finished.
        directNumberLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement, a toast is shown and the listener is not called.
                if (!directLoginIsAgreePrivacy.isChecked()) {
                    ToastUtils.show(mContext.getResources().getString(R.string.main_login_direct_privacy_toast));
                    return;
                }
                if (null != mBaseCommonOneActionListener) {
                    mBaseCommonOneActionListener.onClickRight(DirectLoginDialog.this);
                }
            }
        });
        //协议相关
        directLoginIsAgreePrivacy = findViewById(R.id.cbIsAgree);
        directLoginPrivacy = findViewById(R.id.tvAgreementText);
        // Must come after setContentView, since it fills the agreement text view from the layout.
        setPrivacyText(directLoginPrivacy);

    }

    /**
     * 协议相关
     */
    private void setPrivacyText(TextView tv) {
        // Builds the agreement line in order: lead-in text, the bracketed protocol name, three
        // fixed document titles separated by spaces, then trailing text. The lead-in and trailing
        // parts use common_color_999999, and the links use common_color_8E9398 in bold.
        SpanUtils.with(tv)
                .append(context.getResources().getString(R.string.common_i_have_read_and_agree))
                .setForegroundColor(context.getResources().getColor(R.color.common_color_999999))
                .append("《" + protocolName + "》")
                .setForegroundColor(context.getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The protocol link is the only one that also passes a page title.
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_title_key", protocolName)
                                .withString("web_url_load_key", protocolUrl)
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the link text free of an underline; the other links do the same.
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .append(context.getResources().getString(R.string.common_user_agreement_privacy_title))
                .setForegroundColor(context.getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the fixed agreement page, and no title key is passed.
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.app.example/book/agreement_android.html")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .append(getContext().getResources().getString(R.string.common_user_personal_info_protect_privacy_title))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.app.example/book/android_policy.html")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(context.getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .append(" ")
                .append(getContext().getResources().getString(R.string.common_user_child_privacy_title))
                .setForegroundColor(context.getResources().getColor(R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.app.example/book/android_child.html")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(context.getResources().getString(R.string.common_privacy_related_context))
                .setForegroundColor(context.getResources().getColor(R.color.common_color_999999))
                .create();
        // ClickableSpan taps reach onClick only when a LinkMovementMethod is set.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from showing a colored background.
        tv.setHighlightColor(this.getContext().getResources().getColor(android.R.color.transparent));
    }

}
