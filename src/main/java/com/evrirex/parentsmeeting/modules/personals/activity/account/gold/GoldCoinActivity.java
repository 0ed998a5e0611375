/*
 * Gold-coin account screen. It has a collapsible header showing the total and an optional expiry
 * tip, and two tabs, detail and exchange, held as fragments in one container and tagged with the
 * tab ids. initData parses the launch parameters to choose the starting tab, then loads the total
 * behind a loading view; dataCallBack fills the header and shows that tab.
 * PersonalsEvent.OnGetMyGoldTotalEvent updates the header, refreshes the visible fragment and
 * marks the hidden one. Shop, tip and right-button taps fetch the exchange URL through
 * PersonalBll, sometimes after a privacy dialog, and open it in a browser. onNewIntent reruns
 * initData when the existing instance is relaunched.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments.GoldCoinBaseFragment;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments.GoldCoinDetailFragment;
import com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments.GoldCoinExchangeFragment;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.MyGoldCoinEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.GoldCoinHelper;
import com.evrirex.parentsmeeting.modules.personals.utils.ParserJsonParamHelper;
import com.evrirex.parentsmeeting.modules.personals.widget.IndicateLinearLayout;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.QanelasSoftTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * @Description 金币账户Activity
 */
public class GoldCoinActivity extends XesActivity {

    /**
     * Also passed to ParserJsonParamHelper.parser in parserJsonParam.
     */
    private static final String TAG = "GoldCoin-TAG";
    /**
     * The tab ids serve as the view tags on the two tab labels and as the fragment tags, so a tap
     * leads straight to findFragmentByTag in showWhichFragment.
     */
    private static final String WHICH_ONE_DETAIL = "1";
    private static final String WHICH_ONE_EXCHANGE = "2";

    private static final String KEY_SAVE_INSTANCE = "SAVE_INSTANCE";

    private IndicateLinearLayout indicateLinearLayout;
    private TextView tvDetail;
    private TextView tvExchange;
    private QanelasSoftTextView tvGoldCount;
    private TextView tvGoldTip;
    private TextView tvGoShop;
    private TextView tvRules;
    private AppBarLayout appBarLayout;
    private TextView tvRight;
    private ImageView ivBack;

    private DataLoadEntity dataLoadEntity;
    private PersonalBll personalBll;
    private MyGoldCoinEntity myGoldCoinEntity;

    /**
     * nextWhichOne is the tab asked for by the launch parameters and is shown once data arrives;
     * curWhichOne is the tab on screen and stays null until the first showWhichFragment.
     */
    private String nextWhichOne, curWhichOne;

    /**
     * Cleared in initData and set on the first successful load, so onResume sends no second
     * request while the initial loading request is still pending.
     */
    private boolean enableResumeRequest; // 是否允许onResume获取接口

    /**
     * Handles the loading request from initData; objects[0] is cast to MyGoldCoinEntity and may be
     * null, in which case the header shows "0" with no tip.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            myGoldCoinEntity = (MyGoldCoinEntity) objects[0];
            enableResumeRequest = true;

            String goldTotal = "0", goldTip = "";
            if (myGoldCoinEntity != null && !TextUtils.isEmpty(myGoldCoinEntity.getTotalGold())) {
                goldTotal = myGoldCoinEntity.getTotalGold();
            }

            // The tip shows only when the entity flags expiring gold and supplies non-empty text;
            // otherwise goldTip stays empty and showGoldTotal hides the tip view.
            if (myGoldCoinEntity != null && myGoldCoinEntity.showExpireGold() && !TextUtils.isEmpty(myGoldCoinEntity.getExpireTips())) {
                goldTip = myGoldCoinEntity.getExpireTips();
            }

            // 展示总金币
            showGoldTotal(goldTotal, goldTip);

            // 展示正确的界面
            showWhichFragment(TextUtils.isEmpty(nextWhichOne) ? WHICH_ONE_DETAIL : nextWhichOne);
        }
    };

    /**
     * Receives the shop link from getExchangeUrl; an empty or null link opens nothing.
     */
    private AbstractBusinessDataCallBack linkCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            String link = (String) objects[0];
            if (!TextUtils.isEmpty(link)) {
                OtherModuleEnter.startBrowser(GoldCoinActivity.this, link);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_coin);

        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The stored intent is replaced before initData reparses the launch parameters and reloads
        // the total. If the parsed tab equals curWhichOne, showWhichFragment returns early and the
        // tab on screen stays.
        setIntent(intent);
        initData();
    }

    private void initView() {

        tvRight = findViewById(R.id.btn_title_bar_right);
        ivBack = findViewById(R.id.iv_back);

        tvRight.setVisibility(View.GONE);
        indicateLinearLayout = findViewById(R.id.ill_gold_coin);
        tvDetail = findViewById(R.id.tv_gold_coin_detail);
        tvExchange = findViewById(R.id.tv_gold_coin_exchange);
        tvGoldCount = findViewById(R.id.qstv_gold_coin_count);
        tvGoldTip = findViewById(R.id.tv_gold_coin_tip);
        tvGoShop = findViewById(R.id.tv_gold_coin_shop);
        tvRules = findViewById(R.id.tv_gold_coin_rule);
        appBarLayout = findViewById(R.id.abl_gold_coin_main);
        CoordinatorLayout cdl = findViewById(R.id.cl_gold_coin_main);


        // From Lollipop on, the app bar's outline is removed and the coordinator layout uses its
        // bounds as its outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            cdl.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        BarUtils.setTransparentForImageView(this, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.setLightStatusBar(this, true);

            // The header background grows by the status-bar height and is padded by the same
            // amount, so it draws under the transparent status bar while its content starts below
            // it; for example a 300px header with a 60px bar becomes 360px with 60px top padding.
            View view = findViewById(R.id.rl_gold_coin_bg);
            int height = BarUtils.getStatusBarHeight(
                    this);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height += height;
            view.setLayoutParams(params);
            view.setPadding(0, height, 0, 0);
        }

        tvDetail.setTag(WHICH_ONE_DETAIL);
        tvExchange.setTag(WHICH_ONE_EXCHANGE);

        // The indicator starts at index 0, the detail tab.
        indicateLinearLayout.setIndicateCount(0);
    }

    /**
     * Called from onCreate and again from onNewIntent; the load entity and PersonalBll are created
     * only on the first call and reused after that.
     */
    private void initData() {
        enableResumeRequest = false;
        // 解析传入参数
        parserJsonParam();
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_gold_coin_root, 1)
                    .setShowLoadingBackground(false)
                    .setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        }
        if (personalBll == null) {
            personalBll = new PersonalBll(this);
        }

        personalBll.getMyGoldTotalWithLoading(dataLoadEntity, dataCallBack);
    }

    private void parserJsonParam() {

        ParserJsonParamHelper.parser(TAG, this, new ParserJsonParamHelper.Callback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // optInt gives 0 when "tab" is absent, so only tab == 1 selects exchange and
                    // any other value selects detail; when jsonObject is null, nextWhichOne keeps
                    // its previous value.
                    int tab = jsonObject.optInt("tab");
                    nextWhichOne = tab == 1 ? WHICH_ONE_EXCHANGE : WHICH_ONE_DETAIL;
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Fetches the exchange URL asynchronously; linkCallBack opens it.
     */
    private void requestShopLink() {

        personalBll.getExchangeUrl(linkCallBack);
    }

    private void initEvent() {
        // Registered here and unregistered in onDestroy; subMyGoldTotalEvent is this class's
        // subscriber method.
        EventBus.getDefault().register(this);

        // 切换页面
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tapped label's tag is the tab id set in initView.
                showWhichFragment((String) v.getTag());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        tvDetail.setOnClickListener(onClickListener);
        tvExchange.setOnClickListener(onClickListener);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // tvRight and tvGoldTip both go through showPrivacy, passing "2" and "3" as the
                // click source.
                showPrivacy("2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rules link exists only after the first successful load; before that the tap
                // does nothing.
                if (myGoldCoinEntity != null) {
                    OtherModuleEnter.startBrowser(GoldCoinActivity.this, myGoldCoinEntity.getRule());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestShopLink();
                BuryUtil.click(R.string.click_05_84_001);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvGoldTip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showPrivacy("3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 处理滑动的y轴变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The collapse range is the tip's current height plus 160dp, and percent is how
                // far the header has scrolled through it. For example, with a 40px tip and 160dp =
                // 320px at density 2, an offset of -180 gives percent = 180/360 = 0.5, so the shop
                // button is half transparent.
                final float collapseMax = tvGoldTip.getHeight() + SizeUtils.Dp2Px(getApplicationContext(), 160);
                final float percent = Math.abs(verticalOffset) / collapseMax;

                float alpha = (1 - percent);
                tvGoShop.setAlpha(alpha);

                // With the header fully expanded (offset 0) the right title button is hidden, and
                // any scroll shows it; the status bar stays light in both branches.
                if (percent <= 0) {

                    tvRight.setVisibility(View.GONE);
                    BarUtils.setLightStatusBar(GoldCoinActivity.this, true);
                } else {

                    tvRight.setVisibility(View.VISIBLE);
                    BarUtils.setLightStatusBar(GoldCoinActivity.this, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the total each time the screen returns to the foreground after the first load;
        // this call passes no callback.
        if (enableResumeRequest && personalBll != null) {
            personalBll.getMyGoldTotal();
        }

        // Page-view timing starts here and ends in onPause.
        BuryUtil.pageStartBury(R.string.pv_05_84);
    }

    @Override
    protected void onPause() {
        super.onPause();

        BuryUtil.pageEndBury(R.string.pv_05_84);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only once an entity is loaded and the event's total differs from a non-empty current
     * total, so a repeated total causes no refresh.
     */
    @Subscribe
    public void subMyGoldTotalEvent(PersonalsEvent.OnGetMyGoldTotalEvent event) {
        if (myGoldCoinEntity != null) {
            final String currentTotal = myGoldCoinEntity.getTotalGold();

            if (!TextUtils.isEmpty(currentTotal) && !currentTotal.equals(event.myGoldTotalNum)) {
                // 1、更新头部的总金币
                String goldTotal = TextUtils.isEmpty(event.myGoldTotalNum) ? "0" : event.myGoldTotalNum;
                String goldTip = "";
                // Unlike dataCallBack, the event's tip needs only expireShow and non-empty text.
                if (!TextUtils.isEmpty(event.expireTips) && event.expireShow) {
                    goldTip = event.expireTips;
                }
                showGoldTotal(goldTotal, goldTip);

                // 更新实体类
                myGoldCoinEntity.setTotalGold(goldTotal);

                // other is the tab not on screen; while curWhichOne is still null it is detail.
                String other = WHICH_ONE_DETAIL;
                if (WHICH_ONE_DETAIL.equals(curWhichOne)) {
                    other = WHICH_ONE_EXCHANGE;
                }

                // The visible fragment refreshes at once, while the hidden one is only marked with
                // setRefresh(true) instead of refreshing now.
                GoldCoinBaseFragment currentFragment = (GoldCoinBaseFragment) getFragmentManager().findFragmentByTag(curWhichOne);

                if (currentFragment != null) {
                    currentFragment.refreshing();
                }
                GoldCoinBaseFragment otherFragment = (GoldCoinBaseFragment) getFragmentManager().findFragmentByTag(other);

                if (otherFragment != null) {
                    otherFragment.setRefresh(true);
                }
            }
        }
    }

    /**
     * An empty tip hides the tip view instead of showing blank text.
     */
    private void showGoldTotal(String gold, String tip) {
        tvGoldCount.setText(gold);

        if (!TextUtils.isEmpty(tip)) {
            tvGoldTip.setText(tip);
            tvGoldTip.setVisibility(View.VISIBLE);
        } else {
            tvGoldTip.setVisibility(View.GONE);
        }
    }

    /**
     * 展示隐私协议
     *
     * @param tab 点击来源
     */
    private void showPrivacy(String tab) {

        // The dialog shows only when GoldCoinHelper allows it and a loaded entity supplies the
        // protocol; otherwise the shop link is requested at once. The listener handed to the
        // dialog also requests the link.
        if (GoldCoinHelper.isShowPrivacy() && myGoldCoinEntity != null) {

            GoldCoinHelper.showPrivacyDialog(GoldCoinActivity.this, null,
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            requestShopLink();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    },
                    myGoldCoinEntity.getProtocol(), tab);
        } else {
            requestShopLink();
        }
    }

    /**
     * Switches tabs by hiding and showing fragments in one transaction rather than replacing them,
     * so each fragment is created once and then kept. A request for the tab already on screen
     * returns early, which also avoids logging the click events twice.
     */
    private void showWhichFragment(String which) {

        if (TextUtils.isEmpty(which) || which.equals(curWhichOne)) {
            return;
        }

        curWhichOne = which;

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment detail = fm.findFragmentByTag(WHICH_ONE_DETAIL);
        Fragment exchange = fm.findFragmentByTag(WHICH_ONE_EXCHANGE);

        Fragment showFragment = null;
        if (WHICH_ONE_DETAIL.equals(which)) {
            showFragment = detail;
            if (showFragment == null) {
                showFragment = new GoldCoinDetailFragment();

                ft.add(R.id.fl_gold_coin_container, showFragment, which);
            }
        } else {
            showFragment = exchange;

            if (showFragment == null) {
                showFragment = new GoldCoinExchangeFragment();

                // set转入的参数
                if (myGoldCoinEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PROTOCOL", myGoldCoinEntity.getProtocol());
                    showFragment.setArguments(bundle);
                }
                ft.add(R.id.fl_gold_coin_container, showFragment, which);
            }

            // 此时 exchange 指向需要隐藏的页面
            exchange = detail;
        }

        // After the branch, exchange holds the fragment to hide: the exchange fragment when
        // switching to detail, the detail fragment when switching to exchange. It is null when
        // that tab was never added.
        if (exchange != null) {
            ft.hide(exchange);
        }
        ft.show(showFragment);

        // commitAllowingStateLoss lets the switch go through even after state has been saved, for
        // instance when a data callback arrives then; such a transaction can be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();

        // 改变TextView样式
        int index = 0;
        TextView choose, notChoose;
        if (WHICH_ONE_DETAIL.equals(curWhichOne)) {
            choose = tvDetail;
            notChoose = tvExchange;

            index = 0;
        } else {
            choose = tvExchange;
            notChoose = tvDetail;

            index = 1;
        }

        choose.getPaint().setFakeBoldText(true);
        notChoose.getPaint().setFakeBoldText(false);

        choose.setTextColor(ContextCompat.getColor(this, R.color.COLOR_EB002A));
        notChoose.setTextColor(ContextCompat.getColor(this, R.color.color_1F2832));

        // Moves the indicator to 0 for detail and 1 for exchange.
        indicateLinearLayout.setIndicateCount(index);

        // Each switch logs two click events; detail uses these defaults and exchange the pair set
        // below.
        int click38 = R.string.me_click_05_38_003;
        int click84 = R.string.click_05_84_002;

        if (WHICH_ONE_EXCHANGE.equals(curWhichOne)) {
            click38 = R.string.me_click_05_38_004;
            click84 = R.string.click_05_84_003;
        }

        BuryUtil.click(click38);
        BuryUtil.click(click84);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the loaded entity is saved; the chosen tab is not stored here.
        if (myGoldCoinEntity != null) {
            outState.putParcelable(KEY_SAVE_INSTANCE, myGoldCoinEntity);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing key gives null, which leaves myGoldCoinEntity unchanged.
        MyGoldCoinEntity entity = savedInstanceState.getParcelable(KEY_SAVE_INSTANCE);

        if (entity != null) {
            myGoldCoinEntity = entity;
        }
    }

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void start(Activity activity) {

        activity.startActivity(new Intent(activity, GoldCoinActivity.class));
    }
}
