/*
 * Runs the mall home screen: it settles on a province and a grade, loads the guide tabs for that
 * pair and shows them as pages in a ViewPager under a tab strip, plus a shopping cart badge for
 * logged-in users. Start-up goes onCreate, initViews, initData; when no valid province is cached
 * it opens ProvinceActivity and loads nothing until onActivityResult gets a province back. Each
 * load runs getOperationGuide, and its callback stores the grade and guide list, saves the grade,
 * checks the tourist grade dialog and then builds the pages in fillData. EventBus handlers for
 * grade switches, version checks and login change the shared provinceEntity and gradeEntity fields
 * and reload. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.SwitchGradeEvent;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.MallHomePageAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.MallHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.home.fragement.MallHomeFragment;
import com.evrirex.parentsmeeting.modules.xesmall.home.pager.GradeSwitchPager;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城首页
 *
 */
public class MallHomeActivity extends BaseFragmentActivity implements View.OnClickListener, GradeSwitchPager.OnClickProvinceListener {
    private TextView tvSelectProvince, tvSelectGrade;
    /**
     * 搜索框
     */
    private TextView tvSearchBar;
    /**
     * Request code used by both initData and onClickProvince to open ProvinceActivity;
     * onActivityResult matches it and reads "selectedProvince" from the result.
     */
    private static final int REQUEST_CODE_GRADE = 0x1001;
    /**
     * When a result arrives with this code, onActivityResult asks currentFragment to reload
     * through getOperationMeta.
     */
    public static int REQUEST_CODE_MATRIX = 210;
    /**
     * Last cart reply, possibly null; the cart click event reads its count from it.
     */
    private ShoppingCartNumEntity mCartNumEntity;

    private PagerSlidingTabStrip mPsTab;
    /**
     * tab的底部线
     */
    private View mPsTabLine;
    /**
     * 主页面的ViewPager
     */
    private ViewPager vpHomePager;
    /**
     * 加载状态布局
     */
    private DataLoadEntity dataLoadEntity;
    /**
     * Created in initData, so getOperationGuide must not run before initData.
     */
    private MallHomeBll mallHomeBll;

    /**
     * Replaced by onActivityResult and onLoginEvent; getOperationGuide may rewrite its id to
     * "100".
     */
    private ProvinceEntity provinceEntity;
    /**
     * Null until the first load finishes, and null again after login; in that state
     * getOperationGuide uses the cached grade id instead.
     */
    private GradeEntity gradeEntity;
    /**
     * Guide of the selected tab, set in onPageSelected; after a reload it is used to pick that tab
     * again, and it feeds click events.
     */
    private GuideEntity guideEntity;

    /**
     * 选择年级的弹窗
     */
    private GradeSwitchPager gradeSwitchPager;

    /**
     * Built once in fillData and reused; getOperationGuide clears it when each load starts.
     */
    private MallHomePageAdapter mallHomePageAdapter;
    /**
     * Tabs from the last load; while it is null the tab strip stays hidden.
     */
    private List<GuideEntity> guideEntities;
    /**
     * Fragment of the page on screen; used to reload that page when a REQUEST_CODE_MATRIX result
     * comes back.
     */
    private MallHomeFragment currentFragment;


    /**
     * 购物车部域
     */
    private View rlShoppingCart;
    private ImageView ivShoppingCartIcon;
    private TextView tvShoppingCartCount;//购物车数量
    private ShoppingCartMethods shoppingCartMethods;

    /**
     * A province id of "0" is treated the same as an empty id, meaning no province has been
     * chosen.
     */
    private static final String PRIVINCE_CODE_NULL = "0";
    /**
     * Starts true, so the tourist grade dialog stays off until an OnNewVersionEvent reports false.
     */
    private boolean hasNewVersion = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_home);
        // Registered before any load so that events fired during loading reach the handlers below.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }


    private void initViews() {
        View rlSelectGradle = findViewById(R.id.rl_home_grade);
        rlSelectGradle.setOnClickListener(this);
        tvSelectGrade = findViewById(R.id.tv_home_grade_text);
        tvSelectGrade.setOnClickListener(this);
        tvSelectProvince = findViewById(R.id.tv_home_province);
        tvSelectProvince.setOnClickListener(this);
        tvSearchBar = findViewById(R.id.tv_home_search);
        tvSearchBar.setOnClickListener(this);
        rlShoppingCart = findViewById(R.id.rl_course_shopping_cart);
        ivShoppingCartIcon = findViewById(R.id.iv_course_shopping_cart_icon);
        tvShoppingCartCount = findViewById(R.id.tv_shopping_cart_num);

        vpHomePager = findViewById(R.id.vp_mall_home_view_pager);
        mPsTab = findViewById(R.id.pstab_mall_home_title);
        mPsTabLine = findViewById(R.id.view_home_title_line);
        mPsTabLine.setVisibility(View.GONE);

        // Handed to getAppHomeSift so the loading state can be drawn over rl_mall_home_main.
        dataLoadEntity = new DataLoadEntity(R.id.rl_mall_home_main, 1);
        dataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        dataLoadEntity.setShowLoadingBackground(false);
    }

    private void initData() {
        mallHomeBll = new MallHomeBll(mContext);
        shoppingCartMethods = new ShoppingCartMethods(mContext);
        provinceEntity = XesMallUtils.getSelectProvinceEntity();
        gradeSwitchPager = new GradeSwitchPager(mContext);
        gradeSwitchPager.setOnClickProvinceListener(this);

        setProvinceText();
        String proviceId = provinceEntity.getId();

        // An empty or "0" id opens the province picker and skips the load; the load then runs from
        // onActivityResult. The slide animation is set on the parent activity, so this path
        // expects the screen to be hosted inside one.
        if (TextUtils.isEmpty(proviceId) || PRIVINCE_CODE_NULL.equals(proviceId)){
            Intent intent = new Intent(mContext, ProvinceActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GRADE);
            getParent().overridePendingTransition(R.anim.anim_slide_from_bottom, R.anim.anim_slide_to_bottom);
            return;
        }
        getOperationGuide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the cart again each time the screen returns, so changes made on the cart page
        // show up.
        requestShoppingCartCount();//请求购物车数量信息
    }

    /**
     * 购物车数量获取
     */
    public void requestShoppingCartCount() {
        // Hidden first and shown only by a reply with showCart 1, so a logged-out user or an empty
        // reply leaves it hidden.
        rlShoppingCart.setVisibility(View.GONE);
        if (!AppBll.getInstance().isAlreadyLogin()) {//未登录，不请求数据
            return;
        }

        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }

        // The listener is set before getCartCount, because the result comes back only through it.
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener() {
            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity cartNumEntity) {
                mCartNumEntity = cartNumEntity;
                if (cartNumEntity == null) {
                    return;
                }
                // A showCart other than 1 keeps the area hidden. A num of "3" shows the badge with
                // 3, while an empty num or "0" hides only the badge.
                if (cartNumEntity.getShowCart() == 1) {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = cartNumEntity.getNum();
                    if (TextUtils.isEmpty(num) || "0".equals(num)) {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    } else {
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                        tvShoppingCartCount.setText(num);
                    }
                    ImageLoader.with(mContext)
                            .load(cartNumEntity.getCartIcon())
                            .placeHolder(R.drawable.cs_shoppingcart_icon_normal)
                            .error(R.drawable.cs_shoppingcart_icon_normal)
                            .into(ivShoppingCartIcon);
                }
            }
        });
        shoppingCartMethods.getCartCount();

        // Opens the cart module with from "3" after the base login click handling, then logs a
        // click with the grade id and the cart count, using empty strings when either is missing.
        rlShoppingCart.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("from", "3");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_36_001),
                        gradeEntity != null ? gradeEntity.getGadeId() : "",
                        "",
                        mCartNumEntity != null ? mCartNumEntity.getNum() : "", "");
            }
        });
    }

    /**
     * 设置标题下的横线是否可见
     */
    public void setVisibleTitleLine(boolean isVisible) {
        if (isVisible) {
            mPsTabLine.setVisibility(View.VISIBLE);
        } else {
            mPsTabLine.setVisibility(View.GONE);
        }
    }


    /**
     * 获取导购
     */
    private void getOperationGuide() {
        // Any exception during the load is reported to UmsAgentManager and not rethrown, which
        // leaves the tab strip hidden.
        try {
            // Hides the tabs and empties the pages so old tabs do not stay visible while new ones
            // load; setNewPagerSlidingTabStrip shows the strip again.
            mPsTab.setVisibility(View.GONE);
            if (mallHomePageAdapter != null) {
                mallHomePageAdapter.clear();
            }

            // The grade in memory wins; if it is null, the cached selected grade id is used.
            String gradleId = gradeEntity != null ? gradeEntity.getGradeId() : XesBusinessUtils.getSelectGradleId();
            String provinceId = "";
            if (provinceEntity != null) {
                provinceId = provinceEntity.getId();
            } else {
                provinceEntity = XesMallUtils.getSelectProvinceEntity();
                provinceId = provinceEntity.getId();
            }
            // Falls back to grade "8" when the id is empty or "0"; for example, a cached "0" is
            // sent as "8".
            if (TextUtils.isEmpty(gradleId) || "0".equals(gradleId)) {
                gradleId = "8";//默认年级
            }
            // The fallback "100" is also written into provinceEntity, so the adapter and later
            // events use the same id that was requested.
            if (TextUtils.isEmpty(provinceId) || PRIVINCE_CODE_NULL.equals(provinceId)) {
                provinceId = "100";//默认省份
                if (provinceEntity != null) {
                    provinceEntity.setId("100");
                }
            }
            // The callback expects objData in this order: [0] the GradeEntity, [1] the grade list
            // and [2] the guide list, and the casts depend on it.
            mallHomeBll.getAppHomeSift(gradleId, provinceId, dataLoadEntity, new AbstractBusinessDataCallBack(){
                @Override
                public void onDataSucess(Object... objData) {
                    gradeEntity = (GradeEntity) objData[0];
                    gradeSwitchPager.setData(gradeEntity, (List<GradeEntity>) objData[1]);
                    guideEntities = ((List<GuideEntity>) objData[2]);
                    tvSelectGrade.setText(gradeEntity != null ? gradeEntity.getName() : "");
                    // Order matters here: the grade is cached first, then the tourist dialog is
                    // checked, then fillData builds the pages from guideEntities.
                    saveGradeEntityCache();
                    showTouristGrade();
                    fillData();
                }
            });
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, "MallHomeActivity",e);
        }
    }

    // 新页面填数据
    private void fillData() {
        if (mallHomePageAdapter == null) {
            mallHomePageAdapter = new MallHomePageAdapter(getSupportFragmentManager());
            vpHomePager.setAdapter(mallHomePageAdapter);
        }
        // The adapter gets the new guides together with the province and grade that each page
        // loads for.
        mallHomePageAdapter.setGuideEntities(guideEntities, provinceEntity, gradeEntity);
        //填充PagerSlidingTabStrip的数据
        setNewPagerSlidingTabStrip();
    }

    /**
     * 设置新主页标签，设置ViewPager
     */
    private void setNewPagerSlidingTabStrip() {
        // With no guide list the strip stays hidden, as getOperationGuide left it.
        if (guideEntities == null) {
            return;
        }

        mPsTab.setVisibility(View.VISIBLE);
        int tabSelectedColor = mContext.getResources().getColor(R.color.COLOR_FF5E50);
        int tabUnSelectedColor = mContext.getResources().getColor(R.color.COLOR_212831);
        mPsTab.setIndicatorColor(tabSelectedColor);
        mPsTab.setTextColor(tabUnSelectedColor);
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14));//动态计算字体的大小值
        mPsTab.setTextSize(14); //设置字体大小
        mPsTab.setIndicatorTextSize(20);
        mPsTab.setTabPaddingLeftRight(SizeUtils.Dp2Px(mContext, 14)); //设置tab左右的内间距
        // The strip is bound to the pager before the page listener is attached to it.
        mPsTab.setViewPager(vpHomePager);

        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps the old guideEntity if the position falls outside the
                // list.
                if (guideEntities != null && position >= 0 && position < guideEntities.size()) {
                    guideEntity = guideEntities.get(position);
                }
                currentFragment = mallHomePageAdapter.getCurrentFragment(position);
                // Only the first page gets the ads flag, and it is true only while that page is
                // selected.
                if (mallHomePageAdapter.getCurrentFragment(0) != null) {
                    mallHomePageAdapter.getCurrentFragment(0).setUmsAdvertFlag(position == 0 ? true : false);
                }
                // Static index read by HomeUmsDataUtils when building analytics data.
                HomeUmsDataUtils.subjectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Finds the tab that holds the guide selected before the reload; for example, if that
        // guide is now third, index becomes 2. If it is gone, index stays 0.
        int index = 0;
        if (guideEntity != null && guideEntities != null) {
            for (int i = 0, size = guideEntities.size(); i < size; i++) {
                GuideEntity entity = guideEntities.get(i);
                if (guideEntity.getId() == entity.getId()) {
                    index = i;
                    break;
                }
            }
        }
        // Goes to page 0 first and then to index. currentFragment is set directly below because
        // onPageSelected may not fire when the page does not change.
        vpHomePager.setCurrentItem(0);
        vpHomePager.setCurrentItem(index);
        currentFragment = mallHomePageAdapter.getCurrentFragment(index);
        // Logs an exposure event with grade, province and all guide ids, using empty strings when
        // grade or province is missing.
        XrsBury.showBury(getResources().getString(R.string.home_show_02_01_005), "",
                gradeEntity == null ? "" : gradeEntity.getGradeId(), provinceEntity == null ? "" : provinceEntity.getId(),
                HomeUmsDataUtils.getGuideEntityIds(guideEntities), null);
    }



    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Province text opens the picker, search opens the search page, and both the grade text
        // and its row open the grade popup with type 2; each of the last two also logs its own
        // click.
        int viewId = v.getId();
        if (viewId == R.id.tv_home_province) {
            onClickProvince();
        } else if (viewId == R.id.tv_home_search) {//搜索
            CourseSearchIndexActivity.intentTo(mContext);
            clickGradeProvince(R.string.home_click_02_01_008);
        } else if (viewId == R.id.tv_home_grade_text || viewId == R.id.rl_home_grade) {
            gradeSwitchPager.show(tvSelectGrade, AppCacheData.getHomeActivity(),2);
            clickGradeProvince(R.string.home_click_02_01_001);
        }
        // Runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Logs a click event with the current grade, province and guide; a failure is reported instead
     * of thrown.
     */
    private void clickGradeProvince(int id) {
        try {
        XrsBury.clickBury(getResources().getString(id),
                gradeEntity == null ? "" : gradeEntity.getGradeId(),
                provinceEntity == null ? "" : provinceEntity.getId(),
                guideEntity == null ? "" : guideEntity.getName(),
                HomeUmsDataUtils.getGuideEntityIds(guideEntities), null);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Province picker result: null data changes nothing, and only a non-null province updates
        // the label, reloads and logs.
        if (requestCode == REQUEST_CODE_GRADE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                provinceEntity = (ProvinceEntity) bundle.getSerializable("selectedProvince");
                if (provinceEntity != null) {
                    setProvinceText();
                    getOperationGuide();
                    clickGradeProvince(R.string.home_click_02_01_004);
                }
            }
        } else if (REQUEST_CODE_MATRIX == requestCode) {
            try {
                if (currentFragment != null) {
                    currentFragment.getOperationMeta();
                }
            } catch (Exception e) {
                UmsAgentManager.umsAgentException(mContext, e);
            }
        }

    }


    @Override
    public void onClickProvince() {
        Intent intent = new Intent(mContext, ProvinceActivity.class);
        startActivityForResult(intent, REQUEST_CODE_GRADE);
        clickGradeProvince(R.string.home_click_02_01_003);
    }


    /**
     * 设置Tab的省份名字
     */
    private void setProvinceText() {
        // Keeps the grade popup's province label in step with the title bar.
        if (gradeSwitchPager != null) {
            gradeSwitchPager.setProvinceText(provinceEntity);
        }
        if (provinceEntity != null) {
            String name = "";
            String alias = provinceEntity.getAlias();

            // The alias is preferred; when it is empty the full province name is shown.
            if (TextUtils.isEmpty(alias)) {
                name = provinceEntity.getName();
            } else {
                name = alias;
            }
            tvSelectProvince.setText(name);
        } else {
            tvSelectProvince.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGradeEvent(SwitchGradeEvent event) {
        if (event == null) {
            return;
        }
        // Type 2 reloads the tabs and logs a click; other types only update the label and the
        // cache. The tourist event is posted even when the converted grade is null.
        gradeEntity = GradeEntity.fromXesGradeEntity(event.getGradeEntity());
        if (gradeEntity != null) {
            tvSelectGrade.setText(gradeEntity.getName());
            if (event.getType() == 2) {
                getOperationGuide();
                clickGradeProvince(R.string.home_click_02_01_002);
            }
            saveGradeEntityCache();
        }
        if (event.isTouristShow()) {
            EventBus.getDefault().post(AppEvent.OnTouristGradeEvent.obtion(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionSwitchEvent(AppEvent.OnNewVersionEvent event) {
        if (event == null) {
            return;
        }
        logger.d("tourist onNewVersionSwitchEvent , update = " + event.isNewVersion);
        // Saves the flag and checks the tourist dialog again; true keeps it hidden.
        hasNewVersion = event.isNewVersion;
        showTouristGrade();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginProcessFinishEvent event) {
        if (event == null) {
            return;
        }
        // After login the province comes from the cache again and the grade is cleared, so the
        // reload uses the cached grade id.
        provinceEntity = XesMallUtils.getSelectProvinceEntity();
        gradeEntity = null;
        setProvinceText();
        getOperationGuide();
        logger.d("mallHomeActivity:login = " + event.isAlreadyLogin());
    }

    // 显示游客建档弹窗
    private void showTouristGrade() {
        // 版本升级弹窗优先级较高
        if (hasNewVersion) {
            return;
        }
        // 以上条件都不满足时，判断是否显示游客建档弹窗
        String tourist = mShareDataManager.getString("course_select_grade_sift_select_name_tourist", null, ShareDataManager.SHAREDATA_TOURIST);
        int count = mShareDataManager.getInt("app_launch_count_70402", 1, ShareDataManager.SHAREDATA_NOT_CLEAR);

        // The dialog shows only when the user is not logged in, no tourist grade is stored and the
        // launch count is 1 or less; a missing count reads as 1.
        if (!AppBll.getInstance().isAlreadyLogin() && TextUtils.isEmpty(tourist) && count <= 1) {
            gradeSwitchPager.show(tvSelectGrade, AppCacheData.getHomeActivity(), true,2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void saveGradeEntityCache() {
        if (gradeEntity == null) {
            return;
        }
        // The similar id goes to the user store and the whole entity, as JSON, to the store that
        // is not cleared.
        mShareDataManager.put("course_select_grade_sift_select_similarid_632", gradeEntity.getSimilarId(), ShareDataManager.SHAREDATA_USER);
        mShareDataManager.put("course_select_grade_sift_entity_632", JsonUtil.toJson(gradeEntity), ShareDataManager.SHAREDATA_NOT_CLEAR);
        // A logged-in user gets the grade id stored per user. A tourist's value is overwritten
        // only if one already exists, so a first tourist choice is not written here.
        if (AppBll.getInstance().isAlreadyLogin()) {
            mShareDataManager.put("course_select_grade_sift_select_name_new_630", gradeEntity.getGadeId(), ShareDataManager.SHAREDATA_USER);
        } else {
            String touristSelectName = mShareDataManager.getString("course_select_grade_sift_select_name_tourist", null, ShareDataManager.SHAREDATA_TOURIST);
            if (!TextUtils.isEmpty(touristSelectName)) {
                mShareDataManager.put("course_select_grade_sift_select_name_tourist", gradeEntity.getGadeId(), ShareDataManager.SHAREDATA_TOURIST);
            }
        }
    }

}
