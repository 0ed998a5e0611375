/*
 * Base for the mine-page view holders. It keeps the context and calls initViews from the
 * constructor, so subclasses find their views before any onBindData. It also shares helpers that
 * fill a tool tile and handle a tool tap. The tile helpers pick the icon source, set the digit red
 * point and build the name text. clickMineTools gates on login, picks a route for the tool's link,
 * logs a click event and updates the red point state. The login and web-page helpers open those
 * screens through shared app utilities.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.listener.OnUpdateMineListener;

import java.util.HashMap;

/**
 * 我的模块的抽象View holder
 */
public abstract class AbsMineViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Context used for image loading, resources and navigation; the StartPath branch of
     * clickMineTools casts it to Activity.
     */
    protected Context mContext;

    /**
     * Set from outside through setOnUpdateMineListener and stays null until then.
     */
    protected OnUpdateMineListener onUpdateMineListener;

    public AbsMineViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        // This runs inside the subclass's super call, before subclass field initialisers run, so a
        // field given an initialiser would overwrite what initViews stored in it.
        initViews(itemView);
    }

    /**
     * 初始化views
     *
     * @param view
     */
    public abstract void initViews(View view);

    /**
     * 绑定数据
     *
     * @param position
     * @param t
     */
    public abstract void onBindData(int position, T t);

    public void setOnUpdateMineListener(OnUpdateMineListener listener) {
        this.onUpdateMineListener = listener;
    }

    /**
     * Icon comes from the URL when present, with a placeholder while loading and on error;
     * otherwise from the entity's resource id if positive; otherwise the placeholder. A non-zero
     * number is appended to the title in bold at the 13dp dimension. For example, title "Orders"
     * with number "5" shows "Orders5" with only "5" styled, while number "0" or empty shows
     * "Orders" alone.
     */
    protected void setMineNode(MineToolEntity toolItem, ImageView ivIcon,
                               DigitPointGroup functionDigitPointView, TextView funcName) {
        String iconUrl = toolItem.getIcon();
        int defResId = toolItem.getIconResID();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.with(mContext).load(iconUrl)
                    .placeHolder(R.drawable.ic_personal_mine_zhanwei_icon)
                    .error(R.drawable.ic_personal_mine_zhanwei_icon)
                    .into(ivIcon);
        } else if (defResId >0) {
            ivIcon.setImageResource(defResId);
        } else {
            ivIcon.setImageResource(R.drawable.ic_personal_mine_zhanwei_icon);
        }

        //数字小红点
        functionDigitPointView.setData(true, toolItem.getRedPoint());
        String name = toolItem.getTitle();
        if (TextUtils.isEmpty(name)) {
            // A null or empty title becomes empty text so the builder never receives null.
            name = "";
        }
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(name);
        //显示数字
        String toolNum = toolItem.getNumber();
        if (!TextUtils.isEmpty(toolNum) && !"0".equals(toolNum)) {
            spannableStringBuilder.append("");
            SpannableString spanString = new SpannableString(toolNum);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The spans cover only the number's characters because they are set on its own
            // SpannableString before it is appended to the title.
            spanString.setSpan(styleSpan, 0, toolNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_13)), 0, toolNum.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanString);
        }
        funcName.setText(spannableStringBuilder);
    }



    /**
     * Same icon and red point rules as the four-argument version, but the number goes into a
     * separate subtitle view. With num "2" and subtitle "new" the subtitle reads "2new", with the
     * first character in the red colour resource; the title is set plain.
     */
    protected void setMineNode(MineToolEntity toolItem, ImageView ivIcon,
                               DigitPointGroup functionDigitPointView, TextView funcName, TextView subFuncName) {
        String iconUrl = toolItem.getIcon();
        int deResId = toolItem.getIconResID();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.with(mContext).load(iconUrl)
                    .placeHolder(R.drawable.ic_personal_mine_zhanwei_icon)
                    .error(R.drawable.ic_personal_mine_zhanwei_icon)
                    .into(ivIcon);
        } else if (deResId > 0) {
            ivIcon.setImageResource(deResId);
        } else {
            ivIcon.setImageResource(R.drawable.ic_personal_mine_zhanwei_icon);
        }
        functionDigitPointView.setData(true, toolItem.getRedPoint());
        // The subtitle view is removed from layout only when both subtitle and number are empty.
        if (TextUtils.isEmpty(toolItem.getSubTitle()) && TextUtils.isEmpty(toolItem.getNum())) {
            subFuncName.setVisibility(View.GONE);
        } else {
            // A null number becomes empty, so the colour span has length zero and covers nothing.
            String num = toolItem.getNum() == null ? "" : toolItem.getNum();
            SpannableStringBuilder builder = new SpannableStringBuilder(num + toolItem.getSubTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F93834));
            builder.setSpan(span, 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subFuncName.setText(builder);
            subFuncName.setVisibility(View.VISIBLE);
        }
        funcName.setText(toolItem.getTitle());
    }
    /**
     * 设置各工具的点击事件
     *
     * @param toolItem
     */
    protected void clickMineTools(MineToolEntity toolItem) {

        // Any exception from these steps is caught and dropped, so a failing step ends the
        // handling quietly and later steps such as click logging do not run.
        try {

            boolean isLogin = AppBll.getInstance().isAlreadyLogin();
            // Any non-zero needLogin value blocks a logged-out user and opens login instead of
            // navigating.
            if (!isLogin && toolItem.getNeedLogin() != 0) {
                intentToLogin();
                return;
            }
            String androidUrl = toolItem.getAndroidJumpUrl();
            // The Android-specific link wins and the generic jump URL is the fallback; with
            // neither, the tap does nothing.
            if (TextUtils.isEmpty(androidUrl)) {
                androidUrl = toolItem.getJumpUrl();
            }
            if (TextUtils.isEmpty(androidUrl)) {
                //跳转地址为空
                return;
            }

            // Links with the app-scheme prefix, or that pass the URL check, go through StartPath
            // with the hosting Activity. Anything else is treated as a router module path. Both
            // receive the entity's local page parameters.
            if (androidUrl.startsWith("xeswangxiao://xrsApp") || XesCheckUtils.isURL(androidUrl)) {
                StartPath.start((Activity) mContext, androidUrl, toolItem.getLocalPageParam());
            } else {
                EvriRexRouter.startModule(androidUrl, toolItem.getLocalPageParam());
            }
            // The click event is logged only after navigation has been started, with an empty
            // parameter map.
            String clickBbury = toolItem.getClickBury();
            if (!TextUtils.isEmpty(clickBbury)) {
                XrsBury.clickBury4id(clickBbury, new HashMap<String, String>());
            }
            if(null != toolItem.getRedPoint()){
                // When the red-point manager reports isRequest(false) as true, the tapped function
                // id goes to updateRequest; otherwise it is sent through
                // syncPushDigitRedPointStaus.
                if(DigitRedPointMsgManager.getInstance().isRequest(false)){
                    DigitRedPointMsgManager.getInstance().updateRequest(false, true, true, new String[]{ toolItem.getRedPoint().functionId});
                }else{
                    DigitRedPointMsgManager.getInstance().syncPushDigitRedPointStaus(true, toolItem.getRedPoint().functionId);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到登录页面
     */
    protected void intentToLogin() {
        // Opens login with no extra arguments.
        intentToLogin(null);
    }

    /**
     * 传入bundle跳转到登录页面
     */
    protected void intentToLogin(Bundle bundle) {
        LoginEnter.openLogin(mContext, false, bundle);
        // The transition is applied right after the login screen is started, as
        // overridePendingTransition requires. An Activity embedded in a parent applies it on the
        // parent, and a non-Activity context gets no custom animation.
        if(mContext instanceof Activity){
            Activity activity = (Activity) mContext;
            if (activity != null) {
                if (activity.getParent() != null) {
                    activity.getParent().overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                } else {
                    activity.overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                }

            }
        }

    }

    /**
     * 跳转到H5页面
     *
     * @param url
     */
    protected void goToWebViewPage(String url) {
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The URL travels in the bundle under the key "url" to the browser module route.
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }
}
