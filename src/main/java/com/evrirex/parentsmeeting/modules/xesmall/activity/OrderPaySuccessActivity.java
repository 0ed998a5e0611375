/*
 * Shows the result screen after an order is paid and picks one of three layouts from the
 * OrderSuccessEntity passed in the launching Intent: a times-card exchange panel, a group-buy
 * invite pager, or the regular and presale payment result. onCreate binds the views first.
 * initData then reads the extras, chooses the branch, fills the contact, gift, advert,
 * renewal-poster and recommended-course sections, and broadcasts payment success. Listeners are
 * wired last. Many helpers read the shared mOrderSuccessEntity field and check it for null first,
 * and analytics calls are spread through loading, showing, clicks, resume and pause. Sharing a
 * renewal poster goes through a static DrawQrCodeHelper callback, which onDestroy clears.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.broadcast.XesPaySuccessReceiver;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.InputEventUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.image.ImageUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderGiftInfoView;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInviteNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.PaySuccessBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.ProductExchangeSuccessHandle;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ClassInfo;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCounselorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderPrepaymentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderQQGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderRenewPosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderTimeCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.adapter.RecommendListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.listener.OnItemBuryShowListener;
import com.evrirex.parentsmeeting.modules.xesmall.listener.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawQrCodeHelper;
import com.evrirex.parentsmeeting.widget.CornerImageView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.QanelasSoftTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 课程详情-下单成功
 */

public class OrderPaySuccessActivity extends XesActivity
{
    /**
     * Renewal poster image. It stays visible only when the entity carries a show image and that
     * image loads, and tapping it starts the renewal share in handleRenewShareClick.
     */
    private CornerImageView civOrderRenew;
    /**
     * Group-buy invite pager, built only in the groupon branch of initData. It is kept in a field
     * so it can be freed before it is replaced and again in onDestroy.
     */
    private CourseDetailGrouponInviteNewPager grouponInvitePager;
    private LinearLayout llGrouponPayContainer;
    private LinearLayout llGrouponPayMain;
    /** 下单成功页活动分享广告 */
    AdvertmanagerBusiness mAdvertmanagerBusiness;
    /** 下单成功页活动分享广告 */
    AdvertDetailEntity advertisementDetailEntity;
    /** 下单成功实体类 */
    OrderSuccessEntity mOrderSuccessEntity;
    /** 推荐列表适配器 */
    RecommendListAdapter recommendListAdapter;

    Button btnAddGroup;

    Button btnWeixinCopy;

    ImageView ivActivity;

    /** 赠送信息 */
    View llGiveLayout;

    LinearLayout llRedLine;

    /** 预售信息数据 */
    LinearLayout llPresellOperation;

    /** 普通订单信息 */
    LinearLayout llCommonInfo;

    RelativeLayout relativeLayoutAddQQ;

    RelativeLayout relativeLayoutWeixinGroup;

    /** 课程推荐 */
    RecyclerView mRefreshListView;

    /** 预售布局 */
    View llPresellLayout;

    /** 下单成功布局 */
    View rlOrderSuccessLayout;

    OrderGiftInfoView orderGiftInfoView;

    /** 1步 */
    RelativeLayout rlStepOneInfo;

    /** 2步 */
    RelativeLayout rlStepTwoInfo;

    /** 普通订单提示 */
    TextView tvCommonHint;

    QanelasSoftTextView tvCommonPrice;

    TextView tvGiveTime;

    TextView tvGiveTips;

    /** 完成按钮 */
    TextView tvPayScuccessFinishBtn;

    TextView tvQQDesc;

    TextView tvQQNum;

    /** 定金支付提示 */
    TextView tvStepOneTip;

    /** 定金支付定金 */
    QanelasSoftTextView tvStepOnePrice;

    /** 尾款支付截止时间 */
    TextView tvStepTwoDate;

    /** 完成两步支付 */
    TextView tvStepTwoPayHint;

    /**
     * 尾款支付提示
     */
    TextView tvStepTwoPayTip;

    /** 定金 */
    QanelasSoftTextView tvStepTwoPrice;

    QanelasSoftTextView tvStepTwoTailPrice;

    /** 第二步 */
    TextView tvStepTwoTip;

    TextView tvWeixinDesc;

    TextView tvWeixinNum;

    /** 广告统计 */
    AdvertUmsEntity umsEntity;
    /**
     * Entry source read from the "whereFrom" extra. onCreate compares it with "thematic" to pick
     * the funnel key, fillData compares it with "LectureLiveVideoActivity", and the times-card
     * analytics event sends it as is.
     */
    private String whereFrom;
    /** 标题栏 */
    View mTitleLayout;

    /** 带返回的订单成功页 */
    private View vBackLayout;
    /** 不带返回的订单成功页 */
    private View vNoBackLayout;

    /** 去拼团订单列表 */
    private View vGrouponToOrderList;
    /** 其他去首页 */
    private View vGrouponToCourse;
    //是否拦截返回键
    private boolean interceptorKeyBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData writes into the views found there.
        // initData also sets mOrderSuccessEntity and whereFrom, which the funnel check below and
        // the click handlers from initLinstener read.
        initView();
        initData();
        initLinstener();
        // Only a times-card order opened from "thematic" logs the "purchaseSuccess" key. The
        // times-card right action later looks for that same suffix in the funnel path. Every other
        // case, including a null entity or an empty whereFrom, logs FUNNEL_PAYSUCCESS.
        if(mOrderSuccessEntity!=null && mOrderSuccessEntity.isTimesCard() && !TextUtils.isEmpty(whereFrom)){
            if(whereFrom.equals("thematic")){
                FunnelMallLoger.getInstance().funnelShowLog("purchaseSuccess");
            }else{
                FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_PAYSUCCESS);
            }
        }else{
            FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_PAYSUCCESS);
        }

    }

    private void initView(){
        mTitleLayout = findViewById(R.id.icde_app_title_main);
        // The title container starts hidden. The groupon branch and the two presale states in
        // payStepInfo make it visible again, so the times-card panel and the fully paid layout
        // show no title bar.
        mTitleLayout.setVisibility(View.GONE);
        // Builds the title bar with the purchase-success title, a light background colour and the
        // mall back icon. It is assigned to mTitleBar, which this class uses without declaring it.
        mTitleBar = new AppTitleBar(OrderPaySuccessActivity.this, getString(R.string.xesmall_product_buy_success_title));
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);

        vBackLayout = findViewById(R.id.ll_xesmall_order_has_back);
        vNoBackLayout = findViewById(R.id.inc_xesmall_order_no_back);
        llPresellLayout = findViewById(R.id.ll_order_pay_success_presell);
        // The presale block starts hidden. payStepInfo shows it only for the deposit-paid state
        // and the two-step fully paid state.
        llPresellLayout.setVisibility(View.GONE);
        rlStepOneInfo = findViewById(R.id.rl_order_pay_success_step_one_info);
        tvStepOneTip = findViewById(R.id.tv_order_pay_success_one_tip);
        tvStepOnePrice = findViewById(R.id.tv_order_pay_success_one_price);
        tvStepTwoPayTip = findViewById(R.id.tv_order_pay_success_two_tip);
        tvStepTwoDate = findViewById(R.id.tv_order_pay_success_two_price);
        rlStepTwoInfo = findViewById(R.id.rl_order_pay_success_step_two_info);
        tvStepTwoTip = findViewById(R.id.tv_order_pay_success_step_two_one_tip);
        tvStepTwoPrice = findViewById(R.id.tv_order_pay_success_step_two_one_price);
        tvStepTwoPayHint = findViewById(R.id.tv_order_pay_success_step_two_two_tip);
        tvStepTwoTailPrice = findViewById(R.id.tv_order_pay_success_step_two_two_price);

        llPresellOperation = (LinearLayout) findViewById(R.id.ll_activity_order_pay_success);
        rlOrderSuccessLayout = findViewById(R.id.rl_order_success_view);
        // The fully paid success layout starts hidden. payStepInfo shows it only when the order
        // status is 3 and the presale type check does not match.
        rlOrderSuccessLayout.setVisibility(View.GONE);
        llCommonInfo = (LinearLayout) findViewById(R.id.rl_order_pay_success_head_info);
        tvCommonPrice = (QanelasSoftTextView) findViewById(R.id.tv_order_pay_success_common_price);
        tvCommonHint = (TextView) findViewById(R.id.tv_order_pay_success_common_hint);

        tvPayScuccessFinishBtn = (TextView) findViewById(R.id.tv_pay_success_finish_btn);

        llGrouponPayMain = findViewById(R.id.ll_xesmall_order_groupon_pay_succ_main);
        // The groupon section starts hidden and only the groupon branch of initData shows it, so
        // the other two layouts never display the invite pager area.
        llGrouponPayMain.setVisibility(View.GONE);
        llGrouponPayContainer = findViewById(R.id.ll_xesmall_order_groupon_pay_succ_container);
        vGrouponToOrderList = findViewById(R.id.tv_xesmall_order_pay_succ_go_order);
        vGrouponToCourse = findViewById(R.id.tv_xesmall_order_pay_succ_go_course);

        relativeLayoutAddQQ = (RelativeLayout) findViewById(R.id.rl_activity_order_pay_success_addqq);
        tvQQDesc = (TextView) findViewById(R.id.tv_activity_order_pay_success_qqgroupsdesc);
        tvQQNum = (TextView) findViewById(R.id.tv_activity_order_pay_success_qqnum);
        btnAddGroup = (Button) findViewById(R.id.btn_activity_order_pay_success_add_plusgroup);

        relativeLayoutWeixinGroup = (RelativeLayout) findViewById(R.id.rl_activity_order_pay_success_addwexin);
        tvWeixinDesc = (TextView) findViewById(R.id.tv_activity_order_pay_success_weixindesc);
        tvWeixinNum = (TextView) findViewById(R.id.tv_activity_order_pay_success_weixinnum);
        btnWeixinCopy = (Button) findViewById(R.id.btn_activity_order_pay_success_copy);

        orderGiftInfoView = (OrderGiftInfoView) findViewById(R.id.ogiv_gift_info_view);
        llGiveLayout = findViewById(R.id.ll_pay_success_give);
        tvGiveTime = (TextView) findViewById(R.id.tv_pay_success_give_time);
        tvGiveTips = (TextView) findViewById(R.id.tv_pay_success_give_tips);

        ivActivity = (ImageView) findViewById(R.id.iv_order_pay_success_head_info_course_share_hint);
        llRedLine = (LinearLayout) findViewById(R.id.ll_order_pay_success_head_info_course_red_line);
        mRefreshListView = (RecyclerView) findViewById(R.id.rv_products_recommend_course);
        LinearLayoutManager LinearLayoutManager =
                new LinearLayoutManager(mContext);
        // LinearLayout.VERTICAL and the RecyclerView vertical orientation share the value 1, so
        // this gives a vertical list even though the constant comes from LinearLayout.
        LinearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRefreshListView.setLayoutManager(LinearLayoutManager);
        // The adapter starts empty. fillListCourse fills it later, either from the course list
        // embedded in the entity or from the asynchronous recommend request.
        recommendListAdapter = new RecommendListAdapter(mContext);
        mRefreshListView.setAdapter(recommendListAdapter);
        civOrderRenew = findViewById(R.id.civ_order_renew_activity);
    }

    private void initData(){
        // openOrderPaySuccessActivity writes both extras under these keys. If the entity is
        // missing, mOrderSuccessEntity stays null: every layout branch and setOrderRenew are
        // skipped, but the pay-success broadcast and the show log below still run.
        mOrderSuccessEntity = (OrderSuccessEntity) getIntent().getSerializableExtra("orderSuccessEntity");
        whereFrom = getIntent().getStringExtra("whereFrom");
        mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        if(mOrderSuccessEntity != null){
            OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
            // 判断是否显示次卡
            if(mOrderSuccessEntity.isTimesCard()){
                vNoBackLayout.setVisibility(View.VISIBLE);
                vBackLayout.setVisibility(View.GONE);
                OrderTimeCardEntity timeCard= null;

                if(orderInfoEntity != null){
                    timeCard = orderInfoEntity.getTimeCard();
                }
                // The last argument is the card's tag, or "" when the order info or its time card
                // is absent, so the event is always sent with a non-null tag.
                UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this,
                        getString(R.string.xesmall_1015001),whereFrom,mOrderSuccessEntity.getProductId(),timeCard!=null?timeCard.getTimeCardTag():"");
                // From here on onKeyDown swallows the back key, so the user can leave this panel
                // only through its two actions.
                interceptorKeyBack = true;
                // 显示次卡样式
                ProductExchangeSuccessHandle exchangeSuccessHandle = new ProductExchangeSuccessHandle(vNoBackLayout);
                exchangeSuccessHandle.setTitle(getString(R.string.xesmall_product_buy_success_title));
                exchangeSuccessHandle.setSuccessDesc(getString(R.string.xesmall_product_buy_success_title));
                exchangeSuccessHandle.setSuccessTip(getString(R.string.xesmall_times_card_brought_success_tip));
                exchangeSuccessHandle.setActionLeftText(getString(R.string.xesmall_times_card_scan));
                exchangeSuccessHandle.setActionRightText(getString(R.string.xesmall_times_card_exchange_course));
                exchangeSuccessHandle.setActionLeftListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Opens the times-card list module and then closes this page, so going
                        // back from that module does not return here.
                        EvriRexRouter.startModule("/MyTimesCard/xrsmodule");
                        finish();
                        UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this,
                                getString(R.string.xesmall_1015002));
                    }
                });
                // The captured time card is copied to a final local so that the anonymous listener
                // below can read it.
                final OrderTimeCardEntity finalTimeCard = timeCard;
                exchangeSuccessHandle.setActionRightListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // When the order has no time card this listener does nothing. Because the
                        // back key is blocked, the left action is then the only way out of the
                        // page.
                        if(finalTimeCard!=null){
                            String path = FunnelMallLoger.getInstance().getPath();
                            String url = finalTimeCard.getLiteracyListUrl();

                            // The funnel path is appended only when it ends with "purchaseSuccess"
                            // and the URL is not empty. A URL without a query gets "?literpath1="
                            // plus the path, and a URL that already has "?" gets "&literpath1="
                            // plus the path. An empty path, any other suffix or an empty URL
                            // leaves the URL unchanged.
                            if(!TextUtils.isEmpty(path) && path.endsWith("purchaseSuccess") && !TextUtils.isEmpty(url)){
                                if(!url.contains("?")){
                                    url+="?";
                                }else {
                                    url+="&";
                                }
                                url+="literpath1="+path;
                            }
                            OtherModuleEnter.startBrowser(OrderPaySuccessActivity.this, url);
                            finish();
                            UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this,
                                    getString(R.string.xesmall_1015003));
                        }
                    }
                });

            }else if(mOrderSuccessEntity.isGroupon()){
                vBackLayout.setVisibility(View.VISIBLE);
                llGrouponPayMain.setVisibility(View.VISIBLE);
                mTitleLayout.setVisibility(View.VISIBLE);

                // This is null when the entity has no groupon info. In that case the groupon id
                // and order number are not set and the pager is built with a null entity.
                OrderDetailGrouponEntity orderDetailGrouponEntity = createOrderDetailGrouponEntity();
                if(orderDetailGrouponEntity != null){
                    orderDetailGrouponEntity.setGrouponId(mOrderSuccessEntity.getGrouponId());
                    orderDetailGrouponEntity.setOrderNum(getOrderNum());
                }

                // Clears the container and frees any earlier pager before a new one is added, so
                // running this branch again neither stacks two pager views nor keeps the old pager
                // alive.
                llGrouponPayContainer.removeAllViews();

                if(grouponInvitePager != null){
                    grouponInvitePager.freePager();
                }

                //如果是团长，上报这个订单到app
                if(orderDetailGrouponEntity!=null) {
                    // Only a group master's order is reported through PaySuccessBll, and it is
                    // keyed by the order number copied onto the entity just above.
                    if (orderDetailGrouponEntity.isGroupMaster()) {
                        PaySuccessBll paySuccessBll = new PaySuccessBll(this);
                        paySuccessBll.postCreateAppUserOrderRelation(orderDetailGrouponEntity.getOrderNum());
                    }
                }

                // The pager gets the course id string from getCourseId, which is "" when the
                // entity has no course ids. Its root view becomes the only child of the cleared
                // container.
                grouponInvitePager = new CourseDetailGrouponInviteNewPager(OrderPaySuccessActivity.this,
                        orderDetailGrouponEntity, getCourseId(),null, null,1);
                llGrouponPayContainer.addView(grouponInvitePager.getRootView());
                // The groupon layout gets the contact, advert, gift and recommended-course
                // sections but no presale step info, then logs its groupon exposure.
                fillBottomDataRecommend();
                buryShowGroupon();
            }else{
                vBackLayout.setVisibility(View.VISIBLE);
                // 分状态显示布局
                payStepInfo();
                fillData();

                AppBll.getInstance().requestOppoUmsdata(3);
                // 刷新课程列表
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("",""));
                Intent intent = new Intent();
                intent.setAction("refreshadvertisementlist");
                sendBroadcast(intent);
                // The mini event carries the order number only when order info exists. Without it
                // nothing is posted, while the course refresh event and the advert broadcast above
                // still go out.
                if(orderInfoEntity != null){
                    String orderNumber = orderInfoEntity.getOrderNumber();
                    EventBus.getDefault().post(new MiniEvent("OrderPaySuccess",orderNumber,"",""));
                }
                fillBottomDataRecommend();
            }
            // Runs for all three branches. It needs mOrderSuccessEntity to be non-null, which this
            // enclosing block guarantees, because setOrderRenew does not check it.
            setOrderRenew();
        }
        // 广播通知支付成功
        Intent intent = new Intent(XesPaySuccessReceiver.PAY_SUCCESS_ACTION);
        // setPackage limits delivery to receivers inside this app. A copy of the intent is
        // broadcast, and it is sent even when no entity arrived.
        intent.setPackage(getPackageName());
        mContext.sendBroadcast(new Intent(intent));


        // Logged last so that it sees the entity and course list read above. A null entity still
        // sends the event, with empty values and flag "0".
        umsShowLog();
    }

    private void setOrderRenew()
    {
        final OrderRenewPosterEntity orderRenewPosterEntity = mOrderSuccessEntity.getOrderRenewPosterEntity();
        // With no poster, or an empty show image, the view is hidden and no click listener is set,
        // so nothing on the page can start a renewal share.
        if (orderRenewPosterEntity == null || TextUtils.isEmpty(orderRenewPosterEntity.getShowImg())) {
            civOrderRenew.setVisibility(View.GONE);
            return;
        }
        civOrderRenew.setVisibility(View.VISIBLE);
        // The view is shown before the load starts. The load callback hides it again on failure,
        // and the exposure bury fires only after a successful load.
        ImageLoader.with(OrderPaySuccessActivity.this)
                .load(orderRenewPosterEntity.getShowImg())
                .into(civOrderRenew, new SingleConfig.BitmapListener()
                {
                    @Override
                    public void onSuccess(Drawable drawable)
                    {
                        civOrderRenew.setVisibility(View.VISIBLE);
                        BuryUtil.show(R.string.show_02_45_007, getCourseId(), "", "", getOrderNum());
                    }

                    @Override
                    public void onFail()
                    {
                        civOrderRenew.setVisibility(View.GONE);
                    }
                });

        civOrderRenew.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The advert id here comes from getBuryAdvertId, which stays "" until an advert
                // response has set umsEntity.
                BuryUtil.click(R.string.click_02_45_007, getCourseId(), "", getBuryAdvertId(), "",getOrderNum());
                handleRenewShareClick(orderRenewPosterEntity);
            }
        });

    }

    private void fillBottomDataRecommend(){
        // Fills the QQ or WeChat contact row right away. The advert request is asynchronous and
        // fills ivActivity later through setAdvertInfo.
        addQQGroup();
        getAdvert();

        // The gift view is bound straight from the entity. This method is reached only from
        // initData's non-null block, so the entity is present.
        orderGiftInfoView.onBind(mOrderSuccessEntity);

        // The give block starts hidden and is shown when either text exists. The time row also
        // needs a stuCourseId, because tapping it passes that id to checkIsCanChange.
        llGiveLayout.setVisibility(View.GONE);
        if(mOrderSuccessEntity != null){
            //赠送课程兑换时间
            String changeTimeText = mOrderSuccessEntity.getChangeTimeText();
            String stuCourseId = mOrderSuccessEntity.getStuCourseId();
            if(!TextUtils.isEmpty(changeTimeText) && !TextUtils.isEmpty(stuCourseId)){
                llGiveLayout.setVisibility(View.VISIBLE);
                tvGiveTime.setVisibility(View.VISIBLE);
                tvGiveTime.setText(changeTimeText);
            }else{
                tvGiveTime.setVisibility(View.GONE);
            }
            //赠送课程内容
            String giveCoursePrimaryText = mOrderSuccessEntity.getGiveCoursePrimaryText();
            if(!TextUtils.isEmpty(giveCoursePrimaryText)){
                llGiveLayout.setVisibility(View.VISIBLE);
                tvGiveTips.setText(giveCoursePrimaryText);
            }else{
                tvGiveTips.setText("");
            }
            // The give exposure bury fires only when at least one of the two texts made the block
            // visible.
            if(llGiveLayout.getVisibility()==View.VISIBLE){
                XrsBury.showBury(getResources().getString(R.string.course_show_02_34_001),getCourseId() ,
                        mOrderSuccessEntity.getProductId(),mOrderSuccessEntity.getGiveCourseId(),mOrderSuccessEntity.getGiveCourseType());
            }

            List<CourseListItemEntity> courseList = mOrderSuccessEntity.getCourseList();
            // A non-empty course list inside the entity is used directly. Otherwise recommended
            // courses are fetched by the entity's grades and course ids.
            if(courseList != null && courseList.size() > 0){
                fillListCourse(courseList);
            }else{
                requestRecommendCourse();
            }
        }
    }

    private OrderDetailGrouponEntity createOrderDetailGrouponEntity(){
        // Returns null when the entity or its groupon info is missing. The groupon branch in
        // initData accepts null and passes it on to the pager.
        if(mOrderSuccessEntity==null){
            return null;
        }
        OrderGrouponInfoEntity grouponInfo = mOrderSuccessEntity.getGrouponInfo();
        if(grouponInfo == null){
            return null;
        }
        OrderDetailGrouponEntity grouponEntity = new OrderDetailGrouponEntity();
        List<OrderGrouponInfoEntity.UserInfoEntity> userInfo = grouponInfo.getUserInfo();

        if(userInfo != null){
            List<OrderDetailGrouponEntity.StuInfo> stuInfos = new ArrayList<>();
            // Null user entries are skipped, so stuInfos can be shorter than userInfo. A null
            // userInfo list leaves the student list unset rather than empty.
            for(int i = 0;i < userInfo.size();i++){
                OrderGrouponInfoEntity.UserInfoEntity orderUserInfoEntity = userInfo.get(i);
                if(orderUserInfoEntity != null){
                    OrderDetailGrouponEntity.StuInfo stuInfo = new OrderDetailGrouponEntity.StuInfo();
                    // The master flag is true only when the integer is exactly 1. Any other value,
                    // including 0, counts as a regular member.
                    stuInfo.setGroupMaster(orderUserInfoEntity.getIsGroupMaster()==1);
                    stuInfo.setName(orderUserInfoEntity.getName());
                    stuInfo.setStuId(orderUserInfoEntity.getStuId());
                    stuInfo.setAvatarPath(orderUserInfoEntity.getAvatarPath());
                    stuInfos.add(stuInfo);
                }
            }
            grouponEntity.setStuInfos(stuInfos);
        }

        OrderGrouponInfoEntity.OrderGrouponDetailEntity grouponDetail = grouponInfo.getGrouponDetail();
        if(grouponDetail != null){
            grouponEntity.setGrouponOrderNum(grouponDetail.getGrouponOrderNum());
            // The detail's end time is stored unchanged through setTimeDiff. Status, remaining
            // count, group size and type are copied as they are, and the master flag uses the same
            // ==1 rule as the user entries.
            grouponEntity.setTimeDiff(grouponDetail.getEndTime());
            grouponEntity.setGroupOnStatusId(grouponDetail.getStatus());
            grouponEntity.setRemainingNum(grouponDetail.getRemainingNum());
            grouponEntity.setGrouponNum(grouponDetail.getGrouponNum());
            grouponEntity.setGrouponType(grouponDetail.getGrouponProType());
            grouponEntity.setGrouponMaster(grouponDetail.getIsGroupMaster()==1);
        }
        return grouponEntity;
    }

    /** 统计 页面展现 */
    private void umsShowLog(){
        // All values default to "" and the order flag to "0". A present entity switches the flag
        // to "1", even when its grades, subjects and course ids are empty.
        String grades = "";
        String courseIds = "";
        String subjects = "";
        String courseIdList = "";
        String orderFlag = "0";
        if(mOrderSuccessEntity != null){
            grades = mOrderSuccessEntity.getGrades();
            courseIds = mOrderSuccessEntity.getCourseIds();
            subjects = mOrderSuccessEntity.getSubjects();
            List<CourseListItemEntity> courseList = mOrderSuccessEntity.getCourseList();
            if(courseList != null && courseList.size() > 0){
                courseIdList = "";
                // Example: for a course list A, null, C, i=0 adds "A", i=1 is skipped and i=2 adds
                // ",C", which gives "A,C".
                for(int i = 0;i < courseList.size();i++){
                    CourseListItemEntity courseListItemEntity = courseList.get(i);
                    if(courseListItemEntity != null){
                        if(i!=0){
                            courseIdList +=",";
                        }
                        courseIdList += courseListItemEntity.getCourseId();
                    }
                }
            }
            orderFlag = "1";
        }
        // Each value is sent as "" when it is null or empty, and the funnel path is read again
        // from FunnelMallLoger at send time.
        UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this, getResources().getString(
                R.string.xesmall_1005010), TextUtils.isEmpty(grades) ? "" : grades,
                TextUtils.isEmpty(subjects) ? "" : subjects, TextUtils.isEmpty(courseIds) ? "" : courseIds, orderFlag,
                TextUtils.isEmpty(courseIdList) ? "":courseIdList, FunnelMallLoger.getInstance()
                        .getFunelId(), TextUtils.isEmpty(FunnelMallLoger.getInstance()
                        .getPath()) ? "" : FunnelMallLoger.getInstance().getPath(),
                FunnelMallLoger.FUNNEL_FLAG);
    }

    private void initLinstener(){
        /** 点击跳转 */
        ivActivity.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                        getResources().getString(R.string.xesmall_1005003));
                // A tap before an advert has loaded, or on an advert with an empty action URL,
                // only logs event 1005003 and opens nothing.
                if(advertisementDetailEntity != null && !TextUtils.isEmpty(advertisementDetailEntity.getActionUrl())){
                    String target = advertisementDetailEntity.getActionUrl();
                    AdvertUmsManager.umsAgent(mContext, "click", umsEntity);
                    // The "http" prefix also matches "https", so both open the in-app browser. Any
                    // other target is parsed as a URI and routed through JumpBll with the
                    // application context.
                    if(target.startsWith("http")){
                        // 加载H5页面
                        BrowserActivity.openBrowser(mContext, advertisementDetailEntity.getActionUrl(), true, "inviteFriends");
                    }else{
                        // 以jumpapp形式跳转
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(target));
                    }
                    buryClickAdv(umsEntity);
                }
            }
        });

        vGrouponToOrderList.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(mOrderSuccessEntity!=null){
                    String orderNumber = getOrderNum();
                    // Opens the order detail for this order number with request code 0. A null
                    // entity makes the tap do nothing at all.
                    OrderListDetailActivity.intentToForResult(OrderPaySuccessActivity.this, orderNumber,
                            0);
                    UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                            mContext.getResources().getString(
                            R.string.xesmall_1005008));
                }
            }
        });

        vGrouponToCourse.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Reuses the discovery handler, which logs its own events, opens the home course
                // tab and finishes this page before the extra 1005009 event is logged.
                onGoToDiscoveryClick(v);
                UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                        mContext.getResources().getString(
                        R.string.xesmall_1005009));
            }
        });

        tvPayScuccessFinishBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        tvGiveTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Both guards mirror the condition that makes the time row visible: an entity must
                // be present and it must have a stuCourseId.
                if(mOrderSuccessEntity == null){
                    return;
                }
                String stuCourseId = mOrderSuccessEntity.getStuCourseId();
                if(TextUtils.isEmpty(stuCourseId)){
                    return;
                }

                // The exchange check is asynchronous, so the click bury below is sent immediately
                // and does not wait for the check's result.
                checkIsCanChange(stuCourseId);

                String productIds = mOrderSuccessEntity.getCourseIds();
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_37_001),
                        productIds, mOrderSuccessEntity.getProductId(),mOrderSuccessEntity.getGiveCourseId(),mOrderSuccessEntity.getGiveCourseType());
            }
        });

        // One Message object is posted with what 1001, then its what is changed to 1002 and the
        // same object is posted again.
        Message msg = Message.obtain();
        msg.what = 1001;
        EventBus.getDefault().post(msg);
        msg.what = 1002;
        EventBus.getDefault().post(msg);
    }

    private void fillListCourse(List<CourseListItemEntity> courseList){
        // The list and red line are hidden first, so a null list, for example from the recommend
        // callback, leaves both hidden.
        llRedLine.setVisibility(View.GONE);
        mRefreshListView.setVisibility(View.GONE);
        if(courseList == null){
            return;
        }
        llRedLine.setVisibility(View.VISIBLE);
        mRefreshListView.setVisibility(View.VISIBLE);
        recommendListAdapter.addListEntity(courseList);
        recommendListAdapter.setOnItemClickListener(new OnItemClickListener<CourseListItemEntity>(){
            @Override
            public void onItemClick(View view, int position, CourseListItemEntity courseListItemEntity){

                // The class id is sent as "" when the item has no class info, and the source is
                // given as "OrderPaySuccessActivity".
                ClassInfo classInfo = courseListItemEntity.getClassInfo();
                CourseDetailMallActivity.intentTo(OrderPaySuccessActivity.this.mContext,
                        courseListItemEntity.getCourseId(), "",
                        classInfo == null ? "" : classInfo.getId(), "OrderPaySuccessActivity");
                List<OrderFilterItemEntity> lstSubjects = courseListItemEntity.getSubjects();
                String subjectId = "";
                // Only the first subject and the first grade of the tapped item are reported.
                // Missing or empty lists send "".
                if(lstSubjects != null && lstSubjects.size() > 0){
                    subjectId = lstSubjects.get(0).getId();
                }
                List<OrderFilterItemEntity> lstGrades = courseListItemEntity.getGrades();
                String gradeId = "";
                if(lstGrades != null && lstGrades.size() > 0){
                    gradeId = lstGrades.get(0).getId();
                }
                // The analytics event gets position + 1 while BuryUtil gets the raw position, so
                // the first item is reported as 1 and 0 respectively.
                UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                        getResources().getString(R.string.xesmall_1005006), position + 1,
                        courseListItemEntity.getCourseId(), gradeId, subjectId, FunnelMallLoger.getInstance()
                                .getFunelId(), FunnelMallLoger.getInstance()
                                .getPath(), FunnelMallLoger.FUNNEL_FLAG);
                BuryUtil.click(R.string.xesmall_click_02_09_003,
                        getOrderNum(), getCourseId(), getGradeId(), getSubjectId(), "", "","",
                        courseListItemEntity.getCourseId(), position, getCourseType());
            }
        });

        recommendListAdapter.setOnItemBuryShowListener(new OnItemBuryShowListener<CourseListItemEntity>(){

            @Override
            public void onItemBuryShow(CourseListItemEntity courseListItemEntity, int position){
                if(courseListItemEntity==null){
                    return;
                }
                BuryUtil.show(R.string.xesmall_show_02_09_001, getCourseId(),
                        getGradeId(), getSubjectId(), courseListItemEntity.getCourseId(), position, "", getCourseType());
            }
        });
    }

    public void fillData(){
        // The presale operation block is hidden only when the page was opened from
        // "LectureLiveVideoActivity". Any other source, including null, shows it.
        if("LectureLiveVideoActivity".equals(whereFrom)){
            llPresellOperation.setVisibility(View.GONE);
        }else{
            llPresellOperation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This public method takes a View, the signature Android requires for a click handler named in
     * a layout's onClick attribute.
     */
    public void onGoToStudyCenterClick(View v){
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                R.string.xesmall_1005001), getOrderNum());
        if(mOrderSuccessEntity != null){
            String stuCouId = mOrderSuccessEntity.getStuCourseId();
            int isComboCourse = mOrderSuccessEntity.getCategory();
            // The plan list opens only for a category 1 order with a stuCourseId and no repeat tap
            // within 800 ms. A fast repeat tap falls through to the study center. Either way the
            // page then finishes.
            if(isComboCourse == 1 && !TextUtils.isEmpty(stuCouId) && !InputEventUtils.isRepeatClick(v, 800)){
                Bundle mBundle = new Bundle();
                mBundle.putString("stuCouId", stuCouId);
                mBundle.putString("code", "2");
                EvriRexRouter.startModule(mContext, "/study/planList/xrsmodule", mBundle);
            }else{
                intentStudyCenter();
            }
        }else{
            intentStudyCenter();
        }
        finish();
    }

    private void intentStudyCenter(){
        // 课程中心tab名
        String tab = ReflexCenter.getStaticStringField(
                "com.evrirex.parentsmeeting.module.home.HomeActivity",
                "TAB_TAG_STUDY");
        Bundle bundle = new Bundle();
        bundle.putString("currentTab", "course");
        bundle.putString("tabTip", tab);
        EvriRexRouter.startModule(mContext, "/home/Home", bundle);
    }

    /** 立即购课 */
    public void onGoToDiscoveryClick(View v){
        buryClickGoCourse();
        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                getResources().getString(R.string.xesmall_1005002));
        // Calls HomeActivity.openHomeActivity(Context, String) by reflection, passing the value of
        // its TAB_TAG_SEL_COURSE field, and then finishes this page.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity",
                new Class[]{Context.class, String.class}, new Object[]{mContext, ReflexCenter.getStaticStringField(
                        "com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")});
        finish();
    }

    /** 我的订单 */
    public void onGoToOderDetailClick(View v){
        buryClickScanCourse();
        // Opens the order list after logging the scan click, then finishes, so this screen is not
        // left in the back stack.
        OrderListActivity.intentTo(mContext);
        finish();
    }

    /**
     * The entity is put as a Serializable extra. The keys "orderSuccessEntity" and "whereFrom"
     * must stay identical to the ones initData reads.
     */
    public static void openOrderPaySuccessActivity(Context context, OrderSuccessEntity orderSuccessEntity, String whereFrom){
        Intent intent = new Intent(context, OrderPaySuccessActivity.class);
        intent.putExtra("orderSuccessEntity", orderSuccessEntity);
        intent.putExtra("whereFrom", whereFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The static callback points to an anonymous object that holds this activity. Clearing it
        // stops DrawQrCodeHelper from keeping the destroyed activity or calling back into it.
        DrawQrCodeHelper.posterCallback = null;
        // Matches the register call in onCreate, so this instance receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if(grouponInvitePager != null){
            grouponInvitePager.freePager();
            grouponInvitePager = null;
        }
    }

    private void addQQGroup(){
        // Both rows are hidden first and at most one is shown. A QQ group on the entity takes
        // precedence over the counselor's WeChat id.
        relativeLayoutAddQQ.setVisibility(View.GONE);
        relativeLayoutWeixinGroup.setVisibility(View.GONE);
        if(mOrderSuccessEntity != null){
            final OrderQQGroupEntity qqGroup = mOrderSuccessEntity.getQQGroup();
            if(qqGroup != null){
                relativeLayoutAddQQ.setVisibility(View.VISIBLE);
                tvQQNum.setText(qqGroup.getQQNum());
                btnAddGroup.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                                getResources().getString(R.string.xesmall_1005004));
                        joinQQGroup(qqGroup.getAndroidKey());
                    }
                });
            }else{
                OrderCounselorEntity counselorEntity = mOrderSuccessEntity.getCounselor();
                if(counselorEntity != null){
                    String weiXinNum = counselorEntity.getWechatId();
                    // A counselor without a WeChat id leaves both rows hidden.
                    if(!TextUtils.isEmpty(weiXinNum)){
                        relativeLayoutWeixinGroup.setVisibility(View.VISIBLE);
                        tvWeixinNum.setText(weiXinNum);
                        btnWeixinCopy.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this.mContext,
                                        getResources()
                                                .getString(R.string.xesmall_1005005));
                                ClipboardManager clipboard = (ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the displayed WeChat id, trimmed, rather than reading it
                                // from the entity again.
                                clipboard.setText(tvWeixinNum.getText().toString().trim());
                                XESToastUtils.showToast(mContext, "复制成功");
                            }
                        });
                    }
                }

            }
        }

    }

    public boolean joinQQGroup(String key){
        try{
            Intent intent = new Intent();
            // The group key is appended to a fixed deep-link prefix and used as is.
            intent.setData(Uri.parse(
                    "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                            + key));
            // startActivity throws when no installed app handles the URI. The catch then shows a
            // toast and returns false. The caller here ignores the return value.
            startActivity(intent);
            return true;
        }catch(Exception e){
            // 未安装手Q或安装的版本不支持
            XESToastUtils.showToast(mContext, "没有安装QQ，请安装！");
            return false;
        }
    }

    /** 获取推荐课 */
    private void requestRecommendCourse(){
        if(mOrderSuccessEntity == null){
            return;
        }
        CourseDetailBll courseDetailBll = new CourseDetailBll(OrderPaySuccessActivity.this.mContext);
        courseDetailBll.getRecommendCourse(mOrderSuccessEntity.getGrades(),
                mOrderSuccessEntity.getCourseIds(), new AbstractBusinessDataCallBack(){
                    @Override
                    public void onDataSucess(Object... objData){
                        // The first callback element is cast to the course list. fillListCourse
                        // tolerates a null list by keeping the section hidden.
                        List<CourseListItemEntity> lstData = (List<CourseListItemEntity>) objData[0];
                        fillListCourse(lstData);
                    }

                });
    }

    /** 检查学生学科是否为空,学科正常的话跳入 */
    private void checkIsCanChange(String stuCourseId){
        // The load entity ties the loading and error states to rl_drop_course_content and uses the
        // study-center error and empty tips.
        DataLoadEntity loadEntity = new DataLoadEntity(R.id.rl_drop_course_content,
                1).setWebErrorTip(
                R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        OrderDetailBll orderDetailBll = new OrderDetailBll(mContext);
        orderDetailBll.getCheckStuOrderCourses(100, 100,
                stuCourseId, loadEntity, new AbstractBusinessDataCallBack(){
                    @Override
                    public void onDataSucess(Object... objData){
                        // The result entity is read from the second callback element. A missing
                        // entity or missing sameOutlineCourse shows the default no-course toast.
                        OrderChooseServiceEntity getCheckStuOrderCoursesEntity = (OrderChooseServiceEntity) objData[1];
                        if(getCheckStuOrderCoursesEntity != null && getCheckStuOrderCoursesEntity.sameOutlineCourse != null){
                            // Status 1 opens the adjust activity by reflection with this activity
                            // and the stuCourseId. Any other status shows the server's status
                            // name, or the default text when that is empty.
                            if(getCheckStuOrderCoursesEntity.sameOutlineCourse.status == 1){
                                ReflexCenter.invokeMethodWithParams(
                                        "com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustSameOutlineCourseActivity",
                                        "intentTo", new Class[]{Activity.class, String.class},
                                        new Object[]{OrderPaySuccessActivity.this, stuCourseId});
                            }else{
                                String des = getCheckStuOrderCoursesEntity.sameOutlineCourse.statusName;
                                XESToastUtils.showToast(TextUtils.isEmpty(des) ? getString(R.string.text_order_change_no_course) : des);
                            }
                        }else{
                            XESToastUtils.showToast(getString(R.string.text_order_change_no_course));
                        }
                    }
                });
    }

    // region 请求数据

    /** 请求广告数据 */
    private void getAdvert(){
        // The request is made only when the entity says to show an advert. Its result reaches the
        // page only through setAdvertInfo.
        if(mOrderSuccessEntity!=null && mOrderSuccessEntity.showAdvert()) {
            InfoEntity infoEntity = new InfoEntity();
            infoEntity.setCourse_type_id(mOrderSuccessEntity.getCoursePattern());
            infoEntity.setCourse_id(mOrderSuccessEntity.getCourseIds());
            mAdvertmanagerBusiness.getAdvert(12,
                    infoEntity,
                    new AbstractBusinessDataCallBack(){
                        @Override
                        public void onDataSucess(Object... objData){
                            AdvertEntity entity = (AdvertEntity) objData[0];
                            setAdvertInfo(entity);
                        }
                    });
        }
    }

    private void setAdvertInfo(AdvertEntity advertisementEntity){
        // A null or empty response returns without touching ivActivity, so the image keeps its
        // layout default visibility.
        if(advertisementEntity == null || advertisementEntity.getDetailList() == null
                || advertisementEntity.getDetailList().size() == 0){
            return;
        }
        // Only the first detail entry is used. It is stored in a field because the ivActivity
        // click handler reads its action URL.
        advertisementDetailEntity = (AdvertDetailEntity) advertisementEntity.getDetailList().get(0);
        if(advertisementDetailEntity == null || TextUtils.isEmpty(advertisementDetailEntity.getImageUrl())){
            ivActivity.setVisibility(View.GONE);
            return;
        }
        umsEntity = advertisementEntity.getAdvertUmsEntity();
        ivActivity.setVisibility(View.VISIBLE);

        float imgWidth = advertisementDetailEntity.getWidth();
        float imgHeight = advertisementDetailEntity.getHeight();
        logger.d("OrderPaySuccess ImageWidth = " + imgWidth + ", ImageHeight = " + imgHeight);

        if(imgWidth != 0.0f && imgHeight != 0.0f){
            // The image width is the screen width less 32dp, and the height keeps the advert's
            // aspect ratio. Example: 1080px screen at density 3 gives 1080 − 96 = 984; a 750×300
            // advert then gets 300 × 984/750 = 393.6, stored as 393. A zero width or height skips
            // resizing.
            float ivActivityWidth = (float) ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 32.0f);
            float ivActivityHeight = imgHeight * (ivActivityWidth / imgWidth);

            ViewGroup.LayoutParams lp = ivActivity.getLayoutParams();
            if(lp == null){
                lp = new ViewGroup.LayoutParams((int) ivActivityWidth, (int) ivActivityHeight);
            }else{
                lp.height = (int) ivActivityHeight;
                lp.width = (int) ivActivityWidth;
            }
            ivActivity.setLayoutParams(lp);
            logger.d("OrderPaySuccess ivActivityWidth = " + ivActivityWidth + ", ivActivityHeight = "
                    + ivActivityHeight);
        }

        // A failed load shows the bundled bg_order_success_activity drawable in place of the
        // advert.
        ImageLoader.with(mContext).load(advertisementDetailEntity.getImageUrl())
                .error(R.drawable.bg_order_success_activity)
                .into(ivActivity);

        // The ad and material ids are turned into strings on the shared umsEntity before the
        // exposure is logged, so later click and page burys send the same ids.
        umsEntity.setAd_id("" + advertisementDetailEntity.getId());
        umsEntity.setMaterial_id("" + advertisementDetailEntity.getImageId());
        AdvertUmsManager.umsAgent(mContext, "exposure", umsEntity);
        buryShowAdv();
    }

    /**
     * Returns "" until an advert response has set umsEntity.
     */
    private String getBuryAdvertId(){
        String  adId ="";
        if(umsEntity != null){
            adId = umsEntity.getAd_id();
        }
        return adId;
    }

    // endregion

    @Override
    protected void onResume(){
        super.onResume();
        // Times-card orders skip the back-show funnel log. A null entity still logs it.
        if(mOrderSuccessEntity == null || !mOrderSuccessEntity.isTimesCard()){
            FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_PAYSUCCESS);
        }

        buryPageStart();
    }

    @Override
    protected void onPause(){
        super.onPause();
        buryPageEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the back key is consumed, and only after the times-card branch set the flag. Every
        // other key goes to the default handling.
        if(KeyEvent.KEYCODE_BACK == keyCode){//确定按下退出键
            if(interceptorKeyBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void payStepInfo(){
        // All three panels are hidden first, so at most one is shown. Any combination of type and
        // status not matched below leaves all of them hidden.
        llCommonInfo.setVisibility(View.GONE);
        rlStepOneInfo.setVisibility(View.GONE);
        rlStepTwoInfo.setVisibility(View.GONE);
        if(mOrderSuccessEntity == null){
            return;
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if(orderInfoEntity == null){
            return;
        }
        int type = orderInfoEntity.getType();
        int status = orderInfoEntity.getStatus();
        // Type 5 with status 3 is tested before plain status 3, otherwise a two-step presale order
        // would fall into the fully paid panel.
        if(type == 5 && status == 3){
            //两步支付
            llPresellLayout.setVisibility(View.VISIBLE);
            rlStepTwoInfo.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
            setStepTwoInfo();

        }else if(status == 6){
            //定金支付
            llPresellLayout.setVisibility(View.VISIBLE);
            rlStepOneInfo.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
            setSetpOneInfo();
        }else if(status == 3){
            //完全付款
            rlOrderSuccessLayout.setVisibility(View.VISIBLE);
            llCommonInfo.setVisibility(View.VISIBLE);
            setCommonInfo();
        }
    }

    private void setCommonInfo(){
        if(mOrderSuccessEntity == null){
            return;
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if(orderInfoEntity == null){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The "¥" sign is drawn at 14dp (the true flag makes the size device-independent), while
        // the price appended after it keeps the view's own text size.
        SpannableString spannableString = new SpannableString("¥");
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(orderInfoEntity.getPrice());
        tvCommonPrice.setText(builder);
        // The hint text is set but the view is hidden, so the text never shows unless its
        // visibility is changed.
        tvCommonHint.setVisibility(View.GONE);
        tvCommonHint.setText("稍后辅导老师会通过电话联系您\n请耐心等待");
    }

    private void setSetpOneInfo(){
        if(mOrderSuccessEntity == null){
            return;
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if(orderInfoEntity == null){
            return;
        }
        OrderPrepaymentEntity prepaymentEntity = orderInfoEntity.getPrepayment();
        if(prepaymentEntity == null){
            return;
        }
        tvStepOneTip.setText("定金支付成功！");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty earnest price leaves the builder empty, so the price view is cleared rather
        // than left with its layout text.
        if(!TextUtils.isEmpty(prepaymentEntity.getEarnestPrice())){
            SpannableString spannableString = new SpannableString("¥");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(prepaymentEntity.getEarnestPrice());
        }
        tvStepOnePrice.setText(builder);
        tvStepTwoPayTip.setText("尾款支付未开始");
        tvStepTwoDate.setText(prepaymentEntity.getFullPaymentEndTime());
    }

    private void setStepTwoInfo(){
        if(mOrderSuccessEntity == null){
            return;
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if(orderInfoEntity == null){
            return;
        }
        OrderPrepaymentEntity prepaymentEntity = orderInfoEntity.getPrepayment();
        if(prepaymentEntity == null){
            return;
        }
        tvStepTwoTip.setText("定金支付成功！");
        if(!TextUtils.isEmpty(prepaymentEntity.getEarnestPrice())){
            // The earnest price is plain text without the smaller sign span, and an empty price
            // leaves the view's existing text. The tail price below uses the spanned format.
            tvStepTwoPrice.setText("¥" + prepaymentEntity.getEarnestPrice());
        }
        tvStepTwoPayHint.setText("尾款支付成功");
        if(!TextUtils.isEmpty(prepaymentEntity.getTailPrice())){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("¥");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(prepaymentEntity.getTailPrice());
            tvStepTwoTailPrice.setText(builder);
        }
    }

    //----------------------------------------埋点录入-------------------------------------------------
    /** 详情页面展示埋点tag */
    void buryPageStart(){
        // invoke fills the comma-joined course ids and positions and returns the same object, so
        // they can be read straight after it.
        final BuryCourseInfo buryCourseInfo = new BuryCourseInfo().invoke();
        String recommendCourseId = buryCourseInfo.getReccourseid();
        String recommendOrderId = buryCourseInfo.getRecorderid();

        // The advert id fields come from getBuryAdvertId once an advert has loaded, and are ""
        // before that. The fixed "12" matches the literal used in the advert burys.
        BuryUtil.pageStartBury(R.string.xesmall_pv_012, getGradeId(), getCourseId(), getSubjectId(), getGradeId(),
                "12", recommendOrderId, recommendCourseId, getCourseType(), umsEntity == null ? "" : getBuryAdvertId(), "0",
                "", umsEntity == null ? "" : getBuryAdvertId(),
                umsEntity == null ? "" : Integer.valueOf(umsEntity.getMaterial_id()), "",
                getGrouponId());
    }

    /** 详情页面消失埋点tag */
    void buryPageEnd(){
        // Here orderFlag holds the joined list positions, not the "0" or "1" flag of umsShowLog.
        // Example: courses A and B give "0,1" and "A,B".
        String courseIdList = "";
        String orderFlag = "";
        if(mOrderSuccessEntity != null){
            List<CourseListItemEntity> courseList = mOrderSuccessEntity.getCourseList();
            if(courseList != null && courseList.size() > 0){
                courseIdList = "";
                orderFlag = "";
                for(int i = 0;i < courseList.size();i++){
                    CourseListItemEntity courseListItemEntity = courseList.get(i);
                    if(courseListItemEntity != null){
                        if(i!=0){
                            courseIdList +=",";
                            orderFlag +=",";
                        }
                        orderFlag += i;
                        courseIdList += courseListItemEntity.getCourseId();
                    }
                }
            }
        }

        BuryUtil.pageEndBury(R.string.xesmall_pv_012, getGradeId(), getCourseId(), getSubjectId(), getGradeId(),
                "12", orderFlag, courseIdList, getCourseType(), umsEntity == null ? "" : getBuryAdvertId(), "0",
                "", umsEntity == null ? "" : getBuryAdvertId(),
                umsEntity == null ? "" : Integer.valueOf(umsEntity.getMaterial_id()), "",
                getGrouponId());
    }

    /**
     * Holds the comma-joined ids and positions of the entity's course list for the page start
     * bury. invoke resets both fields first, so repeated calls do not accumulate.
     */
    private class BuryCourseInfo
    {
        private String reccourseid;
        private String recorderid;

        public String getReccourseid(){
            return reccourseid;
        }

        public String getRecorderid(){
            return recorderid;
        }

        public BuryCourseInfo invoke(){
            reccourseid = "";
            recorderid = "";
            if(mOrderSuccessEntity != null){
                List<CourseListItemEntity> courseList = mOrderSuccessEntity.getCourseList();
                if(courseList != null && courseList.size() > 0){
                    for(int i = 0;i < courseList.size();i++){
                        CourseListItemEntity courseListItemEntity = courseList.get(i);
                        if(courseListItemEntity != null){
                            if(i != 0){
                                reccourseid += ",";
                                recorderid += ",";
                            }
                            recorderid += i;
                            reccourseid += courseListItemEntity.getCourseId();
                        }
                    }
                }
            }
            return this;
        }
    }

    private void buryShowAdv(){
        if(umsEntity == null){
            return;
        }
        // Sends the advert exposure with the dnf and extra maps serialized to JSON. Nothing is
        // sent while umsEntity is null.
        BuryUtil.show(R.string.xesmall_show_02_09_002,
                "12", "0",
                "", umsEntity.getAd_id(), umsEntity.getMaterial_id() + "",
                getCourseId(), getCourseType(), JsonUtil.toJson(umsEntity.getDnf()), JsonUtil.toJson(umsEntity.getExtra()));
    }

    /** 曝光拼团 */
    private void buryShowGroupon(){
        // Uses the course id and groupon id getters, so a missing entity still sends empty
        // strings.
        BuryUtil.show(R.string.xesmall_show_02_10_003,
                getCourseId(), getGrouponId());
    }

    /**
     * These getters return "" when mOrderSuccessEntity is null. A null or empty field is returned as "".
     */
    private String getCourseId(){
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getCourseIds())?"":mOrderSuccessEntity.getCourseIds();
    }
    private String getCourseType(){
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getCourseType())?"":mOrderSuccessEntity.getCourseType();
    }

    private String getGradeId(){
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getGrades())?"":mOrderSuccessEntity.getGrades();
    }

    private String getSubjectId(){
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getSubjects())?"":mOrderSuccessEntity.getSubjects();
    }

    private String getGrouponId(){
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getGrouponId())?"":mOrderSuccessEntity.getGrouponId();
    }

    private void buryClickGoCourse(){
        BuryUtil.click(R.string.xesmall_click_02_09_001, getOrderNum(),
                getCourseId(), getGradeId(), getSubjectId(), "", "", "", getCourseType(), getGrouponId());
    }

    private void buryClickScanCourse(){
        BuryUtil.click(R.string.xesmall_click_02_09_002, getOrderNum(),
                getCourseId(), getGradeId(), getSubjectId(), "", "", "", getCourseType(), getGrouponId());
    }

    private void buryClickAdv(AdvertUmsEntity umsEntity){
        if(umsEntity == null){
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_09_004,
                "12", "0",
                "", umsEntity.getAd_id(), umsEntity.getMaterial_id() +"",
                getCourseId(), getCourseType(), JsonUtil.toJson(umsEntity.getDnf()), JsonUtil.toJson(umsEntity.getExtra()));
    }
    /**
     * Returns "" only when the entity or its order info is missing. Otherwise it returns the order
     * number exactly as stored.
     */
    private String getOrderNum(){
        if(mOrderSuccessEntity==null){
            return "";
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if(orderInfoEntity ==null){
            return "";
        }
        return orderInfoEntity.getOrderNumber();
    }

    //----------------------------------------续报分享-------------------------------------------------

    /** 分享 */
    private void handleRenewShareClick(final OrderRenewPosterEntity entity)
    {
        // An empty poster URL means the poster is drawn locally by DrawQrCodeHelper. Otherwise the
        // server poster is downloaded and shared as an image.
        if (TextUtils.isEmpty(entity.getPosterImgUrl())) {
            shareCustom(entity);
        } else {
            shareServerPost(entity);
        }
    }

    private void shareCustom(final OrderRenewPosterEntity entity)
    {
        final DataLoadEntity mDataLoadEntity = new DataLoadEntity(this);
        // The callback must be assigned before convert, because the helper reports back through
        // this static field. onDestroy resets it to null.
        DrawQrCodeHelper.posterCallback = new DrawQrCodeHelper.PosterCallback()
        {
            @Override
            public void start()
            {
                // start and end post loading events on the same DataLoadEntity, so a spinner is
                // shown while the poster is being drawn.
                BaseActivity.postDataLoadEvent(mDataLoadEntity.beginLoading());
            }

            @Override
            public void shareBitmap(Bitmap bitmap)
            {
                try
                {
                    // An error while saving or sharing is caught and printed here. Clearing the
                    // spinner still depends on the helper calling end.
                    File file = saveImage(bitmap);
                    shareReal(file.getAbsolutePath());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void shareUrl(OrderRenewPosterEntity.ShareInfo shareInfo)
            {
                OrderPaySuccessActivity.this.shareUrl(shareInfo);
            }

            @Override
            public void end()
            {
                BaseActivity.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
            }
        };

        DrawQrCodeHelper.convert(entity);
    }

    private File saveImage(Bitmap bitmap){

        // The file is written under "parentsmeeting/cache_images" and named from the bitmap's
        // hashCode, so the same bitmap object maps to the same file name.
        File fileDirectory = FileUtils.createOrExistsSDCardDirForFile("parentsmeeting"+File.separator+"cache_images" + File.separator);
        File file = new File(fileDirectory, bitmap.hashCode() + ".jpg");
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file;
    }

    private void shareUrl(OrderRenewPosterEntity.ShareInfo shareInfo)
    {
        if (shareInfo == null) {
            return;
        }
        // The share exposure bury is the same one shareReal sends, so link and image shares count
        // under one id.
        BuryUtil.show(R.string.show_02_45_008, getCourseId(), "", "",getOrderNum());
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(shareInfo.getTitle());
        shareEntity.setDescription(shareInfo.getDesc());
        shareEntity.setUrl(shareInfo.getUrl());
        shareEntity.setShareScene(15);
        // The link share uses type 1, and shareReal uses type 2 for an image. Both use scene 15.
        shareEntity.setShareType(1);

        XesShare.openXesShare(this, shareEntity, "YOUR_WECHAT_APP_ID",
                "YOUR_QQ_APP_ID");
    }

    private void shareServerPost(final OrderRenewPosterEntity renewPosterEntity){
        // Loads with the application context rather than the activity. A failed download falls
        // back to sharing the poster's link info, which shareUrl ignores when it is null.
        ImageLoader.with(BaseApplication.getContext())
                .load(renewPosterEntity.getPosterImgUrl())
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Converts the loaded drawable to a bitmap, saves it, and shares the local
                        // file path.
                        File file = saveImage(DrawableHelper.drawable2bitmap(drawable));
                        shareReal(file.getAbsolutePath());
                    }

                    @Override
                    public void onFail() {
                        shareUrl(renewPosterEntity.getShareInfo());
                    }
                });
    }

    private void shareReal(String localPath)
    {
        BuryUtil.show(R.string.show_02_45_008, getCourseId(), "", "",getOrderNum());
        ShareEntity shareEntity = new ShareEntity();
        // Shares the saved local file path as the image, with no title, description or link.
        shareEntity.setImgUrl(localPath);
        shareEntity.setShareScene(15);
        shareEntity.setShareType(2);

        XesShare.openXesShare(this, shareEntity, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
    }
}
