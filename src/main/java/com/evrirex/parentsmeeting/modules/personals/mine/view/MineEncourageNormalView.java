/*
 * Shows a simple card with a title, subtitle and icon from a CardEntity and routes taps by a type
 * code. setData reports a show event, fills the views and installs a click listener that captures
 * the card and the type. Coin cards open the browser module with a token, and growth cards open a
 * browser page with the user's grade and avatar appended. Any other type goes through StartPath,
 * and each handled tap also reports the card's click event.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.CardEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;

import java.net.URLEncoder;
import java.util.HashMap;

public class MineEncourageNormalView extends RelativeLayout {
    /**
     * Type codes for setData. Any value other than TYPE_COIN or TYPE_GROWN takes the default
     * branch, the same as DEFAULT.
     */
    public static final int DEFAULT = 0;
    public static final int TYPE_COIN = 1;
    public static final int TYPE_GROWN = 2;

    private Context context;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private ImageView ivIcon;

    public MineEncourageNormalView(Context context) {
        this(context, null);
    }

    public MineEncourageNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_encourage_normal_card, this);
        tvTitle = view.findViewById(R.id.tv_title);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    public void setData(final CardEntity cardEntity, final int type) {
        // Coin and growth cards report fixed show event ids. Every other type reports the id
        // carried by the card.
        switch (type) {
            case TYPE_COIN:
                XrsBury.show("show_uRbT4Bls");
                break;
            case TYPE_GROWN:
                XrsBury.show("show_QtQIPpMZ");
                break;
            default:
                XrsBury.showBury4id(cardEntity.getShowBury(), new HashMap<>());
                break;

        }
        tvTitle.setText(cardEntity.getTitle());
        tvSubtitle.setText(cardEntity.getSubTitle());
        ImageLoader.with(context).load(cardEntity.getIcon()).into(ivIcon);
        final String jumpUrl = cardEntity.getJumpUrl();
        setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                // When the card has no jump url, a tap does nothing, not even the click report.
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                switch (type) {
                    case TYPE_COIN:
                        Bundle bundle = new Bundle();
                        bundle.putString("url", jumpUrl);
                        bundle.putBoolean("token", true);
                        EvriRexRouter.startModule(context, "/module/Browser", bundle);
                        break;
                    case TYPE_GROWN:
                        // Parameters are appended with '&', so jumpUrl should already contain a
                        // query string. The avatar is URL-encoded, but the grade code is appended
                        // as it is.
                        String grade = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
                        String avatar = URLEncoder.encode(UserBll.getInstance().getMyUserInfoEntity().getHeadImg());
                        BrowserActivity.openBrowser(context, jumpUrl + "&grade=" + grade + "&avatar=" + avatar);
                        break;
                    default:
                        // Casts the view's context to Activity. In this branch the view must be
                        // inflated with an Activity context, or the cast throws.
                        StartPath.start((Activity) context, jumpUrl);
                        break;
                }
                // Reports the click with the card's subtitle as the extra data.
                XrsBury.clickBury4id(cardEntity.getClickBury(), cardEntity.getSubTitle());
            }
        });
    }
}
