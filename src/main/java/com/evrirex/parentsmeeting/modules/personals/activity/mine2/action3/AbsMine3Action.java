/*
 * Wires the click handlers of a personal-center screen whose views are held by a Mine3ViewAction,
 * and leaves data loading, reset and teardown to subclasses. initEvent is the entry point: it
 * attaches listeners to the gold and balance counters, the order and delivery entries, the coupon,
 * card and gold-shop entries, and the tool entries. Each listener opens a native activity, a
 * router path or a browser page, then records one or two analytics events. Two gold entries branch
 * on a Boolean view tag that Mine3ViewAction sets. gifControl starts or stops the gold icon
 * animation and loads that icon on its first call with true.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.CashCouponActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.HelpCenterActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MinAction;
import com.evrirex.parentsmeeting.modules.personals.activity.MineBalanceActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MyLikeActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.SettingActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.card.GiftCardListActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.MsgCollectActivity;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.log.PersonalsLog;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.GoldCoinHelper;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;

/**
 * Subclasses supply onExpressClick, reset and destroy, and may override the empty request and
 * update hooks. The Activity passed in is the Context for every navigation and the source of every
 * resource string sent to analytics.
 */
public abstract class AbsMine3Action implements MinAction {
    
    /**
     * View.setTag(int, Object) needs an app resource id as its key, so an existing view id is
     * reused here as the key for the gold shop's privacy URL tag.
     */
    protected static final int TAG_GOLD_COIN_PRIVACY_URL = R.id.tv_mine2_gold_shop;
    
    protected Activity activity;
    protected Mine3ViewAction mine3ViewAction;
    private boolean isRun = false;
    /**
     * Stays true until gifControl is first called with isRun true, and gates the one-time icon
     * load there.
     */
    private boolean firstSelect = true;
    
    public AbsMine3Action(Activity activity, Mine3ViewAction mine3ViewAction){
        this.activity = activity;
        this.mine3ViewAction = mine3ViewAction;
    }
    
    @Override
    public void initEvent(){
        initEventCount();
        initEventOrder();
        initEventAmount();
        initEventTools();
    }
    
    private void initEventTools(){
        mine3ViewAction.flMine2MsgMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View view) {
                super.onLoginClick(view);
                MsgCollectActivity.start(activity);
                BuryUtil.click(R.string.click_05_01_023);
            }
        });
        //帮助中心
        mine3ViewAction.tvMine2Customer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                HelpCenterActivity.openActivity(activity);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_013));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301010));
            }
        });
        //见面课微信
        mine3ViewAction.tvMine2MeetWx.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens a fixed page in the in-app browser, then records the click.
                OtherModuleEnter.startBrowser(activity, "https://zt.learning-mall.example/mall/about/index.html");
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_022));
            }
        });
        //设置
        mine3ViewAction.tvMine2Settings.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                Intent intent = new Intent();
                intent.setClass(activity, SettingActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_001));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301001));
            }
        });
        mine3ViewAction.rlMine2Like.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MyLikeActivity.class);
                activity.startActivity(intent);
                PersonalsLog.click_05_01_019();
            }
        });
        mine3ViewAction.rlMine2Follow.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFollow", true);
                EvriRexRouter.startModule(activity, "/contentcenter/myAttentionList", bundle);
                PersonalsLog.click_05_01_018();
            }
        });
        mine3ViewAction.tvUdc.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                // The target URL travels in the view's tag rather than in this class, so whatever
                // code sets the tag decides where the entry goes.
                String udcUrl = (String) v.getTag();
                // TextUtils.isEmpty covers both null and "", so an untagged view does nothing and
                // sends no analytics either.
                if (!TextUtils.isEmpty(udcUrl)) {
                    OtherModuleEnter.startBrowser(activity, udcUrl);
                    // The current user's grade code is sent as the event's extra value.
                    XrsBury.clickBury(activity.getResources().getString(R.string.click_05_01_021),
                            UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                }
            }
        });
    }
    
    private void initEventAmount(){
        mine3ViewAction.tvMine2StudyCard.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_008));
                
                // Remote config can redirect the study card entry. With no config, no study card
                // section or an empty URL, the native gift card list opens. Otherwise the
                // configured page opens in the browser.
                String h5_url_1 = "";
                AppRemoteConfig appRemoteConfig = AppBll.getAppRemoteConfig(BaseApplication.getContext());
                if (appRemoteConfig != null && appRemoteConfig.studyCardRemoteConfigInfo != null) {
                    h5_url_1 = appRemoteConfig.studyCardRemoteConfigInfo.h5_url_1;
                }
                if (TextUtils.isEmpty(h5_url_1)) {
                    Intent intent = new Intent(activity, GiftCardListActivity.class);
                    activity.startActivity(intent);
                } else {
                    OtherModuleEnter.startBrowser(activity, h5_url_1);
                }
            }
        });
        mine3ViewAction.tvMine2Coupon.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, CashCouponActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_010));
            }
        });
        mine3ViewAction.circleMine2HeadImg.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                Intent intent = new Intent();
                intent.setClass(activity, MineInfoActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_002));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301003));
            }
        });
        //金币商城
        mine3ViewAction.tvMine2GoldShop.setOnClickListener(new LoginUnDoubleClickListener() {

            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                String myGoldTotal = PersonalsEnter.getMyGoldTotal();
                // An empty gold total becomes "0", so the bundle and the analytics event always
                // get a string. For example, null or "" is sent as "0".
                if (TextUtils.isEmpty(myGoldTotal)) {
                    myGoldTotal = "0";
                }
                // Mine3ViewAction's constructor tags this view with true, so the in-app exchange
                // branch runs unless the tag is replaced.
                boolean is_inner = (Boolean) v.getTag();
                if (is_inner) {
                    // Used only as the privacy dialog's link. It is null when nothing was stored
                    // under this key.
                    String privacyUrl = (String)v.getTag(TAG_GOLD_COIN_PRIVACY_URL);
                    // When GoldCoinHelper asks for the privacy notice, the exchange URL is fetched
                    // only after the dialog's click callback fires. Otherwise it is fetched at
                    // once.
                    if(GoldCoinHelper.isShowPrivacy()){
                        GoldCoinHelper.showPrivacyDialog(activity, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The exchange URL arrives through the callback after this handler
                                // has returned, so navigation happens later than the analytics
                                // calls below.
                                new PersonalBll(activity).getExchangeUrl(new AbstractBusinessDataCallBack() {
                                    @Override
                                    public void onDataSucess(Object... objData) {
                                        // The first callback value is taken as the URL. An empty
                                        // or null URL opens nothing.
                                        String url = (String) objData[0];
                                        if (!TextUtils.isEmpty(url)) {
                                            OtherModuleEnter.startBrowser(activity, url);
                                        }
                                    }
                                });
                                // Here v is the dialog's clicked view, which shadows the outer v,
                                // so the tracking records the dialog button.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, privacyUrl, "1");
                    }else{
                        new PersonalBll(activity).getExchangeUrl(new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                String url = (String) objData[0];
                                if (!TextUtils.isEmpty(url)) {
                                    OtherModuleEnter.startBrowser(activity, url);
                                }
                            }
                        });
                    }
                }else{
                    // On the non-inner branch the defaulted gold total goes to the gold shop
                    // module under goldCount.
                    Bundle bundle = new Bundle();
                    bundle.putString("goldCount", myGoldTotal);
                    EvriRexRouter.startModule(activity, "/goldShopIndex/xrsmodule", bundle);
                }
                // Both analytics calls run on every branch, with the same defaulted gold total.
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301002));
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_003), myGoldTotal);
            }
            
        });
        mine3ViewAction.tvMine2Renew.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                // An implicit intent built from the application id plus a fixed suffix. It reaches
                // its screen only through an activity that declares this action in its intent
                // filter.
                Intent intent = new Intent(AppConfig.APPLICATION_ID + ".RenewCenterActivity");
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_35_001));
            }
        });
        
    }
    
    private void initEventOrder(){
        mine3ViewAction.flMine2OrderMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                EvriRexRouter.startModule(activity, "/pcenter/orderList/xrsmodule");
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_004));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301004));
            }
        });
        mine3ViewAction.flMine2AcrossCourseMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                // The study center entry is called by class and method name through reflection,
                // with the Activity as its single Context argument, so this class holds no
                // compile-time reference to it.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter"
                        , "openDdifficultyCrossableCourseList", new Class[]{Context.class}, new Object[]{activity}, Intent.class);
                XrsBury.clickBury(activity.getResources().getString(R.string.click_05_95_002));
            }
        });
        
        mine3ViewAction.flMine3Gouwuche.setOnClickListener(new LoginUnDoubleClickListener(){
            @Override
            public void onUnDoubleLoginClick(View v) {
                XrsBury.clickBury(activity.getResources().getString(R.string.click_05_01_020));
                Bundle bundle = new Bundle();
                bundle.putString("from", "100");
                EvriRexRouter.startModule(activity, "/mall/shoppingCartList/xrsmodule", bundle);
            }
        });
    
        mine3ViewAction.flExpressInqueryMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                EvriRexRouter.startModule(activity, "/pcenter/expressQuery/xrsmodule");
                XrsBury.clickBury(activity.getResources().getString(R.string.click_05_01_016));
                // The subclass hook runs after the express query module has been started and the
                // click recorded.
                onExpressClick();
            }
        });
    }
    
    private void initEventCount(){
        //跳转到金币商城或App
        mine3ViewAction.vMine2GoldCountMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                // The bundle is created on both branches but filled and used only on the non-inner
                // branch.
                Bundle bundle = new Bundle();
                String myGoldTotal = PersonalsEnter.getMyGoldTotal();
                if (TextUtils.isEmpty(myGoldTotal)) {
                    myGoldTotal = "0";
                }
                // Unlike the gold shop entry, this counter fetches the exchange URL directly and
                // never checks whether the privacy dialog is needed.
                boolean is_inner = (Boolean) v.getTag();
                if (is_inner) {
                    new PersonalBll(activity).getExchangeUrl(new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            String url = (String) objData[0];
                            if (!TextUtils.isEmpty(url)) {
                                OtherModuleEnter.startBrowser(activity, url);
                            }
                        }
                    });
                } else {
                    bundle.putString("goldCount", myGoldTotal);
                    EvriRexRouter.startModule(activity, "/goldShopIndex/xrsmodule", bundle);
                }
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301002));
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_003), myGoldTotal);
            }
        });
        //跳转到消费记录
        mine3ViewAction.vMine2AmountCountMain.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                Intent intent = new Intent(activity, MineBalanceActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_007));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301008));
            }
        });
    }

    /**
     * Empty defaults that subclasses override as needed.
     */
    public void request(){}

    public void updateMsg(){}

    public void updateGold() {

    }

    public void updateAccount() {

    }

    /**
     * Stores the requested state, then brings the gold icon's animation in line with it when the
     * current drawable is a Glide GifDrawable.
     */
    public void gifControl(boolean isRun) {
        this.isRun = isRun;
        Drawable drawable = mine3ViewAction.ivMine2GoldIcon.getDrawable();
        if (drawable instanceof GifDrawable) {
            // Acts only on a change of state: it stops a running GIF when asked to stop and starts
            // an idle one when asked to run. Repeating the same value does nothing here.
            if (((GifDrawable) drawable).isRunning() && !isRun) {
                ((GifDrawable) drawable).stop();
            } else if (!((GifDrawable) drawable).isRunning() && isRun) {
                ((GifDrawable) drawable).start();
            }
        }
        // The icon is loaded on the first call with true. For example, after gifControl(false)
        // then gifControl(true), the load happens on the second call and later true calls skip it.
        // Later calls then inspect the drawable this load placed, once Glide has set it.
        if(isRun && firstSelect){
            firstSelect = false;
            ImageLoader.with(activity).load(R.drawable.iv_person_gold_icon).into(mine3ViewAction.ivMine2GoldIcon);
        }
    }

    /**
     * Called from the express query click after navigation has started.
     */
    public abstract void onExpressClick();

    /**
     * Subclass duties that this class does not call itself.
     */
    public abstract void reset();

    public abstract void destroy();
}
