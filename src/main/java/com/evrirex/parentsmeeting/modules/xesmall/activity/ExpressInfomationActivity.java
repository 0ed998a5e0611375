/*
 * Shows an order's parcel tracking as four swipeable pages under a tab strip. onCreate binds the
 * views and reads the order number from the intent extras, where a JSON parameter overrides the
 * plain extra. It then builds four ExpressInfoPager pages and asks OrderDetailBll for package
 * counts. The reply fills the tab titles, and on the first success it attaches the adapter and tab
 * strip, opening on index 2. The page and title lists are shared by reference with the inner
 * adapter, and curPosition records which page is resumed. A failed request shows an error view,
 * and tapping it retries the count request.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.ExpressInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageCountEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/pcenter/expressQuery/xrsmodule")
public class ExpressInfomationActivity extends XesActivity {

    /**
     * Zero-based tab index. With pages built for types 1 to 4, index 2 holds the pager created
     * with i == 3.
     */
    public static final int ON_THE_WAY_TAB = 2;

    private RelativeLayout   mRlTopContainer;
    private TextView         mTvBackView;
    private PagerSlidingTabStrip mPsTab;
    private ViewPager        mViewPager;
    /**
     * The adapter holds these same list objects, so filling or clearing them in place changes what
     * the adapter reports without building a new adapter.
     */
    List<BasePager> mPagerList  = new ArrayList<>();
    List<String>    mTitleList  = new ArrayList<>();
    ExpressInfoPagerAdapter mPageAdapter;
    private OrderDetailBll mOrderDetailBll;
    private String         mOrderNum;
    /**
     * Index of the page last resumed. onPageSelected reads it to pause that page before
     * overwriting it.
     */
    private       int        curPosition = 0;
    private DataLoadView mDataLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express_infomation);
        super.onCreate(savedInstanceState);
        initView();
        BarUtils.setTransparentForImageView(this, mRlTopContainer);
        BarUtils.StatusBarLightMode(this);
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    private void initView() {
        mRlTopContainer = findViewById(R.id.rl_app_title_main);
        mTvBackView = findViewById(R.id.tv_title_bar_back);
        mPsTab = findViewById(R.id.pstab_express_infomation_title);
        mViewPager = findViewById(R.id.vp_express_infomation_pager);
        mDataLoadView = findViewById(R.id.dlv_empress_infomation_loading_view);
    }


    /**
     * The bll is created only once, so a repeated call reuses it. The "orderNum" extra is read
     * first so that parserJsonParams can replace it with a non-empty JSON value.
     */
    private void initData() {
        if (mOrderDetailBll == null) {
            mOrderDetailBll = new OrderDetailBll(mContext);
        }

        if (getIntent() != null) {
            mOrderNum = getIntent().getStringExtra("orderNum");
            parserJsonParams(getIntent());
        }
        /**
         * 初始化pager
         */
        initPager();

    }

    /**
     * The pages are created before any titles exist. The adapter is only built in the count
     * callback, which takes whatever pages this list then holds.
     */
    private void initPager() {
        mPagerList.clear();
        // package types 1..4; type 3 is the in-transit tab
        for (int i = 1; i <= 4; i++) {
            ExpressInfoPager expressInfoPager = null;
            if (i == 3) {
                expressInfoPager = new ExpressInfoPager(this, i, true);
            } else {
                expressInfoPager = new ExpressInfoPager(this, i, false);
            }
            mPagerList.add(expressInfoPager);
        }

        /**
         * 初始化 pager title
         */
        initPagerTitleData();

    }

    /**
     * Asynchronous: the list of titles is rebuilt on every success. Titles come from the response,
     * one per package entry, so their count follows the response and not the four pages.
     */
    public void initPagerTitleData() {
        mOrderDetailBll.getExpressPackagesCount(new AbstractBusinessDataCallBack() {


            @Override
            public void onDataSucess(Object... objects) {
                stopLoading();
                // The callback's first argument is cast directly to the count entity.
                ExpressPackageCountEntity packageCountEntity = (ExpressPackageCountEntity) objects[0];
                List<ExpressPackageCountEntity.PackageEntity> packageEntityList = packageCountEntity.getPackageEntityList();

                mTitleList.clear();
                for (int i = 0; i < packageEntityList.size(); i++) {
                    ExpressPackageCountEntity.PackageEntity packageEntity = packageEntityList.get(i);
                    // A null entry adds an empty title, so every later title keeps its index.
                    if (packageEntity != null) {
                        String packageCount = "";
                        // Counts above 99 are capped for display. For example, 150 gives
                        // "Name(99+)" while 99 gives "Name(99)".
                        if (packageEntity.getPackageCount()>99){
                            packageCount= "99+";
                        }else {
                            packageCount=packageEntity.getPackageCount()+"";
                        }
                        mTitleList.add(packageEntity.getPackageName() + "("+packageCount+")");
                    } else {
                        mTitleList.add("");
                    }
                }

                // The first success wires up the pager, jumps to ON_THE_WAY_TAB and configures the
                // strip. Later successes, such as after a retry from the error view, only refresh
                // the strip and adapter and keep the user's current tab highlighted.
                if (mPageAdapter == null) {
                    mPageAdapter = new ExpressInfoPagerAdapter(mPagerList, mTitleList);
                    mViewPager.setAdapter(mPageAdapter);
                    mViewPager.setCurrentItem(ON_THE_WAY_TAB);
                    setPagerSlidingTabStrip();
                } else {
                    mPsTab.notifyDataSetChanged();
                    mPsTab.updateTabChange(curPosition);
                    mPageAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // The error view replaces the loading state and carries a tap handler that retries
                // this same request.
                setLoadingError(failMsg);

            }
        });

    }

    private void initListener() {
        mTvBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Styling is applied before setViewPager so that the strip draws its tabs with these colours.
     * curPosition is set to match the tab the pager was opened on.
     */
    private void setPagerSlidingTabStrip() {
        int tabColor = mContext.getResources().getColor(R.color.COLOR_EB002A);
        mPsTab.setIndicatorColor(tabColor);
        float textSize = 14f;
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, textSize));
        int tabTextColor = mContext.getResources().getColor(R.color.COLOR_212831);
        mPsTab.setTextColor(tabTextColor);
        mPsTab.setViewPager(mViewPager);
        mPsTab.setTextSize(14);
        mPsTab.updateTabChange(ON_THE_WAY_TAB);
        curPosition = ON_THE_WAY_TAB;
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            // The new page loads its data first. The old page at curPosition is then paused before
            // the new one is resumed. curPosition is updated last, because the pause needs its old
            // value.
            @Override
            public void onPageSelected(int position) {
                ((ExpressInfoPager)mPagerList.get(position)).initPageData();
                mPagerList.get(curPosition).onPause();
                mPagerList.get(position).onResume();
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    /**
     * Looks for an optional JSON string extra. For example, {"orderNumber":"A1"} sets mOrderNum to
     * "A1". A missing, empty or blank orderNumber leaves the "orderNum" extra in place. Any parse
     * failure is printed and swallowed, so startup continues.
     */
    private void parserJsonParams(Intent intent) {
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String params = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(params);
                String orderNumber = jsonObject.optString("orderNumber");
                if (!TextUtils.isEmpty(orderNumber)) {
                    mOrderNum = orderNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void beginLoading() {
        // Restores the loading view on a white background before the retry request is sent.
        // stopLoading hides it again on success.
        mDataLoadView.setBackgroundColor(mContext.getResources()
                .getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDataLoadView.hideLoadingView();
    }

    private void setLoadingError(String failMsg) {
        mDataLoadView.setDataIsEmptyTipResource(failMsg);
        mDataLoadView.showErrorView(4, 2);
        RelativeLayout rlErrorCenterMain = mDataLoadView.findViewById(R.id.rl_error_center_main);
        rlErrorCenterMain.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                initPagerTitleData();
            }
        });
    }

    /**
     * Serves the four pages' root views, with titles taken from the shared title list. Each page
     * object is the view itself, which isViewFromObject checks by identity.
     */
    private class ExpressInfoPagerAdapter extends PagerAdapter{
        List<String> mListTitle;
        List<BasePager> mListPager;
        private int mChildCount=0;

        public ExpressInfoPagerAdapter(List<BasePager> listPager, List<String> listTitle) {
            this.mListTitle = listTitle;
            this.mListPager = listPager;
        }

        @Override
        public int getCount() {
            return mListPager.size();
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Each page's root view is kept by its pager, so the same view is re-added after
            // destroyItem has removed it. Its id is set to the page index.
            View rootView = mListPager.get(position).getRootView();
            rootView.setId(position);
            container.addView(rootView);

            return rootView;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the shared title list by page index. The list is filled by the count callback.
            return mListTitle.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms a countdown equal to the page count. With four pages, the next four
            // getItemPosition calls return POSITION_NONE.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-instantiate each page, so refreshed
            // titles and content appear. Once the countdown reaches zero, calls fall back to the
            // PagerAdapter default of unchanged.
            if ( mChildCount > 0) {
                mChildCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, ExpressInfomationActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }
}
