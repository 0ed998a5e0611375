/*
 * Shows the coupons a user can pick for an order and lets them leave without one. The caller
 * starts it through openOrderCouponActivity, and initData reads those extras and asks CouponBll to
 * load the list. The list does not come back as a return value: it arrives later as an
 * OnOrderCouponListEvent, and fillData either builds the adapter or refreshes it. Activating a
 * coupon reloads the list, and a "no coupon" selection event closes the screen. The activity
 * listens to EventBus from onCreate until onDestroy, and onResume/onPause send matching page start
 * and end tracking events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderCouponEnableItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderCouponNoEnableItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CouponBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单下，优惠券选择列表的界面
 */
 public class OrderCouponActivity extends XesActivity {


    /**
     * Passed unchanged to every getCouponListData call, both the first load and the reload after a
     * coupon is activated.
     */
    private String mCourseInfoJSON;
    /**
     * Coupon id supplied by the caller; it is handed to the adapter once, as its tag object, when
     * the adapter is first created.
     */
    private String mCouponID;
    /**
     * One group instance is shared by every item view, enabled and disabled alike, so all rows
     * belong to the same selection group.
     */
    private CompoundButtonGroup mCouponRadioGroup;
    private CouponBll mCouponBll;
    private ListView lvCopupon;
     private CommonAdapter<CouponEntity> mCouponAdapter;
     private DataLoadEntity mLoadEntity;
     private String productType;
     /**
      * mCourseID feeds the tracking calls; when productType is "230" it is reported as a card id
      * instead of a course id.
      */
     private String mCourseID, mCourseType;
     private String mProductPromType;//活动类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        // Registering before initData starts the load means a list event posted in reply cannot
        // arrive before this activity subscribes.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView()
    {
        mTitleBar = new AppTitleBar(this, "优惠券");
        lvCopupon = (ListView) findViewById(R.id.lv_order_coupon_data);

    }

    private void initData()
    {
        mCouponBll = new CouponBll(mContext);
        // This load entity is tied to the rl_order_coupon_main container and is reused for every
        // list request.
        mLoadEntity = new DataLoadEntity(R.id.rl_order_coupon_main, 1);
        mCouponRadioGroup = new CompoundButtonGroup();//优惠券选择框容器
        mCourseInfoJSON = getIntent().getStringExtra("courseInfoJSON");
        productType = getIntent().getStringExtra("productType");
        mCouponID = getIntent().getStringExtra("couponID");
        mCourseID = getIntent().getStringExtra("courseId");
        mProductPromType = getIntent().getStringExtra("productPromType");
        mCourseType = getIntent().getStringExtra("courseType");
        // The result is delivered as CouponEvent.OnOrderCouponListEvent and handled by
        // onOrderConfirmData.
        mCouponBll.getCouponListData(mCourseInfoJSON, productType, mProductPromType, mLoadEntity);
        findViewById(R.id.tv_order_coupon_data_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // Opens the coupon rule page in the in-app browser, then records the click.
                BrowserActivity.openBrowser(mContext, "https://mall.example/Article/detail/1353");
                //点击优惠券规则
                buryClickCouponRule();
                // Required by the Sensors auto-track instrumentation; it runs after the screen's
                // own buryClickCouponRule event.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The first call creates the adapter with two view types. Later calls only swap the data
     * through updateData, so the coupon tag and the shared radio group set at creation carry over
     * to every refresh.
     */
    private void fillData(List<CouponEntity> lstCoupon)
    {
        if (mCouponAdapter == null)
        {
            mCouponAdapter = new CommonAdapter<CouponEntity>(lstCoupon, 2) {
                @Override
                public AdapterItemInterface<CouponEntity> getItemView(Object type) {

                    // The type comes from getDataType. Only a value equal to Integer 1 gets the
                    // enabled item; every other value, including null-free unknowns, falls through
                    // to the disabled item.
                    if (type.equals(1)) {
                        return new OrderCouponEnableItem(mContext, mCouponRadioGroup);
                    } else {
                        return new OrderCouponNoEnableItem(mContext, mCouponRadioGroup);
                    }
                }

                @Override
                public Object getItemViewType(CouponEntity entity) {
                    return entity.getDataType();
                }
            };

            // Set only when the adapter is created, so a later reload keeps the original caller's
            // coupon id as the tag.
            mCouponAdapter.setmTagObject(mCouponID);
            lvCopupon.setAdapter(mCouponAdapter);

        }
        else
        {
            mCouponAdapter.updateData(lstCoupon);
        }
    }


    /**
     * Runs on the main thread because fillData changes the ListView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmData(CouponEvent.OnOrderCouponListEvent event)
    {
        fillData(event.lstCouponEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponActiveSuccess(CouponEvent.OnActiveCouponSuccessEvent event)
    {
        // Repeats the first request with the same extras, and the new list reaches fillData
        // through updateData.
        mCouponBll.getCouponListData(mCourseInfoJSON, productType, mProductPromType, mLoadEntity);
    }

    /**
     * 用户点击不使用优惠券
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponListSelect(CouponEvent.OnCouponListSelectedEvent event)
    {
        //不使用优惠券
        buryClickNoUseCoupon();
        // Closes the screen without setting a result; the tracking event is sent first.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events posted after destruction no longer
        // reach this activity.
        EventBus.getDefault().unregister(this);
    }

     /**
      * Launcher; each extra key here must match the key read in initData, or that field is null.
      */
     public static void openOrderCouponActivity(Context Ctx, String courseInfoJSON, String productType, String couponID, String productPromType,String courseId,String courseType)
     {
         Intent orderCouponIntent = new Intent(Ctx, OrderCouponActivity.class);
         orderCouponIntent.putExtra("courseInfoJSON",courseInfoJSON);
         orderCouponIntent.putExtra("productType",productType);
         orderCouponIntent.putExtra("couponID",couponID);
         orderCouponIntent.putExtra("productPromType",productPromType);
         orderCouponIntent.putExtra("courseId",courseId);
         orderCouponIntent.putExtra("courseType",courseType);
         Ctx.startActivity(orderCouponIntent);
     }


     //----------------------------------记录埋点----------------------------------
     @Override
     protected void onResume() {
         super.onResume();
         // Starts the page-view record that buryPageEnd closes in onPause.
         buryPageStart();
     }

     @Override
     protected void onPause() {
         super.onPause();
         buryPageEnd();
     }


     void buryPageStart()
     {
         // The start event passes the raw mCourseID in both id slots, while the end event passes
         // the derived ids from getBuryCourseId and getBuryCardId.
         BuryUtil.pageStartBury(R.string.xesmall_pv_011, BuryUtil.getProductTypeNameByProductType(productType),mCourseID,mCourseID,"");
     }

     void buryPageEnd()
     {
         BuryUtil.pageEndBury(R.string.xesmall_pv_011,BuryUtil.getProductTypeNameByProductType(productType),getBuryCourseId(),getBuryCardId(),"");
     }

     private boolean isTimesCard()
     {
         // A plain string comparison, so a null productType counts as not a times card.
         return "230".equals(productType);
     }

     /**
      * 次卡时返回去掉 "-数字" 后缀的卡ID，否则为空
      */
     private String getBuryCardId()
     {
         String mCourseID = this.mCourseID;
         // Example: for productType "230" and id "12345-2" it returns "12345". replaceAll removes
         // every "-digits" group, so "a-1-2" becomes "a".
         return isTimesCard() && !TextUtils.isEmpty(mCourseID) ? mCourseID.replaceAll("-\\d+", "") : "";
     }

     /**
      * 非次卡时返回去掉 "-数字" 后缀的课程ID，否则为空
      */
     private String getBuryCourseId()
     {
         String mCourseID = this.mCourseID;
         // Mirror of getBuryCardId. A non-times-card "678-3" yields "678", while a times card or
         // an empty id yields "".
         return isTimesCard() || TextUtils.isEmpty(mCourseID) ? "" : mCourseID.replaceAll("-\\d+", "");
     }

     /**
      * 不使用优惠券的埋点
      */
     void buryClickNoUseCoupon()
     {
         String cardId = "";
         String courseId = "";
         // Same "230" test as isTimesCard, but the id goes out unstripped, so "12345-2" is sent as
         // is.
         if(productType != null && productType.equals("230")) {
             cardId = mCourseID;
         } else {
             courseId = mCourseID;
         }
         BuryUtil.click(R.string.xesmall_show_02_07_001,BuryUtil.getProductTypeNameByProductType(productType),courseId,cardId,"", BuryUtil.getCourseTypeNameByCourseType(mCourseType));
     }

     /**
      * 优惠券规则的点击
      */
     void buryClickCouponRule()
     {
         String cardId = "";
         String courseId = "";
         if(productType != null && productType.equals("230")) {
             cardId = mCourseID;
         } else {
             courseId = mCourseID;
         }
         // Same payload as the no-coupon click, differing only in the event resource.
         BuryUtil.click(R.string.xesmall_show_02_07_002,BuryUtil.getProductTypeNameByProductType(productType),courseId,cardId,"", BuryUtil.getCourseTypeNameByCourseType(mCourseType));
     }
}
