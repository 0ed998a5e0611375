/*
 * Shows the courses a gift card will redeem, asks for a delivery address when any course brings a
 * named gift, and submits the redemption. Startup reads the parcelable entries from the intent and
 * builds two comma-joined id strings. It then chains two requests through one callback: the order
 * details first, and on their success the gift list, after which the course list, address block
 * and submit area are revealed. The submit button checks the address, asks for confirmation, posts
 * the exchange and opens the success page; an OK result from that page closes this screen too.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderConfirmCourseLiveItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.GiftCardBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGiftCardParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiveAwayInfoListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼品卡兑换课程
 */
public class GiftCardExchangeCourseActivity extends XesActivity{
    /**
     * 跳转标识
     */
    private static final int REQCODE_FORWARD_EXCHANGE_SUCC = 1;
    /**
     * 选择地址请求code
     */
    private static final int REQUEST_CODE_ADDR = 10;

    /**
     * requestTag 获取兑换课程详情 成功
     */
    public static final int REQ_TAG_GET_COURSE = 500;
    /**
     * 兑换课程 成功
     */
    public static final int REQ_TAG_EXCHANGE_COURSE = 400;
    /**
     * requestTag 获取赠品 成功
     */
    public static final int REQ_TAG_GET_GIVEAWAY_INFO = 300;
    /**
     * 列表中课程ids，逗号分隔
     * 示例：
     * 课程:"courseId1,courseId2"
     * 班级:"courseId-classId"
     */
    public static final String EXTRA_KEY_COURSE_IDS = "course_ids";

    private LinearLayoutForListView lvOrderCourse;
    private Button btnExchange;
    private CommonAdapter<CourseMallEntity> courseOrderAdapter;
    /**
     * Order details from the first request; its address entity seeds the address block once named
     * gifts are found.
     */
    private OrderPayEntity orderPayEntity;
    /**
     * Courses from the order details; fillCourse binds this same list, so gift names set later on
     * its last element show after a data-set refresh.
     */
    private List<CourseMallEntity> courseMallEntities;
    private TextView tvExchangeCourseNum;
    /**地址信息相关控件*/
    private RelativeLayout rlAddressInfoMain, rlAddressInfoDefault, rlAddressInfoAdd;
    private TextView tvAddressName, tvAddressPhone, tvAddressDetail;
    private ImageView ivAddressIsDefault;
    /**
     * Currently chosen address, null until the order details or the picker supply one; its id goes
     * to the picker and to the exchange request.
     */
    private AddressEntity addressEntity;
    private View vGiftCardTip;
    private View vSubmitMain;
    /**
     * 是否需要展示地址信息
     * 默认：false
     * true：有赠品，需要填写收货地址
     */
    private boolean isNeedAddr;
    private GiftCardBll giftCardBll;
    /**
     * Card id from the intent entries; the loop overwrites it for each non-null entry, so with
     * several entries the last one wins.
     */
    private String giftCardId;
    /**
     * Product category for the exchange request, 8 or 1, taken from the last non-null entry's
     * course type.
     */
    private int productCategory;
    /**
     * Class id of the last non-null entry when that entry is live, otherwise empty; it is sent
     * apart from the course ids in the exchange request.
     */
    private String classId;
    /**
     * Comma-joined ids, class-suffixed for live entries; used for the order-details request and
     * handed to the success page.
     */
    private String courseIds;
    /**
     * Ids without class suffixes; used for the gift lookup, the exchange request and every
     * tracking call.
     */
    private String courseIdsNoClass;
    /**
     * Entries read from the intent; null entries add no id, but the course count shown on screen
     * is this list's size and includes them.
     */
    private List<CourseGiftCardParamsEntity> courseIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_exchange);

        // Views must be found before initEvent attaches listeners, and both must happen before
        // initData starts requests whose callback touches those views.
        initView();
        initEvent();
        initData();

    }

    /**
     * Reads the intent, derives both id strings, then starts the order-details request; the gift
     * lookup is started from that request's callback.
     */
    private void initData() {
        Intent intent = getIntent();
        // Callers are expected to start this screen through intentTo so the list is present, since
        // handleCourseIdExtras reads its size directly.
        courseIdList = intent.getParcelableArrayListExtra(EXTRA_KEY_COURSE_IDS);
        courseIds = handleCourseIdExtras().toString();
        // The pattern only removes a dash followed by digits, e.g. "101-55,102" becomes "101,102".
        courseIdsNoClass = courseIds.replaceAll("-\\d+","");
        giftCardBll = new GiftCardBll(this);
        giftCardBll.getOrderConfirm(REQ_TAG_GET_COURSE,courseIds,100,dataCallBack);
    }

    /**
     * Builds the id string by appending each non-null entry's course id, plus "-classId" for live
     * entries that have a class id, while recording card id, category and class id from each entry
     * in turn.
     */
    @NonNull
    private StringBuilder handleCourseIdExtras() {
        StringBuilder id = new StringBuilder();
        int courseIdListSize = courseIdList.size();
        for (int i = 0; i < courseIdListSize; i++) {
            CourseGiftCardParamsEntity giftCardParamsEntity = courseIdList.get(i);
            if (giftCardParamsEntity == null){
                continue;
            }
            String courseId = giftCardParamsEntity.getCourseId();
            giftCardId = giftCardParamsEntity.getGiftCardId();
            //兑换接口的商品类型：课程类型为6时传8，否则传1
            if (giftCardParamsEntity.getCourseType() == 6){
                productCategory = 8;
            }else {
                productCategory = 1;
            }
            boolean live = giftCardParamsEntity.isLive();
            if (live){
                classId = giftCardParamsEntity.getClassId();
            }else {
                classId = "";
            }
            // An entry with an empty course id appends nothing, not even a comma.
            if (!TextUtils.isEmpty(courseId)){
                id.append(giftCardParamsEntity.getCourseId());
                if (live && !TextUtils.isEmpty(classId)){
                    id.append("-");
                    id.append(classId);
                }
                // A comma follows every appended id except at the last index, so a null or id-less
                // last entry leaves a trailing comma behind the previous id.
                if (i != courseIdListSize-1){
                    id.append(",");
                }
            }
        }
        // Removes that trailing comma: entries [101 live with class 55, 102, null] build
        // "101-55,102," and return "101-55,102"; an empty builder is returned as is.
        if (id.length() > 0 && id.charAt(id.length() - 1) == ','){
            id.setLength(id.length() - 1);
        }
        return id;
    }

    /**
     * The list, tip, address and submit areas start hidden and are revealed only after the gift
     * lookup answers.
     */
    private void initView() {
        mTitleBar = new AppTitleBar(this, getString(R.string.xesmall_giftcard_exchange_title));

        rlAddressInfoMain = (RelativeLayout) findViewById(R.id.rl_giftcard_exchange_addressinfo_main);
        rlAddressInfoAdd = (RelativeLayout) findViewById(R.id.rl_giftcard_exchange_addressinfo_add);
        rlAddressInfoDefault = (RelativeLayout) findViewById(R.id.ll_giftcard_exchange_addressinfo_default);
        tvAddressName = (TextView) findViewById(R.id.tv_giftcard_exchange_adddressinfo_username);
        tvAddressPhone = (TextView) findViewById(R.id.tv_giftcard_exchange_addressinfo_phone);
        tvAddressDetail = (TextView) findViewById(R.id.tv_giftcard_exchange_addressinfo_addressdetail);
        ivAddressIsDefault = (ImageView) findViewById(R.id.iv_giftcard_exchange_addressinfo_isdefault);
        lvOrderCourse = (LinearLayoutForListView) findViewById(R.id.alv_giftcard_exchange_courselist_main);
        vGiftCardTip = findViewById(R.id.ll_giftcard_exchange_courselist_tip);
        vSubmitMain = findViewById(R.id.rl_giftcard_exchange_submit_main);
        tvExchangeCourseNum = (TextView) findViewById(R.id.tv_giftcard_exchange_courselist_count);
        btnExchange = (Button) findViewById(R.id.btn_giftcard_exchange_submit);
        //初始化隐藏
        vGiftCardTip.setVisibility(View.GONE);
        lvOrderCourse.setVisibility(View.GONE);
        rlAddressInfoMain.setVisibility(View.GONE);
        vSubmitMain.setVisibility(View.GONE);
    }

    /**
     * One callback serves all three requests: objData[0] holds the request tag and objData[1] a
     * payload whose type depends on that tag.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            int requestTag = (int) objData[0];
            switch (requestTag) {
                case REQ_TAG_GET_COURSE:
                    orderPayEntity = (OrderPayEntity) objData[1];
                    courseMallEntities = orderPayEntity.getLstCourseEntity();
                    //获取课程赠品
                    giftCardBll.getGiveAwayInfo(REQ_TAG_GET_GIVEAWAY_INFO,courseIdsNoClass,dataCallBack);
                    break;
                case REQ_TAG_GET_GIVEAWAY_INFO:
                    // The adapter is bound before gift names are attached below; the refresh in
                    // the address branch redraws the rows with them.
                    fillCourse();

                    tvExchangeCourseNum.setText(String.valueOf(courseIdList.size()));
                    List<GiveAwayInfoListEntity.GiveAwayInfoEntity> giveAwayInfoListEntities = (List<GiveAwayInfoListEntity.GiveAwayInfoEntity>) objData[1];
                    //若有赠品就添加到数据
                    if (giveAwayInfoListEntities != null && !giveAwayInfoListEntities.isEmpty()){
                        if (courseMallEntities != null && !courseMallEntities.isEmpty()) {
                            //赠品挂在最后一个课程上
                            CourseMallEntity courseMallEntity = courseMallEntities.get(courseMallEntities.size() - 1);
                            List<String> lstGiveawayInfo = new ArrayList<>();
                            for (GiveAwayInfoListEntity.GiveAwayInfoEntity giveAwayInfoEntity : giveAwayInfoListEntities) {
                                String giftName = giveAwayInfoEntity.getGiftName();
                                if (TextUtils.isEmpty(giftName)){
                                    continue;
                                }
                                lstGiveawayInfo.add(giftName);
                            }
                            //加入赠品说明
                            courseMallEntity.setLstGiveawayInfo(lstGiveawayInfo);
                            // The address becomes required only when at least one gift has a name;
                            // isNeedAddr is only ever set to true, never back to false.
                            if (!lstGiveawayInfo.isEmpty()){
                                isNeedAddr = true;
                            }
                        }
                    }
                    if(isNeedAddr) {
                        rlAddressInfoMain.setVisibility(View.VISIBLE);
                        if (courseOrderAdapter != null) {
                            courseOrderAdapter.notifyDataSetChanged();
                        }
                        // Shows the order's own address, or the add-address prompt when the order
                        // has none.
                        fillUserAddr(orderPayEntity.getAddressEntity());
                    }
                    btnExchange.setVisibility(View.VISIBLE);
                    vGiftCardTip.setVisibility(View.VISIBLE);
                    vSubmitMain.setVisibility(View.VISIBLE);
                    break;
                case REQ_TAG_EXCHANGE_COURSE:
                    // The success page gets the class-suffixed ids; its OK result comes back
                    // through onActivityResult under REQCODE_FORWARD_EXCHANGE_SUCC.
                    GiftCardExchangeSuccActivity.intentTo(GiftCardExchangeCourseActivity.this, REQCODE_FORWARD_EXCHANGE_SUCC,giftCardId,courseIds);
                    break;
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    /**
     * Leaves the list hidden and no adapter set when the order details carried no course list.
     */
    private void fillCourse() {
        if (courseMallEntities == null){
            return;
        }
        courseOrderAdapter = new CommonAdapter<CourseMallEntity>(courseMallEntities) {
            @Override
            public AdapterItemInterface<CourseMallEntity> getItemView(Object type) {
                // Every row uses the same item type, built with the total course count.
                return new OrderConfirmCourseLiveItem(GiftCardExchangeCourseActivity.this, true,courseMallEntities.size());
            }
        };
        lvOrderCourse.setAdapter(courseOrderAdapter);
        lvOrderCourse.setVisibility(View.VISIBLE);

    }

    private void initEvent() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        /**选择地址*/
        rlAddressInfoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startToSelectAddr();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The add prompt and the filled address block open the same picker.
        rlAddressInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startToSelectAddr();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The click is tracked before verifyPreExchange runs, so it is recorded even when
                // the address check stops the exchange.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_17_001),giftCardId,courseIdsNoClass);

                verifyPreExchange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 去填写地址
     */
    private void startToSelectAddr() {
        Bundle extras = new Bundle();
        // Sends the current address id, or "0" when none is chosen yet; the picker's answer
        // returns under REQUEST_CODE_ADDR.
        extras.putString("addressID", addressEntity == null ? "0" : addressEntity.getAddressId());
        extras.putInt("useType", 1);
        EvriRexRouter.startModuleForResult(this, "/addressmanager/Manager/xrsmodule", null, REQUEST_CODE_ADDR, extras);
    }

    /**
     * 兑换确认
     */
    private void doExchange() {
        // Course ids go without class suffixes, the class id goes as its own argument, and the
        // address id is empty when no address was set.
        String extra = courseIdsNoClass;
        String addressId = addressEntity != null ? addressEntity.getAddressId() : "";
        giftCardBll.postExchangeCourse(REQ_TAG_EXCHANGE_COURSE, extra,giftCardId,classId,addressId,productCategory,dataCallBack);
    }

    /**
     * 跳转-批量
     * @param activity
     */
    public static void intentTo(Activity activity,ArrayList<CourseGiftCardParamsEntity> extraList,int requestCode) {
        Intent intent = new Intent(activity, GiftCardExchangeCourseActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_KEY_COURSE_IDS,extraList);
        activity.startActivityForResult(intent,requestCode);
    }
    /**
     * 跳转
     * @param activity
     */
    public static void intentTo(Activity activity, CourseGiftCardParamsEntity courseIds, int requestCode) {
        // Wraps one entry in a one-element list so single and batch starts share the same path.
        ArrayList<CourseGiftCardParamsEntity> courseIdList = new ArrayList<>();
        courseIdList.add(courseIds);
        intentTo(activity,courseIdList, requestCode);
    }

    /**
     * Stores the address for the exchange request and switches between the filled block and the
     * add prompt; a null address shows only the prompt.
     */
    private void fillUserAddr(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
        rlAddressInfoMain.setVisibility(View.VISIBLE);
        if (addressEntity == null) {
            rlAddressInfoDefault.setVisibility(View.GONE);
            rlAddressInfoAdd.setVisibility(View.VISIBLE);
        } else {
            rlAddressInfoAdd.setVisibility(View.GONE);
            rlAddressInfoDefault.setVisibility(View.VISIBLE);
            tvAddressName.setText(addressEntity.getName());
            tvAddressPhone.setText(addressEntity.getPhone());
            tvAddressDetail.setText(addressEntity.getFullAddress());
            // The default marker shows only for an address flagged as default.
            ivAddressIsDefault.setVisibility(addressEntity.isDefault() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 商品类型是否为8
     *
     * @return
     */
    private boolean isLive() {
        return 8 == productCategory;
    }

    /**
     * 选完地址处理
     *
     * @param data
     */
    private void setAddressInfo(Intent data) {
        // A null intent or an empty "addressEntity" string keeps the current address; otherwise
        // the JSON is parsed with fastjson and displayed.
        if (data != null) {
            Bundle extras = data.getExtras();
            String addressEntity = extras.getString("addressEntity");
            if (!TextUtils.isEmpty(addressEntity)) {
                AddressEntity entity = JSON.parseObject(addressEntity, new TypeReference<AddressEntity>() {
                });
                fillUserAddr(entity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success page's continue button finishes it with RESULT_OK, so this screen then
        // closes with RESULT_OK as well; any other result keeps it open.
        if (requestCode == REQCODE_FORWARD_EXCHANGE_SUCC){
            if (Activity.RESULT_OK == resultCode) {
                finish(Activity.RESULT_OK);
            }
        }else if (requestCode == REQUEST_CODE_ADDR && resultCode == RESULT_OK) {
            setAddressInfo(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same key and ids, so each visit is
        // recorded as a pair.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_065),giftCardId,courseIdsNoClass);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_065),giftCardId,courseIdsNoClass);
    }

    private void verifyPreExchange() {
        // Stops with a toast only when named gifts require an address and none is set; otherwise a
        // confirmation dialog comes first.
        if (isNeedAddr && addressEntity == null) {
            XESToastUtils.showToast(this, getString(R.string.xesmall_giftcard_exchange_select_addr));
            return;
        }
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, (BaseApplication) BaseApplication.getContext(), false, 2);
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_18_001),giftCardId,courseIdsNoClass);
                // Only the dialog's confirm button posts the exchange; no cancel listener is set
                // here.
                doExchange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        verifyCancelAlertDialog.setCancelShowText(getString(R.string.xesmall_giftcard_exchange_cancel_tip));
        verifyCancelAlertDialog.setVerifyShowText(getString(R.string.xesmall_giftcard_exchange_confirm));
        verifyCancelAlertDialog.initInfo(getString(R.string.xesmall_giftcard_exchange_confirm_title),
                getString(R.string.xesmall_giftcard_exchange_confirm_tip)).showDialog();

        // Records that the confirmation dialog was shown.
        XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_17_001),giftCardId,courseIdsNoClass);
    }
}
