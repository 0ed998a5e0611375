/*
 * Drives the logged-in state of the "mine" page: it sets up the views, fetches the page's data and
 * writes each result into the shared Mine2ViewAction views. The constructor runs initView (which
 * calls reset), then initEvent and initData, so the view is filled from the cached user info
 * before any network data exists. Network work starts only when request() creates the
 * RequestManager on first use. Every result comes back through the single callback, which picks a
 * view update by the data's runtime type. EventBus registration in initEvent is paired with
 * unregistration in destroy().
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2CashCouponData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2ExpressStateData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2GoldTotalData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2MsgCountData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2MyAccountData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2RecommendData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2StudyCardData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.RequestManager;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgCountEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.parentsmeeting.share.business.personal.UpdatePersonEvent;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Logged-in variant of the page action; the activity and mine2ViewAction fields it uses come from
 * the AbsMine2Action constructor.
 */
public class LoginAction extends AbsMine2Action {

    private static final String TAG = "LoginAction-TAG";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Created on the first request() call, so updateGold, updateAccount and updateMsg do nothing
     * before that.
     */
    private RequestManager requestManager;
    /**
     * The last recommend data received; the banner click handler reads the target URL from it, so
     * clicks before any data arrive are ignored.
     */
    private Mine2RecommendData mine2RecommendData;

    /**
     * Single sink for every data type the RequestManager delivers, and also for message counts
     * pushed through UpdatePersonEvent.
     */
    private RequestManager.Callback callback = new RequestManager.Callback() {

        @Override
        public void data(IMine2Data data) {
            // Results can still arrive after the view holder is gone; drop them.
            if (mine2ViewAction == null) {
                return;
            }
            // Results that land after logout or after the activity is finishing are discarded, so
            // no view or image load touches a dead activity.
            if (!AppBll.getAppBillInstance().isAlreadyLogin() || activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (data instanceof Mine2RecommendData) {
                LOGGER.d("Mine2RecommendData");
                // Kept so a later banner click uses the same advert whose image is shown.
                mine2RecommendData = (Mine2RecommendData) data;
                if (mine2RecommendData.advertEntity != null && mine2RecommendData.advertEntity.getDetailList() != null) {
                    List<AdvertDetailEntity> detailList = mine2RecommendData.advertEntity.getDetailList();
                    final AdvertUmsEntity advertUmsEntity = mine2RecommendData.advertEntity.getAdvertUmsEntity();
                    // Only the first detail entry is used; an empty list or a blank image URL
                    // hides the banner.
                    if (detailList != null && detailList.size() > 0 && !TextUtils.isEmpty(detailList.get(0).getImageUrl())) {
                        mine2ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                        ImageLoader.with(activity).load(detailList.get(0).getImageUrl())
                                .into(mine2ViewAction.srivMine2BannerPos,
                                        new SingleConfig.BitmapListener() {
                                            @Override
                                            public void onSuccess(Drawable drawable) {
                                                LOGGER.d("运营位请求成功 onSuccess");
                                                mine2ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                                                // The exposure is recorded only after the image
                                                // actually loads, and only when tracking data is
                                                // attached.
                                                if (advertUmsEntity != null) {
                                                    XrsBury.showBury(activity.getResources().getString(R.string.me_show_05_01_001),
                                                            advertUmsEntity.getAdslot_id() + "", advertUmsEntity.getOrder() + "", "",
                                                            advertUmsEntity.getAd_id(), advertUmsEntity.getMaterial_id() + "", JsonUtil.toJson(advertUmsEntity.getDnf()), JsonUtil.toJson(advertUmsEntity.getExtra()));
                                                    AdvertUmsManager.umsAgent(activity, "exposure", advertUmsEntity);
                                                }
                                            }

                                            @Override
                                            public void onFail() {
                                                LOGGER.d("运营位请求失败 onFail");
                                                // A failed image load hides the banner instead of
                                                // leaving an empty slot.
                                                mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                                            }
                                        });
                    } else {
                        mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                    }
                } else {
                    mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                }
            } else if (data instanceof Mine2MyAccountData) {
                LOGGER.d("Mine2MyAccountData");
                Mine2MyAccountData mine2MyAccountData = (Mine2MyAccountData) data;
                // Missing values and the logged-out state both show "0"; see assignZeroIfEmpty and
                // fixMyAmountFloat for the unit formatting.
                mine2ViewAction.tvMine2AmountCount.setText(fixMyAmountFloat(assignZeroIfEmpty(mine2MyAccountData.total)));
            } else if (data instanceof Mine2GoldTotalData) {
                LOGGER.d("Mine2GoldTotalData");
                Mine2GoldTotalData mine2GoldTotalData = (Mine2GoldTotalData) data;
                // Both gold views carry the isUseDuiBa flag as their plain tag, replacing the
                // default true set in Mine2ViewAction.
                mine2ViewAction.vMine2GoldCountMain.setTag(mine2GoldTotalData.isUseDuiBa);
                mine2ViewAction.tvMine2GoldShop.setTag(mine2GoldTotalData.isUseDuiBa);
                // The privacy URL is stored under a separate keyed tag, so it sits alongside the
                // plain tag instead of overwriting it.
                mine2ViewAction.tvMine2GoldShop.setTag(TAG_GOLD_COIN_PRIVACY_URL, mine2GoldTotalData.protocol);
                mine2ViewAction.tvMine2GoldCount.setText(fixMyAmountFloat(assignZeroIfEmpty(mine2GoldTotalData.total)));
            } else if (data instanceof Mine2CashCouponData) {
                LOGGER.d("Mine2CashCouponData");
                Mine2CashCouponData mine2CashCouponData = (Mine2CashCouponData) data;
                // Coupons and study cards show only a red dot for a positive count, never the
                // number itself.
                mine2ViewAction.vMine2CouponTip.setVisibility(mine2CashCouponData.total > 0 ? View.VISIBLE : View.GONE);
            } else if (data instanceof Mine2StudyCardData) {
                LOGGER.d("Mine2StudyCardData");
                Mine2StudyCardData mine2StudyCardData = (Mine2StudyCardData) data;
                mine2ViewAction.vMine2StudyCardTip.setVisibility(mine2StudyCardData.total > 0 ? View.VISIBLE : View.GONE);
            } else if (data instanceof Mine2MsgCountData) {
                Mine2MsgCountData mine2MsgCountData = (Mine2MsgCountData) data;
                // An empty or zero count hides the badge, and so does a logged-out state, which
                // matters because this branch is also reached from onEvent.
                if (MsgCountEntity.isEmptyZero(mine2MsgCountData.msgCount) || !AppBll.getInstance().isAlreadyLogin()) {
                    mine2ViewAction.tvMine2MsgTip.setVisibility(View.GONE);
                } else {
                    mine2ViewAction.tvMine2MsgTip.setText(mine2MsgCountData.msgCount);
                    mine2ViewAction.tvMine2MsgTip.setVisibility(View.VISIBLE);
                }
            } else if (data instanceof Mine2ExpressStateData) {
                Mine2ExpressStateData mine2ExpressStateData = (Mine2ExpressStateData) data;
                // State 1 shows the express red dot; any other value hides it.
                if (mine2ExpressStateData.state == 1) {
                    mine2ViewAction.vExpressInqueryRedDot.setVisibility(View.VISIBLE);
                } else {
                    mine2ViewAction.vExpressInqueryRedDot.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Order matters: initView fills the views from user info, and initEvent then registers for
     * events and click handlers; initData is empty.
     */
    public LoginAction(Activity activity, Mine2ViewAction mine2ViewAction) {
        super(activity, mine2ViewAction);
        initView();
        initEvent();
        initData();
    }

    @Override
    public void initView() {
        reset();
    }


    @Override
    public void reset() {
        // Puts the page into its logged-in layout: the login/register entry is hidden, and the
        // banner stays hidden until an advert image loads.
        mine2ViewAction.vMine2LoginRegister.setVisibility(View.GONE);
        mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
        mine2ViewAction.flExpressInqueryMain.setVisibility(View.VISIBLE);
        mine2ViewAction.flMine2StudyCardMain.setVisibility(View.VISIBLE);
        mine2ViewAction.flMine2CouponMain.setVisibility(View.VISIBLE);
        mine2ViewAction.tvMine2NickName.setVisibility(View.VISIBLE);
        mine2ViewAction.vMine2MsgMain.setVisibility(View.VISIBLE);
        mine2ViewAction.tvMine2MsgTip.setVisibility(View.GONE);
        // The head image and nickname come from the locally cached user info, so they show before
        // any request completes.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String headImg = myUserInfoEntity.getHeadImg();
        ImageLoader.with(activity).load(headImg).placeHolder(R.drawable.personal_default_head_img)
                .error(R.drawable.personal_default_head_img).into(mine2ViewAction.circleMine2HeadImg);
        String nickName = myUserInfoEntity.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            // An empty nickname shows a fixed "nickname not set" placeholder; subUpdateUserEvent
            // applies the same rule.
            nickName = "未设置昵称";
        }
        mine2ViewAction.tvMine2NickName.setText(nickName);
        // The counts start at "0" until the account and gold results replace them.
        mine2ViewAction.tvMine2GoldCount.setText("0");
        mine2ViewAction.tvMine2AmountCount.setText("0");
    }

    /**
     * Creates the RequestManager and attaches the callback once; later calls reuse it.
     */
    private void initDataLazy() {
        if (requestManager == null) {
            requestManager = new RequestManager(activity);
            requestManager.setCallback(callback);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Pairs with the unregister call in destroy(); without it this object would stay
        // registered after the page is gone.
        EventBus.getDefault().register(this);
        // Both handlers extend LoginClickListener and run their work in onLoginClick.
        mine2ViewAction.tvMine2NickName.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                Intent intent1 = new Intent();
                intent1.setClass(activity, MineInfoActivity.class);
                activity.startActivity(intent1);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_002));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301003));
            }
        });
        mine2ViewAction.srivMine2BannerPos.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // No recommend data yet means there is no target URL, so the click does nothing.
                if (mine2RecommendData == null) {
                    return;
                }
                AdvertEntity advertEntity = mine2RecommendData.advertEntity;
                // Only the first detail entry's action URL is opened; a blank URL leaves the click
                // without effect.
                if (advertEntity != null && advertEntity.getDetailList().size() > 0 && !TextUtils.isEmpty(advertEntity.getDetailList().get(0).getActionUrl())) {
                    UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301014));
                    OtherModuleEnter.startBrowser(activity, advertEntity.getDetailList().get(0).getActionUrl());
                    if (advertEntity.getAdvertUmsEntity() != null) {
                        AdvertUmsManager.umsAgent(activity, "click", advertEntity.getAdvertUmsEntity());
                        XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_006),
                                advertEntity.getDetailList().get(0).getPositionId(), advertEntity.getDetailList().get(0).getPositionId(), advertEntity.getDetailList().get(0).getType(),
                                advertEntity.getAdvertUmsEntity().getAd_id(), advertEntity.getAdvertUmsEntity().getMaterial_id(), JsonUtil.toJson(advertEntity.getAdvertUmsEntity().getDnf()), JsonUtil.toJson(advertEntity.getAdvertUmsEntity().getExtra()));
                    }
                }
            }
        });
    }

    @Override
    public void request() {
        super.request();
        // The manager must exist before requestTogether, which triggers all the page's requests;
        // each result comes back through the callback.
        initDataLazy();
        requestManager.requestTogether();
    }

    @Override
    public void requestExpressState() {
        requestManager.requestExpressState();
    }

    @Override
    public void onExpressClick() {
        // The server update is sent only while the red dot is showing, so clicks with no pending
        // state cause no request.
        if (mine2ViewAction.vExpressInqueryRedDot.getVisibility() == View.VISIBLE) {
            requestManager.requestUpdateExpressRedDotState();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Returns "0" for an empty value or a logged-out user, so the formatter never shows a stale
     * amount.
     */
    public String assignZeroIfEmpty(String string) {
        if (TextUtils.isEmpty(string) || !AppBll.getInstance().isAlreadyLogin()) {
            return "0";
        }
        return string;
    }


    /**
     * Formats an amount for display and shrinks its trailing unit. Below 10000 it shows the
     * integer part, from 10000 it shows ten-thousands (万) with one decimal, and from 100000000 it
     * shows hundred-millions (亿) with one decimal, capped at "9999.9亿+". Decimals are cut off, not
     * rounded.
     */
    public SpannableString fixMyAmountFloat(String text) {
        // Anything other than digits and dots becomes "0". A string such as "1.2.3" passes this
        // check but fails parsing, so floatValue stays 0 and "0" is shown.
        if (!Pattern.matches("^[0-9.]+$", text)) {
            text = "0";
        }
        float floatValue = 0f;
        try {
            floatValue = Float.parseFloat(text);
        } catch (Exception e) {
            //ignore
        }
        String value = text + "000";
        String amountToShow;
        // Example: 350000000 / 100000000 = 3.5, which becomes "3.5000" and is cut to "3.5亿".
        if (floatValue >= 100000000) {
            floatValue = floatValue / 100000000;
            // Any quotient above 9999.90 is capped at "9999.9亿+".
            if (floatValue > 9999.90f) {
                amountToShow = "9999.9亿+";
            } else {
                // Appending "000" keeps indexOf(".") + 2 within the string; the substring keeps
                // the single digit after the point.
                value = floatValue + "000";
                //保留一位小数
                amountToShow = value.substring(0, value.indexOf(".") + 2) + "亿";
            }
        } else if (floatValue >= 10000) {
            // Example: 25000 / 10000 = 2.5, which becomes "2.5000" and then "2.5万".
            value = (floatValue / 10000) + "000";
            amountToShow = value.substring(0, value.indexOf(".") + 2) + "万";
        } else {
            // Amounts below 10000 lose their fraction: 123.9 shows as "123".
            value = ((int) floatValue) + "";
            amountToShow = value;
        }

        SpannableString spannableString = new SpannableString(amountToShow);
        // Strings of one or two characters get no spans. charCount is how many trailing characters
        // are drawn at half size.
        if (amountToShow.length() > 2) {//末尾的单位和“+”缩小显示
            String lastChar = "" + amountToShow.charAt(amountToShow.length() - 1);
            String preLastChar = "" + amountToShow.charAt(amountToShow.length() - 2);
            int charCount = 2;
            // A plain number such as "123" ends in a digit and gets no size change.
            if (TextUtils.isDigitsOnly(lastChar)) {
                charCount = 0;
            } else {
                // The "+" is replaced by an image span that draws a white "+" at 10sp.
                if (lastChar.equals("+")) {
                    TextGradientDrawable curDrawable = new TextGradientDrawable();
                    curDrawable.setDrawText("+");
                    curDrawable.setDrawTextSize(SizeUtils.Sp2Px(activity, 10));
                    curDrawable.setShape(GradientDrawable.RECTANGLE);
                    curDrawable.setDrawTextColor(activity.getResources().getColor(R.color.COLOR_FFFFFF));
                    curDrawable.setSize((int) curDrawable.getTextPaint().measureText("+"), SizeUtils.Sp2Px(activity, 10));
                    final Paint.FontMetricsInt fontMetricsInt = curDrawable.getTextPaint().getFontMetricsInt();
                    // The extra half of fontMetrics.bottom in the height shifts where the "+" sits
                    // relative to the text line.
                    curDrawable.setBounds(0, 0, curDrawable.getIntrinsicWidth(), curDrawable.getIntrinsicHeight() + fontMetricsInt.bottom / 2);
                    ImageSpan imageSpan = new ImageSpan(curDrawable);
                    spannableString.setSpan(imageSpan, amountToShow.length() - 1, amountToShow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // In "2.5万" the character before the unit is a digit, so only the unit is shrunk;
                // in "9999.9亿+" both "亿+" are shrunk.
                if (TextUtils.isDigitsOnly(preLastChar)) {
                    charCount = 1;
                }
            }
            if (charCount > 0) {
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
                spannableString.setSpan(relativeSizeSpan, amountToShow.length() - charCount, amountToShow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }

    @Subscribe
    public void subUpdateUserEvent(UpdateUserEvent event) {
        // Refreshes only the head image and nickname from cached user info; nothing happens
        // without an activity or user info.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (activity == null || myUserInfoEntity == null) {
            return;
        }
        if (mine2ViewAction.circleMine2HeadImg != null) {
            String headImg = myUserInfoEntity.getHeadImg();
            ImageLoader.with(activity).load(headImg).placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img).into(mine2ViewAction.circleMine2HeadImg);
        }
        if (mine2ViewAction.tvMine2NickName != null) {
            String nickName = myUserInfoEntity.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = "未设置昵称";
            }
            mine2ViewAction.tvMine2NickName.setText(nickName);
        }
    }


    @Override
    public void updateGold() {
        if (requestManager != null) {
            requestManager.requestGoldTotal();
        }
    }

    @Override
    public void updateAccount() {
        if (requestManager != null) {
            requestManager.requestMyAccount();
        }
    }

    @Override
    public void updateMsg() {
        if (requestManager != null) {
            requestManager.requestMsgCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        // On logout the manager's state is cleared; a login event leaves it untouched.
        if (!event.isAlreadyLogin()) {
            requestManager.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePersonEvent event) {
        // Builds the same data object the manager delivers and feeds it to the callback, so the
        // login and count checks there apply as well.
        if (!TextUtils.isEmpty(event.msgCount)) {
            Mine2MsgCountData mine2MsgCountData = new Mine2MsgCountData();
            mine2MsgCountData.msgCount = event.msgCount;
            callback.data(mine2MsgCountData);
        }
    }

    @Override
    public void destroy() {
        // Stops pending requests before unregistering, so no later result reaches this object.
        if (requestManager != null) {
            requestManager.stop();
        }
        EventBus.getDefault().unregister(this);
    }
}
