/*
 * Shows the user's times cards in five tabs, one per card status, each backed by a NumberCardPager
 * whose root view MyPagerAdapter hosts. initData builds the tab labels, status types and pagers in
 * parallel, attaches them to the ViewPager and tab strip, and fetches the purchase URL when none
 * came with the intent. A tab change pauses the old pager, refreshes and resumes the new one, and
 * logs analytics with that tab's id from pages. The buy button opens the purchase URL in a
 * browser, or requests it if it is still unknown. Returning to the screen force-refreshes the
 * first tab and the current one.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.page.NumberCardPager;
import com.evrirex.parentsmeeting.modules.personals.business.NumCardBll;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardTypeEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：次卡
 */
@Route(path = "/MyTimesCard/xrsmodule")
public class TimesCardActivity extends XesActivity {

    /**
     * Must match the row counts of titles and pages, since initData indexes both up to this bound.
     */
    private static final int TOTAL_TABS = 5;

    /**
     * Supplies the tab label that MyPagerAdapter returns from getPageTitle.
     */
    public interface IPagerSlidingTitle {
        String getTitle();
    }

    /**
     * Pairs titles with prebuilt pagers by index; both lists must be the same length, because
     * getCount uses only the title list.
     */
    public static class MyPagerAdapter<T extends IPagerSlidingTitle, P extends BasePager> extends PagerAdapter {

        private List<T> mLstSubjects;
        private List<P> mLstPagers;

        public MyPagerAdapter(List<T> lstSubjects, List<P> lstPagers) {
            this.mLstSubjects = lstSubjects;
            this.mLstPagers = lstPagers;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstSubjects.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return mLstSubjects.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager's root view is both added and returned as the page key, so
            // isViewFromObject can compare by identity and destroyItem can remove it; the pagers
            // outlive their views, so returning to a tab re-adds the same view.
            container.addView(mLstPagers.get(position).getRootView());

            return mLstPagers.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-instantiate all pages
            // instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Index of the visible tab, shared by the page listener, the buy button and the lifecycle
     * callbacks.
     */
    private int curPosition = 0;
    private ViewPager vpNumCard;
    private PagerSlidingTabStrip pstsTabs;
    private TextView tvBuyNumCard;
    private List<NumberCardPager> cardPagers;

    private MyPagerAdapter<NumCardTypeEntity, NumberCardPager> pagerAdapter;

    /**
     * Each row is {label, status type}; the type is the int handed to NumberCardPager.
     */
    private Object[][] titles;
    /**
     * Filled from the intent extra or from the NumCardBll reply.
     */
    private String buyCourseUrl;

    private NumCardBll numCardBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_times_card);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, getString(R.string.personal_num_card_title));
        vpNumCard = findViewById(R.id.vp_personals_num_card);
        pstsTabs = findViewById(R.id.psts_personals_num_card);
        tvBuyNumCard = findViewById(R.id.tv_personal_buy_num_card);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        pstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pauses the tab being left before curPosition moves to i.
                cardPagers.get(curPosition).onPause();
                //获取新tab刷新数据
                if(cardPagers != null	&& i >= 0 && i < cardPagers.size()) {
                    // Asks the newly selected pager to refresh its data.
                    cardPagers.get(i).refreshOut();
                }
                curPosition = i;
                if (titles != null && (curPosition >= 0 && i < titles.length)) {
                    UmsAgentManager.umsAgentCustomerBusiness(TimesCardActivity.this,
                            getString(R.string.personals_1324002), (String) titles[i][0]);
                    // pages[i] is the tracking id of the selected tab; selecting tab 4 reports
                    // "refund".
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_20_001), pages[i]);
                }
                cardPagers.get(i).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tvBuyNumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (titles != null && (curPosition >= 0 && curPosition < titles.length)) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_20_003), pages[curPosition]);
                }
                // Without a URL this tap only requests one, and dataCallBack stores it for the
                // next tap; with a URL, ?whereFrom=mycard is appended to it before the browser
                // opens.
                if (TextUtils.isEmpty(buyCourseUrl)) {
                    numCardBll.getNumCardNotUsedNumAndBuyUrl(dataCallBack);
                } else {
                    OtherModuleEnter.startBrowser(TimesCardActivity.this, buyCourseUrl + "?whereFrom=mycard");
                }
                UmsAgentManager.umsAgentCustomerBusiness(TimesCardActivity.this,
                        getString(R.string.personals_1324004));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        // Callers may pass the buy URL as the "buy_course_url" extra; if it is absent it is
        // requested at the end of this method.
        buyCourseUrl = getIntent().getStringExtra("buy_course_url");
        numCardBll = new NumCardBll(this);
        List<NumCardTypeEntity> cardTypeEntityList = new ArrayList<>();
        cardPagers = new ArrayList<>();
        titles = new Object[][]{
                {getString(R.string.personal_num_card_tab_title_status_all), 0},
                {getString(R.string.personal_num_card_tab_title_status_to_exchange), 1},
                {getString(R.string.personal_num_card_tab_title_status_exchanged), 2},
                {getString(R.string.personal_num_card_tab_title_status_expired), 3},
                {getString(R.string.personal_num_card_tab_title_status_refund), 4}
        };
        for (int i = 0; i < TOTAL_TABS; i++) {
            NumCardTypeEntity cardTypeEntity = new NumCardTypeEntity();
            // The type was autoboxed to Integer in titles, so this cast unboxes it.
            int type = (int) titles[i][1];
            cardTypeEntity.setTitle((String) titles[i][0]);
            cardTypeEntity.setType(type);
            cardTypeEntityList.add(cardTypeEntity);
            // Each pager gets its status type and the tracking id of its tab.
            NumberCardPager cardPager = new NumberCardPager(this , type, pages[i]);
            cardPagers.add(cardPager);
        }
        // The first tab is resumed before the adapter is set, since curPosition starts at 0.
        cardPagers.get(curPosition).onResume();
        pagerAdapter = new MyPagerAdapter<>(cardTypeEntityList, cardPagers);
        vpNumCard.setAdapter(pagerAdapter);
        pstsTabs.setTextSize(14);
        pstsTabs.setIndicatorTextSize(14);
        // Binding the tab strip after the adapter lets it read all five page titles; selection
        // changes reach the listener set in initEvent.
        pstsTabs.setViewPager(vpNumCard);
        if(TextUtils.isEmpty(buyCourseUrl)){
            numCardBll.getNumCardNotUsedNumAndBuyUrl(dataCallBack);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (ListUtil.isNotEmpty(cardPagers) && cardPagers.get(curPosition) != null) {
            cardPagers.get(curPosition).onResume();
        }
        //回来时刷新数据
        if(cardPagers!=null){
            int size = cardPagers.size();
            if(size > 0) {
                // Tab 0 (all cards) is always force-refreshed on return, and the current tab too
                // only when it differs from tab 0, so no tab is refreshed twice.
                cardPagers.get(0).refreshOutForce();
            }
            if(curPosition > 0 && curPosition < size) {
                cardPagers.get(curPosition).refreshOutForce();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ListUtil.isNotEmpty(cardPagers) && cardPagers.get(curPosition) != null) {
            cardPagers.get(curPosition).onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 各tab的埋点标识
     */
    private String[] pages = {"all", "available", "finished", "expired", "refund"};

    /**
     * 请求成功回调
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // Only the buy URL is kept from the reply; a null entity leaves buyCourseUrl
            // unchanged.
            NumCardInfoEntity numCardInfoEntity = (NumCardInfoEntity) objects[0];
            if (numCardInfoEntity != null) {
                buyCourseUrl = numCardInfoEntity.getBuyNumCardUrl();
            }
        }
    };
}
