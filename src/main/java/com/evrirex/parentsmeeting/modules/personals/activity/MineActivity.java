/*
 * Runs the personal-center screen, which can show either a logged-in layout or a tourist layout.
 * onCreate picks a MinAction, LoginAction or TouristAction, from the current login state. initView
 * and initEvent then bind the views and listeners that both states share and hand the rest to that
 * action. onResume checks the login state again, swaps in a new action when the state has changed,
 * and calls initData; in the login variant this starts several asynchronous requests whose
 * callbacks fill the tips, the gold total and the advert banner. Fields such as tvNickName,
 * ivRecommend and mAdvertEntity are shared by the activity and whichever action is current, so the
 * action's initView must run before any of them is read.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.SobotApi;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.redpoint.RedPointConfig;
import com.evrirex.common.redpoint.RedPointEvent;
import com.evrirex.common.redpoint.RedPointInstance;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.card.GiftCardListActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.business.GiftCardBll;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.GiftCardListEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.RecommendInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpManager;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpResponseParser;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的个人中心
 *
 */
@Deprecated
public class MineActivity extends XesActivity {

    /**
     * 推荐图片
     */
    private ImageView ivRecommend;
    /**
     * Set to true the first time a banner bitmap is displayed and reported, and back to false when
     * an advert response has no details. onResume reads it to send the exposure report again on
     * later returns to the screen.
     */
    private boolean isFirstAdvertShow;
    /**
     * 头像
     */
    private ImageView ivHeadImg;

    /**
     * 用户信息
     */
    MyUserInfoEntity mMyInfo;
    /**
     * 是否 登录
     */
    boolean haveLogin = false;
    /**
     * 设置
     */
    ImageView imgBtnSetting;
    /**
     * 横线 推荐图
     */
    private View vRecommendLine;
    /**
     * 用户名
     */
    private TextView tvNickName;
    /**
     * Written by setUserInfo from PersonalsEnter and replaced by OnGetMyGoldTotalEvent; the llGold
     * click handler reads this text back to get the number it forwards.
     */
    private TextView tvGoldTotal;
    /**
     * 续费入口
     */
    private View vRenew;
    /**
     * 续费入口分隔线
     */
    private View vRenewLine;
    /**
     * 账户
     */
    private TextView tvAccount;
    /**
     * 推荐
     */
    private View recommendGroup;
    /**
     * Title, subtitle, link and picture for the text recommendation row; recommendHttpCallBack
     * fills them, and the recommendGroup click opens recommendUrl only when it is non-empty.
     */
    private TextView recommendTitle;
    private String recommendUrl; // H5 跳转地址
    private TextView recommendTips;
    private String pictureUrl; // 图片地址
    private PersonalBll mPersonalBll;
    private TextView tvMyOrder;
    private TextView tvCollection;
    private TextView tvService;

    /**
     * Created lazily in getUserInfoEntity, together with the parser below, the first time login
     * data is loaded; both are then reused on later resumes.
     */
    private PersonalHttpManager mPersonalHttpManager;
    private PersonalHttpResponseParser mPersonalHttpResponseParser;
    private RelativeLayout rlCustomerService;
    /**
     * Shows how many times cards are about to expire; subMinEvent also fires a click on this view.
     */
    private TextView tvNumCardTip;
    private TextView tvUnUseGiftCardNum;
    private GiftCardBll giftCardBll;
    /**
     * Expiring-card count from the most recent getNumCardTip response, reset to 0 at the start of
     * every response; the rlNumCard click passes it along as an event parameter.
     */
    private int timesCardCount;
    private LinearLayout llHead;
    private LinearLayout llHeadTourist;
    private LinearLayout llGold;
    /**
     * Logged-in header container; each action sets it and ll_mine_head_tourist_layout to opposite
     * visibilities.
     */
    LinearLayout ll_mine_head_layout;
    LinearLayout ll_mine_head_tourist_layout;
    private TextView tvExchangeStation;
    private RelativeLayout rlCrossDifficultyAdjust;
    private TextView tvCouponTip;
    /**
     * 次卡跳转地址
     */
    private String buyNumCardUrl;
    private VerifyCancelAlertDialog mVerifyDialog;
    private AppInfoEntity mAppInfo;
    /**
     * Latest advert response, stored by newRecommendHttpCallBack (null if the response carried
     * null) and read by the banner click handlers and by the exposure report in onResume.
     */
    private AdvertEntity mAdvertEntity;
    // 游客和已登陆界面显示的转换
    MinAction minAction;

    /**
     * Builds the screen without loading any data; onResume runs after onCreate and calls initData,
     * which fetches everything the current state needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Must stay paired with the unregister in onDestroy; the three @Subscribe methods below
        // receive events only while the activity is registered.
        EventBus.getDefault().register(this);
        mVerifyDialog = new VerifyCancelAlertDialog(this, mBaseApplication, false, 3);
        mPersonalBll = new PersonalBll(mContext);
        // haveLogin records which state the current minAction was built for, and onResume compares
        // it with the live login state to decide whether to rebuild.
        if (AppBll.getInstance().isAlreadyLogin()) {
            haveLogin = true;
            minAction = new LoginAction();
        } else {
            minAction = new TouristAction();
        }

        // initView has to run before initEvent: minAction.initView looks up fields such as llHead
        // and ivRecommend, and initEvent attaches listeners to them, so swapping the two calls
        // would dereference null views.
        initView();
        initEvent();

    }

    /**
     * Hands off to the current state; TouristAction.initData is empty, so a tourist screen sends
     * no requests.
     */
    private void initData() {
        minAction.initData();
    }

    /**
     * The result goes to newRecommendHttpCallBack, which drives the image banner (ivRecommend)
     * rather than the text recommendation row.
     */
    private void getRecommendData() {
        mPersonalBll.getNewRecommendData(newRecommendHttpCallBack);
    }

    /**
     * Reuses one GiftCardBll for the life of the activity, so repeated resumes only issue a new
     * request. With a usable count of 3 the tip becomes the formatted resource string with 3
     * inserted; with 0 it is cleared.
     */
    private void getUnuseGiftCard() {
        if (giftCardBll == null) {
            giftCardBll = new GiftCardBll(this);
        }
        giftCardBll.getGiftCardList(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {

                // The first callback argument is cast without a length check; a null entity falls
                // through and keeps whatever tip was shown before.
                final GiftCardListEntity giftCardListEntity = (GiftCardListEntity) objects[0];
                if (giftCardListEntity != null) {
                    int num = giftCardListEntity.getCanUseAllNum();
                    if (num > 0) {
                        String str = getString(R.string.personal_giftcard_unuse_tip_ft);
                        tvUnUseGiftCardNum.setText(String.format(str, num));
                    } else {
                        tvUnUseGiftCardNum.setText("");
                    }
                }
            }
        });
    }

    /**
     * Fills the expiring-times-card tip. For example, a response with 2 expiring cards gives the
     * formatted tip with 2; a null entity or a count of 0 clears the tip, because the count is
     * reset to 0 before the entity is read.
     */
    private void getNumCardTip() {
        mPersonalBll.getNumCardNum(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                NumCardInfoEntity numCardInfoEntity = (NumCardInfoEntity) objects[0];
                timesCardCount = 0;
                if (numCardInfoEntity != null) {
                    timesCardCount = numCardInfoEntity.getWilledExpiredCount();
                    // The purchase link is stored from the first response that carries one and is
                    // not overwritten once it is non-empty.
                    if (TextUtils.isEmpty(buyNumCardUrl)) {
                        buyNumCardUrl = numCardInfoEntity.getBuyNumCardUrl();
                    }
                }
                if (timesCardCount > 0) {
                    String str = getString(R.string.personal_num_card_will_expired_num_tip);
                    tvNumCardTip.setText(String.format(str, timesCardCount));
                } else {
                    tvNumCardTip.setText("");
                }
            }
        });
    }

    /**
     * Shows the exchange-station entry only when the user is logged in and the app init config's
     * exchange flag equals 1, and otherwise hides it. It also creates the HTTP manager and parser
     * on first use.
     */
    private void getUserInfoEntity() {
        mAppInfo = AppBll.getInstance().getAppInfoEntity();
        // Because && short-circuits, the init config is read only when the user is logged in; in
        // that case mAppInfo and its init config entity must be non-null.
        if (AppBll.getInstance().isAlreadyLogin() && mAppInfo.getAppInitConfigEntity().getExchangeCourseEnabled() == 1) {
            tvExchangeStation.setVisibility(View.VISIBLE);
        } else {
            tvExchangeStation.setVisibility(View.GONE);
        }

        if (mPersonalHttpManager == null) {
            mPersonalHttpManager = new PersonalHttpManager(this);
        }
        if (mPersonalHttpResponseParser == null) {
            mPersonalHttpResponseParser = new PersonalHttpResponseParser();
        }
    }

    /**
     * 设置 用户信息
     */
    private void setUserInfo() {
        // Reads the cached user profile from UserBll rather than the network. The avatar loads
        // only when its URL is not blank, with the default boy head as placeholder and error
        // image, and the nickname is set only when non-null, so otherwise the earlier text stays.
        mMyInfo = UserBll.getInstance().getMyUserInfoEntity();
        mMyInfo.getUserType();
        if (!StringUtils.isSpace(mMyInfo.getHeadImg())) {
            ImageLoader.with(this).load(mMyInfo.getHeadImg()).placeHolder(R.drawable.ic_livevideo_default_head_boy)
                    .error(R.drawable.ic_livevideo_default_head_boy).into(ivHeadImg);
        }

        if (mMyInfo.getNickName() != null) {
            tvNickName.setText(mMyInfo.getNickName());
        }


        // Seeds the gold text from the value PersonalsEnter holds; OnGetMyGoldTotalEvent later
        // replaces it with a spannable when a new figure arrives.
        if (!TextUtils.isEmpty(PersonalsEnter.getMyGoldTotal())) {
            tvGoldTotal.setText(PersonalsEnter.getMyGoldTotal());
        } else {
            tvGoldTotal.setText(PersonalsEnter.getMyGoldTotal() + "");
        }

    }

    /**
     * Binds the views that both states share and sets the renew entry and its divider to the same
     * visibility, then lets minAction bind and show or hide the state-specific views.
     */
    private void initView() {
        tvAccount = (TextView) findViewById(R.id.tv_mine_left_menu_account);
        tvMyOrder = (TextView) findViewById(R.id.tv_mine_left_menu_order);
        tvCollection = (TextView) findViewById(R.id.tv_mine_left_menu_collection);
        imgBtnSetting = (ImageView) findViewById(R.id.imgBtn_mine_setting);
        tvService = (TextView) findViewById(R.id.tv_mine_service_center);
        rlCrossDifficultyAdjust = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_crossdifficulty_adjust);
        vRenew = findViewById(R.id.tv_mine_left_menu_renew);
        vRenewLine = findViewById(R.id.tv_mine_left_menu_renew_line);
        // 按 AB 实验决定是否显示续费入口
        if (ABTestManager.getIstance().isShowNewStudyCenter()) {
            vRenew.setVisibility(View.VISIBLE);
            vRenewLine.setVisibility(View.VISIBLE);
        } else {
            vRenew.setVisibility(View.GONE);
            vRenewLine.setVisibility(View.GONE);
        }
        minAction.initView();
    }

    /**
     * Attaches the click handlers shared by both states. Most first pass a string-resource key to
     * XrsBury.clickBury and UmsAgentManager, then open the target screen. The state-specific
     * listeners come from minAction.initEvent, placed between the shared ones and the renew entry.
     */
    private void initEvent() {
        tvAccount.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_007));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1301008), new Object[0]);
                Intent balance = new Intent(MineActivity.this, MineBalanceActivity.class);
                startActivity(balance);
            }
        });
        // setOnMineTouch adds pressed-state background feedback to the TextView rows; the settings
        // ImageView does not get it because the helper takes only TextViews.
        setOnMineTouch(tvAccount);

        tvMyOrder.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_004));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1301004), new Object[0]);

                // Implicit intent with an action string, so the order list is opened through
                // whatever activity declares this action rather than through a class reference.
                Intent indent = new Intent("com.evrirex.parentsmeeting.action.OrderListActivity");
                startActivity(indent);

            }
        });
        setOnMineTouch(tvMyOrder);
        tvCollection.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_005));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1301005), new Object[0]);
                Intent cintent = new Intent();
                cintent.setClass(mContext, UserCollectionActivity.class);
                startActivity(cintent);
            }
        });
        setOnMineTouch(tvCollection);

        imgBtnSetting.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_001));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1301001), new Object[0]);
                Intent indent = new Intent();
                indent.setClass(mContext, SettingActivity.class);
                startActivity(indent);
            }
        });

        tvService.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_013));
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personal_1301010), new Object[0]);
                HelpCenterActivity.openActivity(mContext);
            }
        });
        setOnMineTouch(tvService);

        rlCrossDifficultyAdjust.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_011));
                // Calls openDdifficultyCrossableCourseList(Context) on the study-center entry
                // class, looked up by its fully qualified name through ReflexCenter, so this
                // module holds no compile-time reference to that class.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter",
                        "openDdifficultyCrossableCourseList", new Class[]{Context.class},
                        new Object[]{MineActivity.this}, Intent.class);
            }
        });
        // 登录/游客状态各自的事件
        minAction.initEvent();
        vRenew.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The action string is built from the application id prefix, in the same way as
                // the OutOfCourseActivity intent in LoginAction.
                Intent intent = new Intent(AppConfig.APPLICATION_ID + ".RenewCenterActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * 设置用户点击状态
     *
     * @param text_view
     */
    private void setOnMineTouch(TextView... text_view) {
        // Gives each row pressed feedback: grey on ACTION_DOWN and white again on ACTION_UP or
        // ACTION_CANCEL. Returning false leaves the touch unconsumed, so the view's own click
        // handling still runs.
        for (TextView view : text_view) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundColor(getResources().getColor(R.color.COLOR_E5E5E5));
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Paints the pressed grey background on the given view.
     */
    private void setTextViewOnTouchCompoundDrawables(TextView textView) {
        textView.getId();
        textView.setBackgroundColor(getResources().getColor(R.color.COLOR_E5E5E5));
    }

    /**
     * Paints a white background, using R.color.white rather than the COLOR_FFFFFF used by
     * setOnMineTouch.
     */
    private void setTextViewOnCancelCompoundDrawables(TextView textView) {
        textView.getId();
        textView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 金币总数更新
     *
     * @param onGetMyGoldTotalEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMyGoldTotalEvent(PersonalsEvent.OnGetMyGoldTotalEvent onGetMyGoldTotalEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so the TextView can be changed
        // directly. The 10dp AbsoluteSizeSpan starts and ends at the text length; for "120" both
        // offsets are 3.
        tvGoldTotal.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(onGetMyGoldTotalEvent.myGoldTotalNum);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), onGetMyGoldTotalEvent.myGoldTotalNum.length(),
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGoldTotal.setText(spannableString);
    }

    /**
     * 客服未读消息红点
     */

    private void showCustomerUnReadPoint() {
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String userId = userInfoEntity.getEnstuId();
        int count = SobotApi.getUnreadMsg(mContext, userId);
        if (count == 0) {
            //  隐藏红点
            RedPointInstance.getInstance().changeRedPointState(RedPointConfig.MINE_CUSTOMER_RED_FLAG, 0);
        } else {
            //  显示红点
            RedPointInstance.getInstance().changeRedPointState(RedPointConfig.MINE_CUSTOMER_RED_FLAG, 1);
        }
    }

    /**
     * Ends the page timing started in onResume, using the same string-resource key, so each
     * visible period is bracketed by one start and one end.
     */
    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_053));
    }

    /**
     * The local HaveLogin keeps the state the current action was built for before haveLogin is
     * refreshed. When the two differ, for example after logging out from settings and coming back,
     * a new action rebinds its views and listeners. initData then runs for whichever action is
     * current, so the login data is fetched again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_053));
        showCustomerUnReadPoint();
        initRedPoint();
        boolean HaveLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        Loger.i("logintag", "个人页卡恢复显示" + haveLogin);
        //根据当前登录状态判断是否要切换个人中心的状态为游客还是登陆
        if (HaveLogin != haveLogin) {
            if (haveLogin) {
                minAction = new LoginAction();
            } else {
                minAction = new TouristAction();
            }
            minAction.initView();
            minAction.initEvent();
        }
        initData();
        // The flag is still false on the first resume, because the banner callback has not run
        // yet; this avoids reporting the banner both here and in its load callback at the same
        // moment.
        if (isFirstAdvertShow) {
            if (mAdvertEntity != null) {
                AdvertUmsManager.umsAgent(mContext, "exposure", mAdvertEntity.getAdvertUmsEntity());
            }
        }

    }


    /**
     * Unregisters from EventBus so no subscriber methods run on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Whenever any red-point state changes, re-applies the customer-service flag to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointEvent.OnRedPointChange onRedPointChange) {
        initRedPoint();
    }

    /**
     * A MiniEvent carrying "numCard" is turned into a programmatic click on the expiring-card tip
     * view; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subMinEvent(MiniEvent event) {
        if ("numCard".equals(event.getMin())) {
            if (tvNumCardTip != null) {
                tvNumCardTip.performClick();
            }
        }
    }


    /**
     * Applies the stored state of the customer-service red-point flag to this activity, which
     * showCustomerUnReadPoint keeps up to date.
     */
    private void initRedPoint() {
        RedPointInstance.getInstance().setRedPointState(RedPointConfig.MINE_CUSTOMER_RED_FLAG, this);
    }

    /**
     * 实现页面上滑动效果
     */
    private void setAnim() {
        final TextView title = (TextView) findViewById(R.id.tv_mine_title);
        // The title and the hidden placeholder both get the nickname, so the title's measured
        // width below is taken with the real name.
        title.setText(UserBll.getInstance().getMyUserInfoEntity().getNickName());
        TextView placeholder = (TextView) findViewById(R.id.tv_mine_placeholder_nickname);
        placeholder.setText(title.getText());

        // Vertical scroll distance over which the nickname moves; past it the nickname stays at
        // its final position.
        int scrolledY = SizeUtils.Dp2Px(mContext, 66f);
        // 名字滑动到左边时距离左边的距离
        int scrolledX = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() / 2
                - SizeUtils.getMeasuredWidth(title) / 2 - SizeUtils.Dp2Px(mContext, 90F);

        NestedScrollView sv_mine_container = (NestedScrollView) findViewById(R.id.sv_mine_container);
        sv_mine_container.setSmoothScrollingEnabled(true);

        // Copied into final locals so the anonymous scroll listener can capture them.
        final int finalScrolledY = scrolledY;
        final int finalScrolledX = scrolledX;
        sv_mine_container.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The horizontal term multiplies before dividing in int arithmetic, so it grows
                // steadily with scrollY instead of jumping at the end. The vertical term uses a
                // float ratio that falls from 1 to 0.
                if (scrollY < finalScrolledY) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvNickName.getLayoutParams();
                    layoutParams.setMargins(SizeUtils.Dp2Px(mContext, 89f) + finalScrolledX * scrollY / finalScrolledY, (int) title.getY() + (int) (SizeUtils.Dp2Px(mContext, 51f) * (1 - (float) scrollY / finalScrolledY)), 0, 0);
                    // The margins are copied into a new FrameLayout.LayoutParams, and that object
                    // is assigned instead of the original.
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(layoutParams);
                    tvNickName.setLayoutParams(frameLayoutParams);

                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvNickName.getLayoutParams();
                    layoutParams.setMargins(SizeUtils.Dp2Px(mContext, 90f) + finalScrolledX, (int) title.getY(), 0, 0);
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(layoutParams);
                    tvNickName.setLayoutParams(frameLayoutParams);
                }
            }
        });
    }


    /**
     * Coupon-count callback passed to getCashCoponInfo. objects[0] is unboxed to int: a count of 2
     * shows "您有2张优惠券待用哦!", and zero or a negative count clears the tip.
     */
    AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            int couponCount = (int) objects[0];
            if (couponCount > 0) {
                tvCouponTip.setText("您有" + couponCount + "张优惠券待用哦!");
            } else {
                tvCouponTip.setText("");
            }
        }

    };
    /**
     * Fills the text recommendation row. isDisplay == 1 shows the group with its title and
     * subtitle and stores the link and picture URL; any other value hides it. An empty argument
     * array or a null entity leaves the row as it was.
     */
    AbstractBusinessDataCallBack recommendHttpCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            if (objects.length > 0) {
                final RecommendInfoEntity recommendInfoEntity = (RecommendInfoEntity) objects[0];
                if (recommendInfoEntity == null) {
                    return;
                }
                if (recommendInfoEntity.isDisplay == 1) {
                    // 显示
                    recommendGroup.setVisibility(View.VISIBLE);
                    recommendTitle.setText(recommendInfoEntity.displayName);
                    recommendTips.setText(recommendInfoEntity.subTitle);
                    recommendUrl = recommendInfoEntity.h5Url;
                    pictureUrl = recommendInfoEntity.pictureUrl;
                } else {
                    // 隐藏
                    recommendGroup.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Drives the image banner from the first entry of the advert's detail list. A non-empty list
     * with an image URL loads the image asynchronously. An empty or null list hides the banner,
     * shows the divider and clears isFirstAdvertShow. A non-empty list whose first image URL is
     * empty changes nothing on screen.
     */
    AbstractBusinessDataCallBack newRecommendHttpCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            if (objects.length > 0) {
                // The field is assigned before the null check, so a null response also clears the
                // advert that the banner click handlers read.
                mAdvertEntity = (AdvertEntity) objects[0];
                if (mAdvertEntity == null) {
                    return;
                }
                if (mAdvertEntity.getDetailList() != null && mAdvertEntity.getDetailList().size() > 0) {
                    String imageUrl = mAdvertEntity.getDetailList().get(0).getImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.with(MineActivity.this).load(imageUrl).asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // The instanceof test also rejects null, because instanceof is
                                // false for null.
                                if (drawable != null && drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                    Bitmap bitmap = bitmapDrawable.getBitmap();
                                    // Scales the bitmap to the screen width minus 20dp and keeps
                                    // its aspect ratio. For example, on a 1080px screen at 3x
                                    // density screenW = 1080 - 60 = 1020, and a 750x300 image gets
                                    // h = (1020/750)*300 = 408.
                                    int screenW = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(MineActivity.this, 20);
                                    int bitmapH = drawable.getIntrinsicHeight();
                                    int bitmapW = drawable.getIntrinsicWidth();
                                    // The float cast keeps the width ratio from being truncated by
                                    // integer division, which would give 1 for any ratio between 1
                                    // and 2.
                                    int h = (int) (((float) screenW / bitmapW) * bitmapH);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRecommend.getLayoutParams();
                                    // The ImageView height is set to the scaled height before the
                                    // bitmap is applied, so the view takes the image's
                                    // proportions.
                                    layoutParams.height = h;
                                    ivRecommend.setLayoutParams(layoutParams);
                                    // filter = false scales without bilinear filtering.
                                    Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, screenW, h, false);
                                    if (bitmapNew != null) {
                                        ivRecommend.setImageBitmap(bitmapNew);
                                        ivRecommend.setVisibility(View.VISIBLE);
                                    }
                                    // Reports the show and exposure events once per activity
                                    // instance. The flag is reset only when a response has no
                                    // details, and later resumes report exposure from onResume
                                    // instead.
                                    if (!isFirstAdvertShow) {
                                        isFirstAdvertShow = true;
                                        XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_01_001),
                                                mAdvertEntity.getDetailList().get(0).getPositionId(),
                                                mAdvertEntity.getDetailList().get(0).getPositionId(),
                                                mAdvertEntity.getDetailList().get(0).getType(),
                                                mAdvertEntity.getAdvertUmsEntity().getAd_id(),
                                                mAdvertEntity.getAdvertUmsEntity().getMaterial_id(),
                                                JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getDnf()),
                                                JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getExtra()));
                                        AdvertUmsManager.umsAgent(mContext, "exposure", mAdvertEntity.getAdvertUmsEntity());
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        // The divider is hidden as soon as the image load starts, before the
                        // bitmap arrives and even if the load fails.
                        vRecommendLine.setVisibility(View.GONE);
                    }
                } else {
                    isFirstAdvertShow = false;
                    ivRecommend.setVisibility(View.GONE);
                    vRecommendLine.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    /**
     * Tourist presentation. It binds the same shared fields as LoginAction, except llGold and the
     * card and coupon rows. It hides every login-only row, divider, the nickname and the banner,
     * and shows the tourist header. Its initData is empty, so a tourist screen makes no requests.
     */
    class TouristAction implements MinAction {

        @Override
        public void initView() {
            tvNickName = (TextView) findViewById(R.id.tv_mine_leftmenu_nickname);
            tvGoldTotal = (TextView) findViewById(R.id.tv_mine_leftmenu_goldTotal);
            ivHeadImg = (ImageView) findViewById(R.id.civ_mine_left_menu_head_img);
            rlCustomerService = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_customer_service);
            tvNumCardTip = (TextView) findViewById(R.id.tv_mine_left_menu_num_card_tip);

            tvUnUseGiftCardNum = (TextView) findViewById(R.id.tv_mine_left_menu_gift_card_tip);
            tvExchangeStation = (TextView) findViewById(R.id.tv_mine_left_menu_exchange_station);
            llHead = (LinearLayout) findViewById(R.id.ll_mine_head);
            llHeadTourist = (LinearLayout) findViewById(R.id.ll_mine_head_tourist);
            tvCouponTip = (TextView) findViewById(R.id.tv_mine_left_menu_coupon_tip);
            recommendGroup = findViewById(R.id.tv_mine_recommend_group);
            recommendTitle = (TextView) findViewById(R.id.tv_mine_recommend);
            recommendTips = (TextView) findViewById(R.id.tv_mine_recommend_tips);
            // The same recommendation-row handler that LoginAction installs; it opens recommendUrl
            // only when that link is non-empty.
            recommendGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(recommendUrl)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                getResources().getString(R.string.personal_1301013), new Object[0]);
                        BrowserActivity.openBrowser(mContext, recommendUrl);
                    }
                }
            });
            ivRecommend = (ImageView) findViewById(R.id.iv_mine_recommend);
            vRecommendLine = findViewById(R.id.v_mine_recommen_line);
            ll_mine_head_layout = (LinearLayout) findViewById(R.id.ll_mine_head_layout);
            ll_mine_head_tourist_layout = (LinearLayout) findViewById(R.id.ll_mine_head_tourist_layout);
            tvExchangeStation.setVisibility(View.GONE);
            ll_mine_head_layout.setVisibility(View.GONE);
            ll_mine_head_tourist_layout.setVisibility(View.VISIBLE);
            findViewById(R.id.v_mine_left_menu_coupon_line).setVisibility(View.GONE);
            findViewById(R.id.v_mine_left_menu_num_card_line).setVisibility(View.GONE);
            findViewById(R.id.b_mine_left_menu_gift_card_line).setVisibility(View.GONE);
            findViewById(R.id.v_mine_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_mine_left_menu_coupon).setVisibility(View.GONE);
            findViewById(R.id.rl_mine_left_menu_num_card).setVisibility(View.GONE);
            findViewById(R.id.rl_mine_left_menu_gift_card).setVisibility(View.GONE);
            tvExchangeStation.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            ivRecommend.setVisibility(View.GONE);
            Loger.i("logintag", "退出页面刷新完成");
        }
        
        @Override
        public void initData() {
        }

        @Override
        public void initEvent() {
            llHeadTourist.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {

                }
            });

            // The handler is attached even though initView hid the view; only getUserInfoEntity
            // makes it visible, and that runs from LoginAction.initData.
            tvExchangeStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_014));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1301011), new Object[0]);
                    ExchangeStationActivity.open(mContext);
                }
            });
            setOnMineTouch(tvExchangeStation);


            // mAdvertEntity is an activity field, so an advert fetched while logged in is still
            // here after a switch to tourist. The tap needs a first detail with a non-empty action
            // URL, and then opens it, reports the click to AdvertUmsManager and passes the advert
            // ids and JSON-encoded extras to XrsBury.
            ivRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdvertEntity != null && mAdvertEntity.getDetailList().size() > 0) {
                        if (!TextUtils.isEmpty(mAdvertEntity.getDetailList().get(0).getActionUrl())) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                    getResources().getString(R.string.personal_1301014), new Object[0]);
                            OtherModuleEnter.startBrowser(MineActivity.this, mAdvertEntity.getDetailList().get(0).getActionUrl());
                            // 广告跳转 友盟
                            AdvertUmsManager.umsAgent(mContext, "click", mAdvertEntity.getAdvertUmsEntity());
                            XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_006),
                                    mAdvertEntity.getDetailList().get(0).getPositionId(),
                                    mAdvertEntity.getDetailList().get(0).getPositionId(),
                                    mAdvertEntity.getDetailList().get(0).getType(),
                                    mAdvertEntity.getAdvertUmsEntity().getAd_id(),
                                    mAdvertEntity.getAdvertUmsEntity().getMaterial_id(),
                                    JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getDnf()),
                                    JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getExtra()));
                        }
                    }

                }
            });
        }
    }


    /**
     * Logged-in presentation. It binds the card, coupon, gold and out-of-course views that the
     * tourist state never touches, shows all login rows and installs the nickname scroll
     * animation. Its initData starts the network requests behind the tips and the banner.
     */
    class LoginAction implements MinAction {

        private TextView tvOutOfCourse;
        /**
         * 次卡
         */
        private RelativeLayout rlNumCard;
        /**
         * 礼品卡
         */
        private RelativeLayout rlGiftCard;
        private RelativeLayout rlCashCoupon;

        @Override
        public void initData() {
            // Runs first because it creates the HTTP manager and parser and sets the
            // exchange-station visibility. The calls after it fire independent requests, and each
            // callback writes its own view.
            getUserInfoEntity();
            getRecommendData();
            setUserInfo();
            mPersonalBll.getCashCoponInfo(httpCallBack);
            // Requests a fresh gold figure; tvGoldTotal is updated in the OnGetMyGoldTotalEvent
            // subscriber.
            PersonalsEnter.requestGoldTotal(mContext);
            getUnuseGiftCard();
            getNumCardTip();
        }

        @Override
        public void initView() {
            tvOutOfCourse = (TextView) findViewById(R.id.tv_mine_left_menu_outof_course);
            tvNickName = (TextView) findViewById(R.id.tv_mine_leftmenu_nickname);
            tvGoldTotal = (TextView) findViewById(R.id.tv_mine_leftmenu_goldTotal);
            ivHeadImg = (ImageView) findViewById(R.id.civ_mine_left_menu_head_img);
            rlCustomerService = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_customer_service);
            rlNumCard = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_num_card);
            tvNumCardTip = (TextView) findViewById(R.id.tv_mine_left_menu_num_card_tip);
            rlGiftCard = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_gift_card);
            tvUnUseGiftCardNum = (TextView) findViewById(R.id.tv_mine_left_menu_gift_card_tip);
            tvExchangeStation = (TextView) findViewById(R.id.tv_mine_left_menu_exchange_station);
            llHead = (LinearLayout) findViewById(R.id.ll_mine_head);
            llHeadTourist = (LinearLayout) findViewById(R.id.ll_mine_head_tourist);
            llGold = (LinearLayout) findViewById(R.id.ll_mine_gold);
            rlCashCoupon = (RelativeLayout) findViewById(R.id.rl_mine_left_menu_coupon);
            tvCouponTip = (TextView) findViewById(R.id.tv_mine_left_menu_coupon_tip);
            recommendGroup = findViewById(R.id.tv_mine_recommend_group);
            recommendTitle = (TextView) findViewById(R.id.tv_mine_recommend);
            recommendTips = (TextView) findViewById(R.id.tv_mine_recommend_tips);
            recommendGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(recommendUrl)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                getResources().getString(R.string.personal_1301013), new Object[0]);
                        BrowserActivity.openBrowser(mContext, recommendUrl);
                    }
                }
            });
            ivRecommend = (ImageView) findViewById(R.id.iv_mine_recommend);
            vRecommendLine = findViewById(R.id.v_mine_recommen_line);
            ll_mine_head_layout = (LinearLayout) findViewById(R.id.ll_mine_head_layout);
            ll_mine_head_tourist_layout = (LinearLayout) findViewById(R.id.ll_mine_head_tourist_layout);
            findViewById(R.id.v_mine_left_menu_coupon_line).setVisibility(View.VISIBLE);
            findViewById(R.id.v_mine_left_menu_num_card_line).setVisibility(View.VISIBLE);
            findViewById(R.id.b_mine_left_menu_gift_card_line).setVisibility(View.VISIBLE);
            findViewById(R.id.v_mine_bottom).setVisibility(View.VISIBLE);
            rlCashCoupon.setVisibility(View.VISIBLE);
            rlNumCard.setVisibility(View.VISIBLE);
            rlGiftCard.setVisibility(View.VISIBLE);
            tvExchangeStation.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);
            ll_mine_head_layout.setVisibility(View.VISIBLE);
            ll_mine_head_tourist_layout.setVisibility(View.GONE);
            // Runs each time LoginAction.initView runs, for example after a login switch in
            // onResume, and replaces the scroll listener with offsets recomputed from the current
            // nickname.
            setAnim();
            Loger.i("logintag", "登录页面刷新完成");
        }

        @Override
        public void initEvent() {
            tvOutOfCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.personal_1301007), new Object[0]);
                    // Started through mContext with an action string built from the application
                    // id, the same pattern as the renew intent.
                    mContext.startActivity(new Intent(AppConfig.APPLICATION_ID + ".OutOfCourseActivity"));

                }
            });
            setOnMineTouch(tvOutOfCourse);

            // The logged-in header opens the profile-info screen after reporting the click.
            llHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_002));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1301003), new Object[0]);
                    Intent intent = new Intent();
                    intent.setClass(mContext, MineInfoActivity.class);
                    startActivity(intent);
                }
            });

            // Gets the gold number from the displayed text by removing "金币" and trimming, so
            // "120金币" becomes "120"; empty text falls back to "0". The number is reported with the
            // click and passed as "goldCount" to the gold-shop route.
            llGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1301002), new Object[0]);
                    String goldTotal = "0";
                    if (!TextUtils.isEmpty(tvGoldTotal.getText())) {
                        goldTotal = tvGoldTotal.getText().toString().replace("金币", "").trim();
                    }
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_003), goldTotal);
                    Bundle bundle = new Bundle();
                    bundle.putString("goldCount", goldTotal);
                    EvriRexRouter.startModule(mContext, "/goldShopIndex/xrsmodule", bundle);
                }
            });

            rlCashCoupon.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_010));
                    Intent intent = new Intent();
                    intent.setClass(mContext, CashCouponActivity.class);
                    startActivity(intent);
                }
            });

            tvExchangeStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_014));
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1301011), new Object[0]);
                    ExchangeStationActivity.open(mContext);
                }
            });
            setOnMineTouch(tvExchangeStation);

            rlCashCoupon.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_010));
                    Intent intent = new Intent();
                    intent.setClass(mContext, CashCouponActivity.class);
                    startActivity(intent);
                }
            });

            // Opens the times-card screen and reports timesCardCount, which is 0 until the first
            // getNumCardTip response arrives.
            rlNumCard.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_009));
                    Intent intent = new Intent(MineActivity.this, TimesCardActivity.class);
                    startActivity(intent);
                    UmsAgentManager.umsAgentCustomerBusiness(MineActivity.this, getString(R.string.personals_1301015), timesCardCount);
                }
            });

            // Prefers the remote-config H5 page when studyCardRemoteConfigInfo provides a
            // non-empty h5_url_1. A missing config, missing info or empty URL falls back to the
            // native GiftCardListActivity.
            rlGiftCard.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_008));
                    String h5Url = "";
                    AppRemoteConfig appRemoteConfig = AppBll.getAppRemoteConfig(BaseApplication.getContext());
                    if (appRemoteConfig != null && appRemoteConfig.studyCardRemoteConfigInfo != null) {
                        h5Url = appRemoteConfig.studyCardRemoteConfigInfo.h5_url_1;
                    }
                    if (TextUtils.isEmpty(h5Url)) {
                        Intent intent = new Intent(MineActivity.this, GiftCardListActivity.class);
                        startActivity(intent);
                    } else {
                        OtherModuleEnter.startBrowser(MineActivity.this, h5Url);

                    }
                }
            });

            // The same banner handler as in TouristAction: it needs a stored advert whose first
            // detail has a non-empty action URL, then opens that URL and reports the click to
            // AdvertUmsManager and XrsBury.
            ivRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdvertEntity != null && mAdvertEntity.getDetailList().size() > 0) {
                        if (!TextUtils.isEmpty(mAdvertEntity.getDetailList().get(0).getActionUrl())) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                    getResources().getString(R.string.personal_1301014), new Object[0]);
                            OtherModuleEnter.startBrowser(MineActivity.this, mAdvertEntity.getDetailList().get(0).getActionUrl());
                            // 广告跳转 友盟
                            AdvertUmsManager.umsAgent(mContext, "click", mAdvertEntity.getAdvertUmsEntity());
                            XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_006),
                                    mAdvertEntity.getDetailList().get(0).getPositionId(),
                                    mAdvertEntity.getDetailList().get(0).getPositionId(),
                                    mAdvertEntity.getDetailList().get(0).getType(),
                                    mAdvertEntity.getAdvertUmsEntity().getAd_id(),
                                    mAdvertEntity.getAdvertUmsEntity().getMaterial_id(),
                                    JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getDnf()),
                                    JsonUtil.toJson(mAdvertEntity.getAdvertUmsEntity().getExtra()));
                        }
                    }
                }
            });
        }
    }

}
