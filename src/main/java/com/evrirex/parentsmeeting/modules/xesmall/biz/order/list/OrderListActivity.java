/*
 * Shows the user's orders as four tabbed pages (all, paid, unpaid, canceled) in a ViewPager, each
 * page an OrderListPager built here with a default year filter of 1 and a shared address-edit
 * callback. Tab changes and the year-switch helper in the title bar both push the current filter
 * into the visible pager, whose index curPagePosition is the one piece of state that lifecycle
 * forwarding, filtering and getCurrentTab all read. Pagers call back with a header image URL,
 * which switches the title bar between dark and light styles, and with year-filter options for the
 * helper. Editing an address goes out to the address-manager route for a result, then a
 * confirmation dialog sends the chosen address for the remembered order number. An EventBus
 * refresh event rebuilds every pager from scratch.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderListPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SwitchYearEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.helper.OrderListSwitchYearHelper;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the callback target for every OrderListPager it creates and as the tab source for the
 * year-switch helper.
 */
public class OrderListActivity extends XesBaseActivity implements OrderListPager.OrderListPageCallBack,
        OrderListSwitchYearHelper.onUpdateCurrentTabListener {

    private PagerSlidingTabStrip pstsTabs;//标题
    private ViewPager vpOrderPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Pagers indexed by tab position, built in the same loop and order as orderTypeEntities; the
     * adapter's count and views come from this list.
     */
    private List<OrderListPager> mLstPager = new ArrayList<>();
    private List<OrderTypeEntity> orderTypeEntities;
    /**
     * Label sent with the tab-click tracking event, set from the selected tab position.
     */
    private String curPage = "all";
    /**
     * Index of the visible pager, used directly as an index into mLstPager by lifecycle
     * forwarding, year switching and getCurrentTab; initData resets it to 0.
     */
    private int curPagePosition = 0;
    private ImageView ivHeader;
    // 除此之外，下述布局中的控件也要跟着onHeadImgCallBack的状态变化
    private ImageButton mIvLeftBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRightArrow;
    private View vTitleBar;
    private OrderListSwitchYearHelper mOrderListSwitchYear;
    /**
     * Loading state for the address-update request, created on first use in setAlert and reused
     * afterwards.
     */
    DataLoadEntity loadEntity;
    AddressEntity mAddressEntity;
    /**
     * Request code for the address-manager route; onActivityResult matches it to hand the returned
     * address to setAddressInfo.
     */
    public static final int REQUEST_CODE = 9;
    /**
     * Order whose delivery address is being changed, stored in onEdit so it survives the round
     * trip to the address manager and cleared on cancel or success.
     */
    private String orderNum;

    /**
     * 跳转来源
     */
    private String helpCenterSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xesmall_order);
        super.onCreate(savedInstanceState);
        parserJsonParams();
        initView();
        initEvent();
        // Runs after initView because it recolors views that initView looks up; starts with dark
        // icons on a white bar until a header image arrives.
        setStatusBarStyle(true);
        initData();
    }

    /**
     * 解析外部传进的数据
     */
    private void parserJsonParams() {
        // Reads an optional JSON string extra; if it is absent, empty or malformed,
        // helpCenterSource stays null, and any parse exception is printed and swallowed.
        Intent intent = getIntent();
        try {
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonParams = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParams)) {
                    return;
                }
                JSONObject jsonParamsObj = new JSONObject(jsonParams);
                helpCenterSource = jsonParamsObj.optString("helpCenterStatistics");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点
     */
    @Override
    protected Object getPvBuryParams() {
        // Single-entry page-view map; the value is null when the activity was opened without the
        // JSON extra, for example through intentTo.
        HashMap<String, String> buryParams = new HashMap<>();
        buryParams.put("helpCenterSource", helpCenterSource);

        return buryParams;
    }

    @Override
    public void onStatusBarConfig(final StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreenStable(true);
    }


    private void initView() {
        pstsTabs = findViewById(R.id.pstab_xesmall_order_list_title);
        pstsTabs.setTextSize(XesDensityUtils.dp2px(15f));
        // Each tab gets a quarter of the suggested width so the four tabs fill it, e.g. 1080 px
        // gives 270 px per tab.
        pstsTabs.setTabTextWidth(XesScreenUtils.getSuggestWidth(this) / 4);
        pstsTabs.setIndicatorMarginBottom(14);
        pstsTabs.setIndicatorWidth(XesDensityUtils.dp2px(16));
        vpOrderPager = findViewById(R.id.vp_xesmall_order_info);
        ivHeader = findViewById(R.id.iv_header);
        vTitleBar = findViewById(R.id.title_bar);
        LinearLayout llTitleBarRight = findViewById(R.id.ll_title_bar_right);
        mIvLeftBack = findViewById(R.id.iv_title_bar_back);
        mIvLeftBack.setOnClickListener(mOnUnDoubleClickListener);
        llTitleBarRight.setOnClickListener(mOnUnDoubleClickListener);
        mTvTitle = findViewById(R.id.tv_title_bar_title);
        mTvTitle.setText("我的订单");
        mTvRight = findViewById(R.id.tv_title_bar_right);
        mIvRightArrow = findViewById(R.id.iv_title_bar_right_arrow);
        List<SwitchYearEntity> lstEntity = new ArrayList<>();
        SwitchYearEntity closeYearEntity = new SwitchYearEntity();
        closeYearEntity.setDisplayName("近一年");
        closeYearEntity.setFilterNum(1);
        SwitchYearEntity allYearEntity = new SwitchYearEntity();
        allYearEntity.setDisplayName("全部年份");
        allYearEntity.setFilterNum(2);
        lstEntity.add(closeYearEntity);
        lstEntity.add(allYearEntity);
        // The helper gets this activity as its tab source plus the title bar and right-hand block
        // it works with.
        mOrderListSwitchYear = new OrderListSwitchYearHelper(this, vTitleBar, llTitleBarRight);
        mOrderListSwitchYear.setOnSwitchYearListener(new OrderListSwitchYearHelper.OnSwitchYearListener() {
            @Override
            public void onSelectYear(SwitchYearEntity switchYearEntity) {
                // Only the visible pager reloads with the chosen filter; other pagers pick it up
                // when their tab is selected, because the tab listener reads the helper's current
                // filter number.
                if (mLstPager != null && !XesEmptyUtils.isEmpty(mLstPager)) {
                    OrderListPager pager = mLstPager.get(curPagePosition);
                    if (pager != null && pager.getEntity() != null) {
                        if (pager != null && switchYearEntity != null) {
                            pager.onPageSelected(switchYearEntity.getFilterNum());
                        }
                    }
                }
            }
        });
    }

    /**
     * true gives dark icons and text on a white bar; false gives white icons and text on a
     * transparent bar, used when a header image sits behind the title.
     */
    private void setStatusBarStyle(boolean isDark) {
        if (isDark) {
            mIvLeftBack.setImageResource(R.drawable.order_cy_bars_bock_icon_normal);
            mTvTitle.setTextColor(getResources().getColor(R.color.COLOR_333333, getTheme()));
            vTitleBar.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF, getTheme()));
            mTvRight.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
            mIvRightArrow.setImageResource(R.drawable.icon_order_list_arrow_down_gray);
        } else {
            mIvLeftBack.setImageResource(R.drawable.cy_bars_bockwite_icon_normal);
            mTvTitle.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF, getTheme()));
            vTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent, getTheme()));
            mTvRight.setTextColor(ContextCompat.getColor(this, R.color.COLOR_FFFFFF));
            mIvRightArrow.setImageResource(R.drawable.icon_order_list_arrow_down_white);
        }
    }

    /**
     * 初始化ordertypeentity,并初始化ordertypepager
     */
    private void initData() {
        // Rebuilds tabs and pagers from scratch, both on creation and on a refresh event; clearing
        // mLstPager first keeps a rebuild from appending a second set of pagers.
        orderTypeEntities = new ArrayList<>();
        mLstPager.clear();
        //设置全部/已支付/待支付/已取消（顺序按照此来排序）
        int[] orderTypes = {0, 1, 2, 3};
        String[] orderTypeNames = {"全部", "已支付", "待支付", "已取消"};
        // Type codes 0 to 3 pair index by index with the names, so tab 2 is type 2, "待支付".
        for (int i = 0; i < 4; i++) {
            OrderTypeEntity orderTypeEntity = new OrderTypeEntity(orderTypeNames[i]);
            orderTypeEntity.setType(orderTypes[i]);
            orderTypeEntities.add(orderTypeEntity);
        }
        for (int i = 0; i < orderTypeEntities.size(); i++) {
            OrderTypeEntity orderTypeEntity = orderTypeEntities.get(i);
            // The third argument is true only for the first tab.
            OrderListPager pager = new OrderListPager(OrderListActivity.this, orderTypeEntity, i == 0);
            pager.setEditAddress(editAddress);
            // Every pager starts with filter 1, the same number the helper's "近一年" option carries.
            pager.setFilterNum(1);
            mLstPager.add(pager);
        }
        // Resumed before the adapter is attached, because setting the adapter does not call
        // onPageSelected for the first page, which the new adapter shows.
        curPagePosition = 0;
        if (mLstPager.get(curPagePosition) != null) {
            mLstPager.get(curPagePosition).onResume();
        }
        myPagerAdapter = new MyPagerAdapter(orderTypeEntities);
        vpOrderPager.setAdapter(myPagerAdapter);
        pstsTabs.setTextSize(15);
        pstsTabs.setIndicatorTextSize(16);
        pstsTabs.setTextColorResource(R.color.COLOR_333333);
        pstsTabs.setViewPager(vpOrderPager);

    }

    /**
     * Titles come from the entity list while count and views come from mLstPager; both are filled
     * by the same loop in initData, so their sizes match.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<OrderTypeEntity> mLstSubject;

        public MyPagerAdapter(List<OrderTypeEntity> lstSubject) {
            this.mLstSubject = lstSubject;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstSubject.get(position).getName();
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager's root view is added and also returned as the page key, which is why
            // isViewFromObject can compare by identity.
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on a data-set change, so
            // pages are removed and instantiated again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    private void initEvent() {
        //注册eventbus
        EventBus.getDefault().register(this);
        pstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the selected position to a tracking label and an analytics name, e.g.
                // position 2 gives "unpaid"; positions beyond 3 get "unfinished" and an empty
                // name.
                String name = "";
                if (i == 0) {
                    curPage = "all";
                    name = getResources().getString(R.string.personal_1309001);
                } else if (i == 1) {
                    name = getResources().getString(R.string.personal_1309003);
                    curPage = "paid";
                } else if (i == 2) {
                    name = getResources().getString(R.string.personal_1309002);
                    curPage = "unpaid";
                } else if (i == 3) {
                    name = getResources().getString(R.string.personal_1309004);
                    curPage = "canceled";
                } else {
                    curPage = "unfinished";
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_001),
                        curPage);
                UmsAgentManager.umsAgentCustomerBusiness(OrderListActivity.this, name);
                // The previous pager is paused while curPagePosition still points at it; only then
                // does the index move, and the new pager is refiltered and resumed.
                mLstPager.get(curPagePosition).onPause();
                curPagePosition = i;
                OrderListPager pager = mLstPager.get(curPagePosition);
                // The helper is null after onDestroy; in that case the pager only resumes and
                // keeps its previous filter.
                if (mOrderListSwitchYear != null) {
                    pager.onPageSelected(mOrderListSwitchYear.getCurrentFilterNum());
                }
                pager.onResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activity lifecycle is passed to the visible pager only; hidden pagers were already
        // paused when their tab was left.
        if (XesEmptyUtils.isNotEmpty(mLstPager) && mLstPager.get(curPagePosition) != null) {
            mLstPager.get(curPagePosition).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (XesEmptyUtils.isNotEmpty(mLstPager) && mLstPager.get(curPagePosition) != null) {
            mLstPager.get(curPagePosition).onPause();
        }
    }

    @Override
    public void onHeadImgCallBack(String propHeadImg) {
        // On devices without status bar support the header image is ignored and the bar keeps its
        // current style.
        if (!XesBarUtils.supportStatusBar()) {
            return;
        }
        // An empty URL hides the header and returns to dark icons on the white bar.
        if (TextUtils.isEmpty(propHeadImg)) {
            ivHeader.setVisibility(View.GONE);
            setStatusBarStyle(true);
        } else {
            // Glide loads the image asynchronously; when it is ready, the header is sized to the
            // status bar height plus the title view height so the image spans both, e.g. 72 + 132
            // = 204 px, and the bar switches to white icons.
            Glide.with(mContext).load(propHeadImg).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource,
                        Transition<? super Drawable> transition) {
                    if (resource == null) {
                        return;
                    }
                    ivHeader.setVisibility(View.VISIBLE);
                    ivHeader.setImageDrawable(resource);
                    ivHeader.getLayoutParams().height =
                            XesBarUtils.getStatusBarHeight(OrderListActivity.this)
                                    + findViewById(R.id.icde_app_title_main).getHeight();
                    setStatusBarStyle(false);
                }
            });
        }
    }

    @Override
    public void onGetFilterEntity(List<SwitchYearEntity> lstEntity) {
        // An empty option list is ignored, so the helper keeps whatever options it already has.
        if (!XesEmptyUtils.isEmpty(lstEntity)) {
            mOrderListSwitchYear.initSwitchHelper(lstEntity);
        }
    }

    @Override
    public OrderTypeEntity getCurrentTab() {
        // Returns the visible pager's type entity, or null when the pager has none; the
        // year-switch helper calls this to know which tab it is serving.
        OrderListPager pager = mLstPager.get(curPagePosition);
        if (pager != null && pager.getEntity() != null) {
            return pager.getEntity();
        }
        return null;
    }



    @Override
    protected void onDestroy() {
        // The helper is released and nulled so the tab listener skips refiltering after
        // destruction.
        if (mOrderListSwitchYear != null) {
            mOrderListSwitchYear.release();
            mOrderListSwitchYear = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void intentTo(Context context) {
        // Starts the activity without the JSON extra, so the help-center source stays null.
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    OnUnDoubleClickListener mOnUnDoubleClickListener = new OnUnDoubleClickListener() {

        @Override
        public void onUnDoubleClick(View v) {
            // The back button closes the activity.
            if (v.getId() == R.id.iv_title_bar_back) {
                finish();
            }
        }
    };

    /**
     * Shared by every pager: remembers the order number, then opens the address manager with
     * addressID "-1", source "orderList" and useType 1, expecting a result under REQUEST_CODE.
     */
    public EditAddress editAddress = new EditAddress() {
        @Override
        public void onEdit(String sendId, String orderNum) {
            //编辑收件人信息
            OrderListActivity.this.orderNum = orderNum;
            Bundle bundle = new Bundle();
            bundle.putString("addressID", "-1");
            bundle.putString("from", "orderList");
            bundle.putInt("useType", 1);//修改更新状态
            EvriRexRouter.startModuleForResult(OrderListActivity.this, "/addressmanager/Manager/xrsmodule",
                    null, REQUEST_CODE, bundle);
        }

    };

    public interface EditAddress {
        void onEdit(String sendId, String orderNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 18 reloads every pager through initPageData(true, true) whatever the request
        // code; otherwise only a REQUEST_CODE result is treated as a returned address.
        if (resultCode == 18) {
            for (int i = 0; i < mLstPager.size(); i++) {
                mLstPager.get(i).initPageData(true, true);
            }
        } else if (requestCode == REQUEST_CODE) {//地址列表页返回处理
            setAddressInfo(data);
        }
    }

    private void setAddressInfo(Intent data) {
        // The chosen address arrives as a JSON string under "addressEntity", is parsed with
        // fastjson into mAddressEntity, and then must be confirmed in a dialog before anything is
        // sent.
        if (data != null) {
            Bundle b = data.getExtras();
            String addressStr = b.getString("addressEntity");
            if (!TextUtils.isEmpty(addressStr)) {
                mAddressEntity = JSON.parseObject(addressStr, new TypeReference<AddressEntity>() {
                });
                setAlert(orderNum);
            }
        }
    }

    private void setAlert(final String orderNum) {
        if (mAddressEntity == null) {
            return;
        }
        // The dialog body puts name and formatted phone on the first line, then province, city,
        // town and detail joined with no separators.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 5);
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("收件人：").append(mAddressEntity.getName()).append(" ").append(XesStringUtils.getPhoneFormat(mAddressEntity.getPhone())).append("\n");
        content.append("地址：").append(mAddressEntity.getProvinceName()).append(mAddressEntity.getCityName()).append(mAddressEntity.getTownName()).append(mAddressEntity.getAddressDetail());
        dialog.initInfo("确认选择该地址？", "订单下所有待发货讲义将按修改后的地址配送：", content.toString());
        dialog.showDialog();
        // Created once and reused for later confirmations in the same activity.
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setDataIsEmptyTip(R.string.study_no_order_form);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消编辑地址
                mAddressEntity = null;
                OrderListActivity.this.orderNum = "";
            }
        });
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改地址
                if (mAddressEntity != null) {
                    // Posts a loading event, then sends the address id, the order number captured
                    // for this dialog and "1"; only on success are the address and stored order
                    // number cleared and a toast shown.
                    OrderDetailBll orderDetailBll = new OrderDetailBll(OrderListActivity.this);
                    OrderDetailBll.postDataLoadEvent(loadEntity.beginLoading());
                    orderDetailBll.editOrderAddressInfo(mAddressEntity.getAddressId(), orderNum, "1", loadEntity, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            mAddressEntity = null;
                            OrderListActivity.this.orderNum = "";
                            XesToastUtils.showToast(mContext,"修改地址成功");
                        }
                    });
                }
            }
        });
    }
    /**
     * Delivered on the main thread because initData rebuilds views, a new adapter and returns to
     * the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOrderListRefreshEvent(OrderListEvent.OnOrderListRefreshEvent event) {
        initData();
    }
}
