/*
 * Static helpers shared by content templates. The setTextInfo pair writes a TextBean's text and
 * colour into a TextView; the list form prefixes the text with bordered tag chips drawn as image
 * spans built by createDrawable. jumpScheme routes a URL either to an app module, when it uses the
 * app scheme, or to the in-app browser module, behind a fast-click guard.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.SubjectHomeActivity;

import java.util.List;

public class TemplateUtil {

    /**
     * Text is always set. The colour is applied only when it is non-empty and starts with "#";
     * otherwise the view keeps its current colour, and a colour that fails to parse is only
     * logged.
     */
    public static void setTextInfo(TextView textView, TextBean textBean) {
        if (textView == null || textBean == null) {
            return;
        }
        textView.setText(textBean.getText());
        String textColor = textBean.getTextColor();
        if (TextUtils.isEmpty(textColor)) {
            return;
        }
        if (!textColor.startsWith("#")) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With tags, clears the view, appends one chip per tag, then the main text; a null or empty
     * tag list falls back to the plain overload.
     */
    public static void setTextInfo(TextView textView, TextBean textBean, List<TextBean> tagBeanList) {
        if (textView == null || textBean == null) {
            return;
        }
        if (XesEmptyUtils.isEmpty(tagBeanList)) {
            setTextInfo(textView, textBean);
            return;
        }
        textView.setText(null);
        for (int i = 0; i < tagBeanList.size(); i++) {
            TextBean tagBean = tagBeanList.get(i);
            Drawable drawable = null;
            try {
                // The tag colour serves as both border and text colour. A missing or unparsable
                // colour, or null tag text, throws inside this try, so that tag is skipped and the
                // rest still render.
                drawable = createDrawable(tagBean.getText(), Color.parseColor(tagBean.getTextColor()), Color.parseColor(tagBean.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                VericalImageSpan imgSpan = new VericalImageSpan(drawable);
                SpannableString spannableString = new SpannableString("tag ");
                // The image span covers only the three characters of "tag", so the trailing space
                // stays as a gap between chips.
                spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(spannableString);
            }
        }
        textView.append(textBean.getText());
        try {
            // Unlike the plain overload, the colour here is not checked for "#"; a parse failure
            // just leaves the current colour.
            textView.setTextColor(Color.parseColor(textBean.getTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chip width is 14 dp per character and height is 16 dp, so "New" gives a 42 dp by 16 dp box.
     * Bounds are set to that intrinsic size so the span has a measured area, and the text must be
     * non-null.
     */
    private static Drawable createDrawable(String text, int strokeColor, int textColor) {
        int length = text.length();
        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(XesDensityUtils.dp2px(2.0F));
        drawable.setStroke(XesDensityUtils.dp2px(1.0F), strokeColor);
        drawable.setSize(XesDensityUtils.dp2px(length * 14), XesDensityUtils.dp2px(16.0F));
        drawable.setDrawText(text);
        drawable.setDrawTextColor(textColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(12.0F));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    public static void jumpScheme(Activity activity, JumpMsgBean jumpMsgBean){
        // The fast-click guard, given 800, is checked before anything else; when it reports a fast
        // click the jump is dropped.
        if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
            return;
        }
        if (activity == null || jumpMsgBean == null){
            return;
        }
        String jumpUrl = jumpMsgBean.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)){
            return;
        }
        // Trimming keeps surrounding spaces from defeating the app-scheme and "http" checks below.
        String jumpScheme = jumpUrl.trim();
        if (activity instanceof SubjectHomeActivity) {
            // 学科首页点击埋点
            XesBusinessUtils.setUmsLog(jumpScheme);
        }
        // App-scheme links go to JumpBll as a Uri, while any link starting with "http", which
        // includes "https", opens the browser module with a "url" extra. Anything else is ignored.
        if (AppSchemeInfo.isAppScheme(jumpScheme)) {
            Uri uri = Uri.parse(jumpScheme);
            JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
        } else if (jumpScheme.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", jumpScheme);
            EvriRexRouter.startModule(activity, "/module/Browser", bundle);
        }
    }

    /**
     * Wraps a bare URL in a JumpMsgBean so it goes through the same checks and routing.
     */
    public static void jumpScheme(Activity activity, String jumpUrl){
        JumpMsgBean jumpMsgBean = new JumpMsgBean();
        jumpMsgBean.setJumpUrl(jumpUrl);
        jumpScheme(activity, jumpMsgBean);
    }

}
