/*
 * Shows express delivery information for an order as four tabbed pages in a ViewPager, driven by a
 * PagerSlidingTabStrip. onCreate finds the views first. initData then reads the order number,
 * optional JSON parameters and the starting tab from the intent, builds the four pages and
 * requests the package counts. Tab titles and the adapter are only created when that request
 * succeeds; a failure shows an error view whose click retries the request. curPosition is shared
 * state: it picks the first tab, tells the lifecycle callbacks which page to resume or pause, and
 * is updated on every page change.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.ExpressInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageCountEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExpressInfomationActivity extends XesBaseActivity {

    private RelativeLayout mRlTopContainer;
    private TextView mTvBackView;
    private PagerSlidingTabStrip mPsTab;
    private ViewPager mViewPager;
    private DataLoadView mDataLoadView;

    private OrderDetailBll mOrderDetailBll;
    private String mOrderNum;
    private String helpCenterSource;

    ExpressInfoPagerAdapter mPageAdapter;

    List<BasePager> mPagerList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();

    /**
     * Index of the visible page in mPagerList. It defaults to the third page and is only replaced
     * by a positive value from the intent.
     */
    private int curPosition = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express_infomation);
        super.onCreate(savedInstanceState);
        // Must run first: initListener and the load callbacks use the views it looks up.
        initView();
        XesBarUtils.setTransparentForImageView(this, mRlTopContainer);
        XesBarUtils.StatusBarLightMode(this);
        initData();
        initListener();
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected Object getPvBuryParams() {
        // helpCenterSource stays null when the intent has no JSON parameter, and is an empty
        // string when the JSON lacks that key.
        HashMap map = new HashMap();
        map.put("helpCenterSource", helpCenterSource);
        return map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bounds check matters because curPosition comes from the intent and can lie outside
        // the four pages; e.g. a value of 7 forwards nothing.
        if(mPagerList != null && curPosition >= 0 && curPosition < mPagerList.size()){
            mPagerList.get(curPosition).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mPagerList != null && curPosition >= 0 && curPosition < mPagerList.size()){
            mPagerList.get(curPosition).onPause();
        }
    }

    private void initView(){
        mRlTopContainer = findViewById(R.id.rl_app_title_main);
        mTvBackView = findViewById(R.id.tv_title_bar_back);
        mPsTab = findViewById(R.id.pstab_express_infomation_title);
        mViewPager = findViewById(R.id.vp_express_infomation_pager);
        //加载
        mDataLoadView = findViewById(R.id.dlv_empress_infomation_loading_view);
    }

    private void initData(){
        if (mOrderDetailBll == null){
            mOrderDetailBll = new OrderDetailBll(mContext);
        }
        if (getIntent() != null){
            mOrderNum = getIntent().getStringExtra("orderNum");
            // Runs after the plain extra is read, so a non-empty orderNumber in the JSON overrides
            // it.
            parserJsonParams(getIntent());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                int pageIndex = bundle.getInt("curPosition");
                // getInt returns 0 for a missing key, so both a missing value and 0 keep the
                // default of 2.
                if (pageIndex > 0){
                    curPosition = pageIndex;
                }
            }
        }
        initPager();
    }

    private void initPager() {
        mPagerList.clear();
        // package type whose pager is created with the flag set
        int type = 3;
        // Pages are added for types 1 to 4, so type i sits at index i - 1. The flagged page is
        // therefore index 2 by default and index 1 when curPosition is 1.
        if(curPosition == 1){
            type = 2;
        }
        for (int i = 1; i <= 4; i++) {
            ExpressInfoPager expressInfoPager;
            if (i == type){
                expressInfoPager = new ExpressInfoPager(this,i,true);
            }else {
                expressInfoPager = new ExpressInfoPager(this, i,false);
            }
            mPagerList.add(expressInfoPager);
        }
        // The pages exist before the titles are requested; the adapter is only created later, in
        // the success callback.
        initPagerTitleData();
    }

    public void initPagerTitleData(){
        // The same callback serves the first load and every retry from the error view.
        mOrderDetailBll.getExpressPackagesCount(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                ExpressPackageCountEntity mEntity = (ExpressPackageCountEntity) objData[0];
                List<ExpressPackageCountEntity.PackageEntity> list = mEntity.getPackageEntityList();
                mTitleList.clear();
                // Null entries are skipped, so the title list holds one entry per non-null
                // package.
                for (int i = 0; i < list.size(); i++){
                    ExpressPackageCountEntity.PackageEntity packageEntity = list.get(i);
                    if (packageEntity != null){
                        int packageCount = packageEntity.getPackageCount();
                        String countStr = "";
                        // Counts above 99 are capped in the title: a count of 5 gives "Name(5)"
                        // and a count of 150 gives "Name(99+)".
                        if (packageCount > 99){
                            countStr = "99+";
                        }else {
                            countStr = packageCount + "";
                        }

                        mTitleList.add(packageEntity.getPackageName() + "(" + countStr + ")");
                    }
                }
                // The first success creates the adapter over the shared page and title lists and
                // selects curPosition before the tab strip is wired, so the strip starts on that
                // tab. Later successes refill mTitleList in place and only refresh the strip and
                // the adapter.
                if (mPageAdapter == null){
                    //VP 适配器
                    mPageAdapter = new ExpressInfoPagerAdapter(mPagerList, mTitleList);
                    mViewPager.setAdapter(mPageAdapter);
                    mViewPager.setCurrentItem(curPosition);
                    setPagerSlidingTabStrip();
                }else {
                    mPsTab.notifyDataSetChanged();
                    mPsTab.updateTabChange(curPosition);
                    mPageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFail( int errStatus,  String failMsg) {
                super.onDataFail(errStatus,failMsg);
                // Shows the failure message in the error view; clicking that view restarts
                // loading.
                setLoadingError(failMsg);
            }


        });
    }

    private void initListener(){
        mTvBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置 PagerSlidingTabStrip
     */
    private void setPagerSlidingTabStrip() {
        int colorIndicator = mContext.getResources().getColor(R.color.COLOR_EB002A);
        mPsTab.setIndicatorColor(colorIndicator);
        mPsTab.setTabTextAugmenter(XesDensityUtils.sp2px(14));

        int colorText = mContext.getResources().getColor(R.color.COLOR_212831);
        mPsTab.setTextColor(colorText);
        mPsTab.setViewPager(mViewPager);
        mPsTab.setTextSize(14);

        mPsTab.updateTabChange(curPosition);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((ExpressInfoPager) mPagerList.get(position)).initPageData();
                // initPageData has just loaded the new page, and curPosition still holds the old
                // index here. So the page being left is paused before the new one resumes, and
                // curPosition is updated last.
                mPagerList.get(curPosition).onPause();
                mPagerList.get(position).onResume();
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void parserJsonParams(Intent params) {
        try {
            // Without the JSON extra, the plain orderNum extra is kept.
            if (!params.hasExtra("extrakey_jsonparam")) {
                return;
            }
            String templateParam = params.getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(templateParam)) {
                JSONObject jsonObject = new JSONObject(templateParam);
                String orderNumber = jsonObject.optString("orderNumber");
                helpCenterSource = jsonObject.optString("helpCenterStatistics");
                if (!TextUtils.isEmpty(orderNumber)) {
                    mOrderNum = orderNumber;
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged and ignored, leaving the values read from the plain extras.
            e.printStackTrace();
        }
    }

    /**
     * 开始加载
     */
    private void beginLoading() {
        // Used only by the error view's retry click.
        mDataLoadView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mDataLoadView.setShowLoadingBackground(false);
        mDataLoadView.showLoadingView();
    }

    /**
     * 停止加载
     */
    private void stopLoading() {
        mDataLoadView.hideLoadingView();
    }

    /**
     * 设置加载错误信息
     * @param errorMsg
     */
    private void setLoadingError(String errorMsg) {
        mDataLoadView.setDataIsEmptyTipResource(errorMsg);
        mDataLoadView.showErrorView(4, 2);
        RelativeLayout mRlErrorView = (RelativeLayout) mDataLoadView.findViewById(R.id.rl_error_center_main);
        // Retrying shows the loading view again and repeats the count request. That callback then
        // either hides the loading view or shows the error again.
        mRlErrorView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                beginLoading();
                initPagerTitleData();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are not forwarded; otherwise every page receives the result, not
        // just the visible one.
        if (data == null){
            return;
        }
        for (int i = 0; i < mPagerList.size(); i++){
            ((ExpressInfoPager)mPagerList.get(i)).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * VP适配器
     */
    private class ExpressInfoPagerAdapter extends PagerAdapter {

        List<BasePager> mListPager;
        List<String> mListTitle;

        /**
         * Number of upcoming getItemPosition calls that should report POSITION_NONE; it is set to
         * the page count on each notifyDataSetChanged.
         */
        private int mChildCount = 0;


        public ExpressInfoPagerAdapter(List<BasePager> lstPager, List<String> lstTitle) {
            this.mListTitle = lstTitle;
            this.mListPager = lstPager;
        }

        @Override
        public int getCount() {
            return this.mListPager.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's root view is both added to the container and returned as the item key,
            // which is why isViewFromObject compares by identity. Its id is set to the position.
            BasePager mShowPager = mListPager.get(position);
            View mPagerView = mShowPager.getRootView();
            mPagerView.setId(position);
            container.addView(mPagerView);
            return mPagerView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListTitle.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // force existing pages to be rebuilt after notifyDataSetChanged
            if (mChildCount > 0) {
                // With four pages, the next four calls return POSITION_NONE, so ViewPager removes
                // and re-adds every existing page; after that the default result is used.
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Only the order number is passed, so the activity opens on the default third tab.
     */
    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, ExpressInfomationActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }
}
