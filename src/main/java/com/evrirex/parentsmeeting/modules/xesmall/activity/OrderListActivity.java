/*
 * Shows the user's orders in five tabs, each an OrderListPager inside a ViewPager linked to a
 * sliding tab strip. Only the pager at curPagePosition is resumed; a tab switch pauses the old
 * pager before resuming the new one, and the activity's own onResume/onPause forward to that
 * pager. A refresh event rebuilds every pager and a new adapter. Changing an address runs through
 * shared state: a pager calls editAddress.onEdit, which stores orderNum and opens the address
 * manager for a result. onActivityResult then parses the chosen AddressEntity, shows a confirm
 * dialog, and on confirm sends it to OrderDetailBll.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.OrderListPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderListEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述　　　:订单列表
 */
@Route(path = "/pcenter/orderList/xrsmodule")
public class OrderListActivity extends XesActivity{
    private PagerSlidingTabStrip pstsTabs;

    /**
     * Indexed by tab position; the adapter's getCount and instantiateItem read this list directly,
     * so it must stay in step with orderTypeEntities.
     */
    private List<OrderListPager> mLstPager = new ArrayList<>();
    private ViewPager vpOrderPager;
    private MyPagerAdapter myPagerAdapter;
    private List<OrderTypeEntity> orderTypeEntities;
    /**
     * Tracking label for the selected tab, sent with each tab click.
     */
    private String curPage = "all";
    /**
     * Index of the pager treated as active; onResume, onPause and tab switches all go through it.
     */
    private int curPagePosition = 0;
    /**
     * Request code for the address manager; onActivityResult uses it to decide whether to read an
     * address.
     */
    public static final int REQUEST_CODE = 9; //修改订单地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xesmall_order);
        super.onCreate(savedInstanceState);
        initView();
        // initEvent runs before initData, so the page-change listener is already on the tab strip
        // when initData calls setViewPager.
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "我的订单");
        pstsTabs = (PagerSlidingTabStrip) findViewById(R.id.pstab_xesmall_order_list_title);
        vpOrderPager = (ViewPager) findViewById(R.id.vp_xesmall_order_info);
    }

    /**
     * Runs on create and again on every OnOrderListRefreshEvent. It rebuilds all pagers and a new
     * adapter and resets curPagePosition to the first tab.
     */
    private void initData() {
        orderTypeEntities = new ArrayList<>();
        mLstPager.clear();
        // The two arrays are parallel: index i gives both the type and the title, and that order
        // must match the position-to-label mapping in onPageSelected, where 1 is "paid" and 2 is
        // "unpaid".
        int[] tyType={0,1,2,3,4};
        String[] strType={"全部","已支付","待支付","已取消","未完成"};

        for (int i=0;i<5;i++){
            OrderTypeEntity orderTypeEntity1 =new OrderTypeEntity(strType[i]);
            orderTypeEntity1.setType(tyType[i]);
            orderTypeEntities.add(orderTypeEntity1);
        }
        for (int i=0;i<orderTypeEntities.size();i++){
            final OrderTypeEntity orderTypeEntity = orderTypeEntities.get(i);
            // The last argument is true only for the first tab.
            final OrderListPager orderListPager = new OrderListPager(this,orderTypeEntity,i==0);
            // Every pager gets the same callback, so an edit from any tab ends up in this
            // activity's onActivityResult.
            orderListPager.setEditAddress(editAddress);
            mLstPager.add(orderListPager);
        }
        // After a rebuild, the new adapter shows the first tab, so that pager is resumed so the
        // current tab keeps listening.
        curPagePosition = 0;
        if (mLstPager.get(curPagePosition)!=null){
            mLstPager.get(curPagePosition).onResume();//监听返回操作
        }
        // A fresh adapter is created on each rebuild instead of notifying the old one.
        myPagerAdapter = new MyPagerAdapter(orderTypeEntities);
        vpOrderPager.setAdapter(myPagerAdapter);
        pstsTabs.setTextSize(14);
        pstsTabs.setIndicatorTextSize(14);
        pstsTabs.setTextColorResource(R.color.COLOR_212831);
        // Linked after the adapter is set, so the strip reads titles from the new adapter's
        // getPageTitle.
        pstsTabs.setViewPager(vpOrderPager);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        pstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For position 4 ("unfinished") no event name is chosen, so the empty string is
                // what reaches the Ums call.
                String eventName = "";
                if (position==0){
                    curPage = "all";
                    eventName = getResources().getString(R.string.personal_1309001);
                }else if(position==1){
                    curPage = "paid";
                    eventName = getResources().getString(R.string.personal_1309003);
                }else if(position==2){
                    curPage = "unpaid";
                    eventName = getResources().getString(R.string.personal_1309002);
                }else if(position==3){
                    curPage = "canceled";
                    eventName = getResources().getString(R.string.personal_1309004);
                }else {
                 curPage = "unfinished";
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_08_001),curPage);
                UmsAgentManager.umsAgentCustomerBusiness(OrderListActivity.this,eventName);

                // The old pager must be paused before curPagePosition is overwritten; swapping
                // these lines would pause the newly selected pager instead.
                mLstPager.get(curPagePosition).onPause();
                curPagePosition = position;
                OrderListPager orderListPager = mLstPager.get(position);
                // The new pager is told it was selected before it is resumed.
                orderListPager.onPageSelected();
                orderListPager.onResume();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isNotEmpty guard keeps get(curPagePosition) from running on an empty list.
        if (ListUtil.isNotEmpty(mLstPager)&&mLstPager.get(curPagePosition) != null) {
            mLstPager.get(curPagePosition).onResume();//监听返回操作
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (ListUtil.isNotEmpty(mLstPager) &&mLstPager.get(curPagePosition) != null){
            mLstPager.get(curPagePosition).onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pagers call this with an id and the order number whose address should change.
     */
    public interface EditAddress{
        void onEdit(String id,String orderNum);
    }
   /**
    * Holds the order number from onEdit until the dialog finishes; the cancel button and a
    * successful edit reset it to "".
    */
   private String orderNum ;
    public EditAddress editAddress = new EditAddress() {
        @Override
        public void onEdit(String id,String orderNum) {
            OrderListActivity.this.orderNum = orderNum;
            Bundle bundle = new Bundle();
            bundle.putString("addressID","-1");//全用不选中
            bundle.putString("from","orderList");
            bundle.putInt("useType",1);
            // The chosen address comes back through onActivityResult with REQUEST_CODE.
            EvriRexRouter.startModuleForResult(OrderListActivity.this,"/addressmanager/Manager/xrsmodule", null,REQUEST_CODE,bundle);
        }
    };

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 18 reloads every pager with initPageData(true) whatever the request
        // code. Any other result is read as an address only when the request was REQUEST_CODE.
        if (resultCode ==18){
            for (int i=0;i<mLstPager.size();i++){
                mLstPager.get(i).initPageData(true);
            }
        }else {
            if (requestCode==REQUEST_CODE){
                // data is null when the address screen returns no intent; setAddressInfo checks
                // for that.
                setAddressInfo(data);
            }
        }
    }
    /**
     * 保存返回的数据
     * @param data
     */

    AddressEntity mAddressEntity;
    private void setAddressInfo(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String addressEntityJson = bundle.getString("addressEntity");
            if (!TextUtils.isEmpty(addressEntityJson)) {
                // The parsed entity is stored in a field because the dialog's buttons read it
                // later, not when the dialog is built.
                mAddressEntity= JSON.parseObject(addressEntityJson, new TypeReference<AddressEntity>() {
                });
                // Uses the orderNum saved by onEdit, not a value from the result intent.
                setAlert(orderNum);
            }
        }
    }
    /**
     * Created on the first setAlert call and reused by later confirmations.
     */
    DataLoadEntity loadEntity;
    //弹出选择地址框
    private void setAlert(final String orderNum) {
        // Without a parsed address there is nothing to confirm, so no dialog is shown.
        if (mAddressEntity==null){
            return;
        }
        final ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(mContext,
                mBaseApplication, false, 5);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        // Dialog body: the first line holds the name and formatted phone; the second holds
        // province, city, town and detail joined with no separators.
        sp.append("收件人：").
                append(mAddressEntity.getName()).
                append(" ").
                append(StringUtils.getPhoneFormat(mAddressEntity.getPhone())).
                append("\n");
        sp.append("地址：").
                append(mAddressEntity.getProvinceName()).
                append(mAddressEntity.getCityName()).
                append(mAddressEntity.getTownName()).
                append(mAddressEntity.getAddressDetail());
        alertDialog.initInfo("确认选择该地址？","订单下所有待发货教材将按修改后的地址配送：", sp.toString());
        alertDialog.showDialog();
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext).setDataIsEmptyTip(R.string.study_no_order_form);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancelling drops the pending address and order number, so a later confirm does
                // nothing until a new address is chosen.
                mAddressEntity = null;
                OrderListActivity.this.orderNum = "";

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Checked again at click time because the cancel path or an earlier success may
                // already have cleared the address.
                if(mAddressEntity!=null){
                    final OrderDetailBll orderDetailBll = new OrderDetailBll(OrderListActivity.this);
                    // Posts the loading state before the request so the loading indicator shows
                    // while it runs.
                    OrderDetailBll.postDataLoadEvent(loadEntity.beginLoading());
                    // Only the success path is overridden. On success the pending state is cleared
                    // and a toast is shown; otherwise mAddressEntity and orderNum stay set.
                    orderDetailBll.editOrderAddressInfo(mAddressEntity.getAddressId(),orderNum,"1", loadEntity, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objects) {
                            mAddressEntity = null;
                            OrderListActivity.this.orderNum = "";

                            XESToastUtils.showToast(mContext,"修改地址成功");
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Rebuilds all tabs from scratch through initData, which also resets the current tab to the
     * first one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOrderListRefreshEvent(OrderListEvent.OnOrderListRefreshEvent event)
    {
        initData();
    }

    /**
     * Titles come from mLstSubject but the count and views come from the activity's mLstPager;
     * both lists are built with five entries in initData.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<OrderTypeEntity> mLstSubject;

        public MyPagerAdapter(List<OrderTypeEntity> mLstSubject){
            this.mLstSubject = mLstSubject;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position){
            return mLstSubject.get(position).getName();
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager's root view doubles as the page key, which isViewFromObject matches by
            // identity.
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Reporting POSITION_NONE makes ViewPager treat every page as changed on
            // notifyDataSetChanged and re-create its views.
            return POSITION_NONE;
        }
    }

}
