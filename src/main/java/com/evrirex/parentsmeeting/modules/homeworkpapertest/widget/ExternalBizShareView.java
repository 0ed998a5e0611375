/*
 * Builds a share card of fixed size and fills it through chained setters. The constructors inflate
 * one layout, cache its child views and add it at 320x400 dp. Each setter then writes one field
 * and returns this. The avatar and QR code setters ignore null drawables, and the title is wrapped
 * in corner brackets. The finish count and the accuracy are shown with their last character drawn
 * at 12dp.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class ExternalBizShareView extends FrameLayout {

    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvTitle;
    private TextView tvAccuracy;
    private TextView tvFinishNum;
    private ImageView ivQRCode;
    private TextView tvDesc;

    public ExternalBizShareView(Context context) {
        this(context, null);
    }

    public ExternalBizShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExternalBizShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // size is given explicitly by addView below.
        View rootView = inflate(getContext(), R.layout.layout_homework_exbiz_share_view, null);

        ivAvatar = rootView.findViewById(R.id.share_card_avatar_iv);
        tvUserName = rootView.findViewById(R.id.share_card_user_name_tv);
        tvTitle = rootView.findViewById(R.id.share_card_title_tv);
        tvAccuracy = rootView.findViewById(R.id.share_card_accuracy_tv);
        tvFinishNum = rootView.findViewById(R.id.share_card_plan_num_tv);
        ivQRCode = rootView.findViewById(R.id.share_card_sheet_qrcode_iv);
        tvDesc = rootView.findViewById(R.id.share_card_sheet_desc_tv);
        // The description is set once at construction as two lines, the second ending with
        // SDKInfo.appName. No setter changes it later.
        tvDesc.setText("快来加入一起学习吧"+ "\n" +"下载"+ SDKInfo.appName +"App");
        // dp2px turns the dp sizes into pixels, so the card is always added at 320x400 dp whatever
        // size the layout root declares.
        addView(rootView, XesDensityUtils.dp2px(320), XesDensityUtils.dp2px(400));
    }

    /**
     * A null drawable leaves the current image in place, whether from the layout or an earlier
     * call. The method still returns this, so chaining continues.
     */
    public ExternalBizShareView setAvatarDrawable(Drawable drawable) {
        if (drawable != null) {
            ivAvatar.setImageDrawable(drawable);
        }
        return this;
    }

    public ExternalBizShareView setQRCodeDrawable(Drawable drawable) {
        if (drawable != null) {
            ivQRCode.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * Unlike the drawable setters, this writes whatever is passed, null included, straight to the
     * TextView.
     */
    public ExternalBizShareView setUserName(String userName) {
        tvUserName.setText(userName);
        return this;
    }

    public ExternalBizShareView setTitle(String title) {
        title = "《" + title + "》";
        tvTitle.setText(title);
        return this;
    }

    /**
     * Example: num 5 gives "5节". The span covers only the last character (index 1 to 2), so the
     * unit is drawn at 12dp and the digits keep the TextView's own size.
     */
    public ExternalBizShareView setFinishNum(int num) {
        String str = num + "节";
        SpannableString spannableString = new SpannableString(str);
        spannableString
                        .setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12)), str.length() - 1, str.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFinishNum.setText(spannableString);
        return this;
    }

    /**
     * A null or empty rate returns early and leaves the previous text shown. Example: "85" becomes
     * "85%", with only the percent sign at 12dp.
     */
    public ExternalBizShareView setAccuracy(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return this;
        }
        String str = rate + "%";
        SpannableString spannableString = new SpannableString(str);
        spannableString
                        .setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12)), str.length() - 1, str.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAccuracy.setText(spannableString);
        return this;
    }
}
