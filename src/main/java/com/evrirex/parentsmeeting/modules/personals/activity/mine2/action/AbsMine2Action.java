/*
 * Base for the personal center's behaviour, holding the host activity and the shared
 * Mine2ViewAction. initEvent attaches click listeners to the wrapper's widgets, and each handler
 * launches a screen, module route or browser page and records analytics. Most handlers are
 * LoginClickListener subclasses that do their work in onLoginClick, while two use a plain
 * OnClickListener. Subclasses must supply reset, destroy and onExpressClick. They may override the
 * empty request, update and requestExpressState hooks, which the activity calls on activation, on
 * UpdatePersonEvent and on resume. The gold count and gold shop handlers branch on a Boolean
 * stored in each clicked view's tag.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.CashCouponActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.HelpCenterActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MinAction;
import com.evrirex.parentsmeeting.modules.personals.activity.MineBalanceActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.SettingActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.GoldCoinActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.card.GiftCardListActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.msg.center.MsgStackActivity;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.GoldCoinHelper;

public abstract class AbsMine2Action implements MinAction {
    protected Activity activity;
    protected Mine2ViewAction mine2ViewAction;
    /**
     * Used as the key for View.setTag(int, Object). Android requires such keys to be resource ids,
     * which is why a view id is used here.
     */
    protected static final int TAG_GOLD_COIN_PRIVACY_URL = R.id.tv_mine2_gold_shop;

    public AbsMine2Action(Activity activity, Mine2ViewAction mine2ViewAction) {
        this.activity = activity;
        this.mine2ViewAction = mine2ViewAction;
    }

    /**
     * The four groups attach listeners to separate widgets, so their order does not matter.
     */
    @Override
    public void initEvent() {
        initEventCount();
        initEventOrder();
        initEventAmount();
        initEventTools();
    }

    private void initEventTools() {
        mine2ViewAction.vMine2MsgMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                MsgStackActivity.start(activity);
                BuryUtil.click(R.string.me_click_05_36_001);
            }
        });

        // The help center entry uses a plain OnClickListener, so it opens without going through
        // LoginClickListener.
        mine2ViewAction.tvMine2Customer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                HelpCenterActivity.openActivity(activity);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_013));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301010), new Object[]{});
                // The Sensors Data auto-track call is paired with the @SensorsDataInstrumented
                // annotation on this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mine2ViewAction.tvMine2MeetWx.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens a fixed URL in the module's browser.
                OtherModuleEnter.startBrowser(activity, "https://mall.example/about/index.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mine2ViewAction.tvMine2Settings.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                Intent intent = new Intent();
                intent.setClass(activity, SettingActivity.class);
                activity.startActivity(intent);
                // 设置事件统计
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_001));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301001), new Object[]{});
            }
        });
    }

    private void initEventAmount() {
        mine2ViewAction.tvMine2StudyCard.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_008));

                String h5Url = "";
                // A missing remote config, a missing study card section or an empty h5_url_1 all
                // leave h5Url empty. For example, a null remoteConfig keeps the value at "" and
                // the handler falls back to GiftCardListActivity.
                AppRemoteConfig remoteConfig = AppBll.getAppRemoteConfig(BaseApplication.getContext());
                if (null != remoteConfig && null != remoteConfig.studyCardRemoteConfigInfo) {
                    h5Url = remoteConfig.studyCardRemoteConfigInfo.h5_url_1;
                }
                if (TextUtils.isEmpty(h5Url)) {
                    // h5地址获取失败走原生
                    Intent intent = new Intent(activity, GiftCardListActivity.class);
                    activity.startActivity(intent);
                } else {
                    OtherModuleEnter.startBrowser(activity, h5Url);
                }
            }
        });

        mine2ViewAction.tvMine2Coupon.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // Unlike most handlers here, this one and the balance handler do not call
                // super.onLoginClick.
                Intent intent = new Intent();
                intent.setClass(activity, CashCouponActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_010));
            }
        });

        mine2ViewAction.circleMine2HeadImg.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                Intent intent = new Intent();
                intent.setClass(activity, MineInfoActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_002));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301003), new Object[]{});
            }
        });

        mine2ViewAction.tvMine2GoldShop.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                // An empty gold total is reported as "0" both in the route bundle and in the click
                // bury at the end.
                String createNum = PersonalsEnter.getMyGoldTotal();
                if (TextUtils.isEmpty(createNum)) {
                    createNum = "0";
                }
                // The view's plain tag must hold a Boolean. True leads to the exchange-link flow,
                // and false routes to the gold shop module.
                if ((boolean) view.getTag()) {
                    // 打开兑换链接
                    final String privacyUrl = (String) view.getTag(TAG_GOLD_COIN_PRIVACY_URL);
                    // When the privacy dialog is shown, the exchange URL is only fetched after the
                    // dialog's click listener runs. Otherwise it is fetched straight away.
                    if (GoldCoinHelper.isShowPrivacy()) {
                        GoldCoinHelper.showPrivacyDialog(activity, null, new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        new PersonalBll(activity).getExchangeUrl(new AbstractBusinessDataCallBack() {
                                            @Override
                                            public void onDataSucess(Object... objects) {
                                                // The first callback argument is taken as the
                                                // exchange URL. An empty URL opens nothing.
                                                String exchangeUrl = (String) objects[0];
                                                if (!TextUtils.isEmpty(exchangeUrl)) {
                                                    OtherModuleEnter.startBrowser(activity, exchangeUrl);
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                },
                                privacyUrl, "1");
                    } else {
                        new PersonalBll(activity).getExchangeUrl(new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                String exchangeUrl = (String) objects[0];
                                if (!TextUtils.isEmpty(exchangeUrl)) {
                                    OtherModuleEnter.startBrowser(activity, exchangeUrl);
                                }
                            }
                        });
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goldCount", createNum);
                    EvriRexRouter.startModule(activity, "/goldShopIndex/xrsmodule", bundle);
                }
                //UG事件统计
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301002), new Object[]{});
                // The same createNum is recorded whichever branch was taken above.
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_003), createNum);
                //埋点
                BuryUtil.click(R.string.click_05_01_014);
            }
        });

        mine2ViewAction.tvMine2Renew.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                // Builds an implicit intent whose action is the application id followed by
                // ".RenewCenterActivity".
                Intent intent = new Intent(AppConfig.APPLICATION_ID + ".RenewCenterActivity");
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_35_001));
            }
        });

        // 物流查询
        mine2ViewAction.flExpressInqueryMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                EvriRexRouter.startModule(activity, "/pcenter/expressQuery/xrsmodule");
                XrsBury.clickBury(activity.getResources().getString(R.string.click_05_01_016));
                // After routing and the bury, the subclass's onExpressClick hook runs.
                onExpressClick();
            }
        });
    }

    /**
     * 物流查询点击
     */
    public abstract void onExpressClick();

    private void initEventOrder() {
        mine2ViewAction.flMine2OrderMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                EvriRexRouter.startModule(activity, "/pcenter/orderList/xrsmodule");
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_004));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301004), new Object[]{});
            }
        });

        mine2ViewAction.flMine2AcrossCourseMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                // The study center entry is called by reflection from a class name and method name
                // held in strings, so renaming either one will not fail at compile time.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter",
                        "openDdifficultyCrossableCourseList", new Class[]{Context.class}, new Object[]{activity}, Intent.class);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_011));
            }
        });
    }

    private void initEventCount() {
        mine2ViewAction.vMine2GoldCountMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                super.onLoginClick(view);
                Bundle bundle = new Bundle();
                String createNum = PersonalsEnter.getMyGoldTotal();
                if (TextUtils.isEmpty(createNum)) {
                    createNum = "0";
                }
                // Reads the same Boolean tag convention as the gold shop handler. True opens
                // GoldCoinActivity, and false routes to the gold shop module with the count.
                if ((boolean) view.getTag()) {
                    GoldCoinActivity.start(activity);
                } else {
                    bundle.putString("goldCount", createNum);
                    EvriRexRouter.startModule(activity, "/goldShopIndex/xrsmodule", bundle);
                }
                //UG事件统计
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301002), new Object[]{});
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_003), createNum);
                // 埋点
                BuryUtil.click(R.string.click_05_01_015);
            }
        });

        mine2ViewAction.vMine2AmountCountMain.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                Intent intent = new Intent(activity, MineBalanceActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_007));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301008), new Object[]{});
            }
        });
    }

    /**
     * Called by the activity just before request, each time this action becomes the active one.
     */
    public abstract void reset();

    /**
     * Called from the activity's onDestroy on each cached action, current or not.
     */
    public abstract void destroy();

    /**
     * An empty default, called after reset whenever the activity activates this action. Subclasses
     * override it to load their data.
     */
    public void request() {

    }

    /**
     * Empty default, called when an UpdatePersonEvent has updateAccount set.
     */
    public void updateAccount() {

    }

    /**
     * Empty default, called when an UpdatePersonEvent has updateMsg set.
     */
    public void updateMsg() {

    }

    /**
     * Empty default, called when an UpdatePersonEvent has updateGold set.
     */
    public void updateGold() {

    }

    /**
     * 请求物流店状态
     */
    public void requestExpressState() {

    }
}
