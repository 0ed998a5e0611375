/*
 * Shows the screen that follows a completed payment, built from one OrderSuccessEntity read from
 * the launching intent. initData picks one of three layouts: a times-card exchange view, a
 * group-buy invite pager, or the regular view, which splits further into presale phase one,
 * presale phase two and ordinary payment by order type and status. The group-buy and regular
 * layouts then fill shared sections: contact group, advert banner, recommended courses and survey
 * content. All three fill the coupon list and the renewal poster, and other modules are notified
 * through broadcasts, EventBus and MsgCenterManager. onCreate must bind views before initData
 * reads or toggles them, and lifecycle calls are passed on to the content adapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.broadcast.XesPaySuccessReceiver;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.InputEventUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.OrderPaySuccessContentAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderGiftInfoView;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInviteNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentSurveyViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.PaySuccessBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.ProductExchangeSuccessHandle;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCounselorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderPrepaymentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderQQGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderRenewPosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderTimeCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.list.adapter.RecommendListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawQrCodeHelper;
import com.evrirex.parentsmeeting.modules.xesmall.utils.OrderPaySuccessUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemBuryShowListener;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemClickListener;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.QanelasSoftTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功页
 */
public class OrderPaySuccessActivity extends XesBaseActivity implements ContentSurveyViewHolder.OnClickSurveySubmitListener {

    /**
     * 关闭按钮
     */
    ImageView tvPayScuccessFinishBtn;
    /**
     * Second list on the page; its adapter receives bury data built from the ordered courses plus
     * converted course server info, and also gets onResume, onPause and, only when the activity is
     * finishing, onDestroy.
     */
    private RecyclerView rvContent;
    private OrderPaySuccessContentAdapter contentAdapter;

    /**
     * Set once in initData from the intent; stays null when neither the serialized extra nor the
     * JSON string extra yields an entity, in which case every later branch skips its work and the
     * bury getters fall back to "".
     */
    OrderSuccessEntity mOrderSuccessEntity;

    /**
     * Read from the "whereFrom" extra; "thematic" together with a times card switches the funnel
     * log key in onCreate, and "LectureLiveVideoActivity" hides the presale operation row in
     * fillData.
     */
    private String whereFrom;

    /**
     * Turned on only in the times-card branch; onKeyDown then swallows the back key, so that page
     * can be left only through its two action buttons.
     */
    private boolean interceptorKeyBack = false;

    /**
     * 0 ,老版本正常支付成功页面
     */
    LinearLayout llCommonInfo, llRedLine;
    /**
     * 预售支付页面
     */
    View llPresellLayout;
    /**
     * Presale step containers; payStepInfo shows at most one of them, step one for the
     * deposit-only state and step two once the balance is also paid.
     */
    RelativeLayout rlStepOneInfo, rlStepTwoInfo;
    /**
     * tvStepTwoDate is bound to the step-one "two_price" view id but receives the full payment end
     * time in setSetpOneInfo.
     */
    TextView tvStepOneTip, tvStepTwoPayTip, tvStepTwoTip, tvStepTwoPayHint, tvStepTwoDate;
    QanelasSoftTextView tvStepOnePrice, tvStepTwoPrice, tvStepTwoTailPrice;
    LinearLayout llPresellOperation;

    /**
     * 3 常规支付 支付成功信息展示界面
     */
    View rlOrderSuccessLayout;
    /**
     * 共同走不同分支，这里只共用它两文字显示，而不公用布局
     */
    TextView tvCommonPrice, tvCommonHint;

    /**
     * 推广入口
     */
    View mTitleLayout;
    /**
     * Advert banner; stays as laid out until setAdvertInfo shows it with an image, and its click
     * handler acts only when an advert with an action URL has been loaded.
     */
    ImageView ivActivity;
    /**
     * 课程list And 优惠券
     */
    RecyclerView mRefreshListView;
    /**
     * Holds one inflated row per coupon; cleared and hidden at the start of each
     * fillCouponInfoData call so rows never pile up.
     */
    private LinearLayout llCoupon;
    /**
     * Button label switches between viewing coupons and viewing courses depending on coupon data.
     */
    private TextView tvGoCourse;
    RecommendListAdapter recommendListAdapter;
    /**
     * When non-empty, onGoToStudyCenterClick opens this scheme instead of the study center and
     * returns early.
     */
    private String couponLinkUrl;
    /**
     * The 160dp start value is replaced by the status bar height in onCreate before
     * updateBarStatus first reads it, and is then used both as the close button's top margin and
     * as extra header height.
     */
    private int appBarHeight = XesDensityUtils.dp2px(160);
    /**
     * 拼团
     */
    private LinearLayout llGrouponPayMain;
    /**
     * Parent of the group-buy invite pager's root view; emptied before a new pager is added.
     */
    private LinearLayout llGrouponPayContainer;
    private View vGrouponToOrderList;
    /**
     * Both group-buy shortcuts are wired in initLinstener: one opens the order detail screen, the
     * other goes to course selection.
     */
    private View vGrouponToCourse;
    /**
     * Kept so the previous pager can be freed before a new one replaces it, and freed again and
     * dropped in onDestroy.
     */
    private CourseDetailGrouponInviteNewPager grouponInvitePager;

    /**
     * 赠送课程信息
     */
    OrderGiftInfoView orderGiftInfoView;
    /**
     * 给学生赠送的课程完成时间
     */
    View llGiveLayout;
    /**
     * Tapping it checks whether the bought course can be switched to another course with the same
     * outline.
     */
    TextView tvGiveTime;
    TextView tvGiveTips;

    /**
     * 加QQ群 && 复制微信号按钮
     */
    Button btnAddGroup, btnWeixinCopy;
    /**
     * 广告位业务
     */
    AdvertmanagerBusiness mAdvertmanagerBusiness;

    //广告位ums统计实体类
    AdvertUmsEntity umsEntity;
    //广告位详情实体类
    AdvertDetailEntity advertisementDetailEntity;

    /**
     * 加QQ群 && 添加微信
     */
    RelativeLayout relativeLayoutAddQQ, relativeLayoutWeixinGroup;
    /**
     * QQ and WeChat rows are filled by addQQGroup, which shows at most one of them.
     */
    TextView tvQQDesc, tvQQNum, tvWeixinDesc, tvWeixinNum;

    /**
     * 支付续费icon以及,跳转分享页面
     */
    private ImageView civOrderRenew;

    /**
     * 支付成功页顶部布局，有标题栏的布局
     */
    private View vBackLayout;
    /**
     * 支付成功页顶部布局，无标题栏布局
     */
    private View vNoBackLayout;

    /**
     * Order matters here: appBarHeight must hold the status bar height before updateBarStatus
     * runs, initView must bind every view before initData toggles them, and listeners are wired
     * last. A times card opened from "thematic" logs the funnel key "purchaseSuccess", which the
     * times-card right button later looks for at the end of the funnel path; every other case logs
     * FUNNEL_PAYSUCCESS.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        appBarHeight = XesBarUtils.getStatusBarHeight(this);
        initView();
        // Runs once against the initial visibilities; initData calls it again after each branch
        // changes which top layout or title is visible.
        updateBarStatus();
        initData();
        initLinstener();
        if(mOrderSuccessEntity != null && mOrderSuccessEntity.isTimesCard() && !TextUtils.isEmpty(whereFrom) && whereFrom.equals("thematic")){
            FunnelMallLoger.getInstance().funnelShowLog("purchaseSuccess");
        }else{
            FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_PAYSUCCESS);
        }

    }

    /**
     * Binds every view into its field and hides the title row, presale layout, ordinary success
     * layout and group-buy layout, so each initData branch only needs to reveal what it uses.
     */
    private void initView() {
        //这个只是标题行
        mTitleLayout = findViewById(R.id.icde_app_title_main);
        // Hidden by default; the group-buy and presale branches show it, and updateBarStatus reads
        // its visibility to choose the status bar style.
        mTitleLayout.setVisibility(View.GONE);
        // mTitleBar is not declared in this class, so it belongs to the base activity; it is built
        // here with the success title, background color and back icon.
        mTitleBar = new AppTitleBar(this, getString(R.string.xesmall_product_buy_success_title));
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        vBackLayout = findViewById(R.id.ll_xesmall_order_has_back);
        vNoBackLayout = findViewById(R.id.inc_xesmall_order_no_back);
        /**---------预售---------*/
        llPresellLayout = findViewById(R.id.ll_order_pay_success_presell);
        llPresellLayout.setVisibility(View.GONE);

        rlStepOneInfo = (RelativeLayout) findViewById(R.id.rl_order_pay_success_step_one_info);
        tvStepOneTip = (TextView) findViewById(R.id.tv_order_pay_success_one_tip);
        tvStepOnePrice = (QanelasSoftTextView) findViewById(R.id.tv_order_pay_success_one_price);
        tvStepTwoPayTip = (TextView) findViewById(R.id.tv_order_pay_success_two_tip);
        tvStepTwoDate = (TextView) findViewById(R.id.tv_order_pay_success_two_price);

        rlStepTwoInfo = (RelativeLayout) findViewById(R.id.rl_order_pay_success_step_two_info);
        tvStepTwoTip = (TextView) findViewById(R.id.tv_order_pay_success_step_two_one_tip);
        tvStepTwoPrice = (QanelasSoftTextView) findViewById(R.id.tv_order_pay_success_step_two_one_price);
        tvStepTwoPayHint = (TextView) findViewById(R.id.tv_order_pay_success_step_two_two_tip);
        tvStepTwoTailPrice = (QanelasSoftTextView) findViewById(R.id.tv_order_pay_success_step_two_two_price);

        llPresellOperation = (LinearLayout) findViewById(R.id.ll_activity_order_pay_success);

        llCoupon = (LinearLayout) findViewById(R.id.ll_order_pay_success_coupon_container);
        tvGoCourse = (TextView) findViewById(R.id.tv_order_pay_success_go_course);

        /**---------支付成功页面---------*/
        rlOrderSuccessLayout = findViewById(R.id.rl_order_success_view);
        rlOrderSuccessLayout.setVisibility(View.GONE);
        /**---------正常支付---------*/
        llCommonInfo = (LinearLayout) findViewById(R.id.rl_order_pay_success_head_info);
        //常规支付头部，支付金额以及提示信息
        tvCommonPrice = (TextView) findViewById(R.id.tv_order_pay_success_common_price);
        tvCommonHint = (TextView) findViewById(R.id.tv_order_pay_success_common_hint);

        tvPayScuccessFinishBtn = (ImageView) findViewById(R.id.tv_pay_success_finish_btn);
        /**---------拼团订单---------*/
        llGrouponPayMain = (LinearLayout) findViewById(R.id.ll_xesmall_order_groupon_pay_succ_main);
        llGrouponPayMain.setVisibility(View.GONE);
        llGrouponPayContainer = (LinearLayout) findViewById(R.id.ll_xesmall_order_groupon_pay_succ_container);
        vGrouponToOrderList = findViewById(R.id.tv_xesmall_order_pay_succ_go_order);
        vGrouponToCourse = findViewById(R.id.tv_xesmall_order_pay_succ_go_course);
        /**----------加QQ群------------*/
        relativeLayoutAddQQ = (RelativeLayout) findViewById(R.id.rl_activity_order_pay_success_addqq);
        tvQQDesc = (TextView) findViewById(R.id.tv_activity_order_pay_success_qqgroupsdesc);
        tvQQNum = (TextView) findViewById(R.id.tv_activity_order_pay_success_qqnum);
        btnAddGroup = (Button) findViewById(R.id.btn_activity_order_pay_success_add_plusgroup);
        /**-----------微信号-----------*/
        relativeLayoutWeixinGroup = (RelativeLayout) findViewById(R.id.rl_activity_order_pay_success_addwexin);
        tvWeixinDesc = (TextView) findViewById(R.id.tv_activity_order_pay_success_weixindesc);
        tvWeixinNum = (TextView) findViewById(R.id.tv_activity_order_pay_success_weixinnum);
        btnWeixinCopy = (Button) findViewById(R.id.btn_activity_order_pay_success_copy);

        /** 赠送课程布局 */
        orderGiftInfoView = (OrderGiftInfoView) findViewById(R.id.ogiv_gift_info_view);
        llGiveLayout = findViewById(R.id.ll_pay_success_give);
        tvGiveTime = (TextView) findViewById(R.id.tv_pay_success_give_time);
        tvGiveTips = (TextView) findViewById(R.id.tv_pay_success_give_tips);

        ivActivity = (ImageView) findViewById(R.id.iv_order_pay_success_head_info_course_share_hint);
        llRedLine = (LinearLayout) findViewById(R.id.ll_order_pay_success_head_info_course_red_line);

        mRefreshListView = (RecyclerView) findViewById(R.id.rv_products_recommend_course);
        rvContent = findViewById(R.id.rv_order_pay_success_content);
        // The content list and the recommended course list each get their own vertical
        // LinearLayoutManager, since a layout manager cannot be shared between two RecyclerViews.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new OrderPaySuccessContentAdapter();
        rvContent.setAdapter(contentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(manager);
        recommendListAdapter = new RecommendListAdapter(mContext);
        mRefreshListView.setAdapter(recommendListAdapter);

        civOrderRenew = findViewById(R.id.civ_order_renew_activity);

    }

    /**
     * Prefers the Serializable "orderSuccessEntity" extra and falls back to parsing the
     * "orderSuccessEntityString" JSON extra. The entity type then picks exactly one of three
     * branches, and coupon and renewal poster sections are filled for all of them. The pay-success
     * broadcast and the show log run even when no entity could be built.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("orderSuccessEntity") != null) {
            mOrderSuccessEntity = (OrderSuccessEntity) getIntent().getSerializableExtra("orderSuccessEntity");
        }
        if (null == mOrderSuccessEntity) {
            OrderPayHttpResponseParser parser = new OrderPayHttpResponseParser();
            // If the parse also yields null, the whole entity block below is skipped and only the
            // broadcast and umsShowLog run.
            mOrderSuccessEntity = parser.parserOrderPaySuccess(getIntent().getStringExtra("orderSuccessEntityString"));
        }

        whereFrom = getIntent().getStringExtra("whereFrom");
        //活动广告banner
        mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        if(mOrderSuccessEntity != null){
            OrderInfoEntity infoEntity = mOrderSuccessEntity.getOrderInfo();
            // Times-card path: the no-back top layout replaces the back layout before
            // updateBarStatus, so the bar takes its first case with a transparent status bar over
            // vNoBackLayout.
            if(mOrderSuccessEntity.isTimesCard()){
                vNoBackLayout.setVisibility(View.VISIBLE);
                vBackLayout.setVisibility(View.GONE);
                updateBarStatus();
                //标题 标签
                OrderTimeCardEntity cardEntity = null;
                if(infoEntity != null){
                    cardEntity = infoEntity.getTimeCard();
                }
                // The card tag is sent as "" when the order info or its time card is missing.
                UmsAgentManager.umsAgentCustomerBusiness(this, getString(R.string.xesmall_1015001), whereFrom, mOrderSuccessEntity.getProductId(), cardEntity == null ? "" : cardEntity.getTimeCardTag());
                interceptorKeyBack = true;
                // Final copy so the anonymous click listener below can read the card.
                final OrderTimeCardEntity finalTimeCard = cardEntity;
                // The handle builds its view inside vNoBackLayout; title and success description
                // both get the same purchase-success string.
                ProductExchangeSuccessHandle exchangeSuccessHandle = new ProductExchangeSuccessHandle(vNoBackLayout);
                exchangeSuccessHandle.setTitle(getString(R.string.xesmall_product_buy_success_title));
                exchangeSuccessHandle.setSuccessDesc(getString(R.string.xesmall_product_buy_success_title));
                exchangeSuccessHandle.setSuccessTip(getString(R.string.xesmall_times_card_brought_success_tip));
                exchangeSuccessHandle.setActionLeftText(getString(R.string.xesmall_times_card_scan));
                exchangeSuccessHandle.setActionRightText(getString(R.string.xesmall_times_card_exchange_course));
                // Left action opens the times card module route and closes this page before
                // logging the click.
                exchangeSuccessHandle.setActionLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvriRexRouter.startModule("/MyTimesCard/xrsmodule");
                        finish();
                        UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this, getString(R.string.xesmall_1015002));
                    }
                });
                exchangeSuccessHandle.setActionRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(finalTimeCard == null){
                            return;
                        }
                        //跳转到文章列表 h5
                        FunnelMallLoger mallLoger = FunnelMallLoger.getInstance();
                        String path = mallLoger.getPath();
                        String browserUrl = finalTimeCard.getLiteracyListUrl();
                        if (!TextUtils.isEmpty(path) && path.endsWith("purchaseSuccess") && !TextUtils.isEmpty(browserUrl)) {
                            if (!browserUrl.contains("?")) {
                                browserUrl += "?";
                            } else {
                                browserUrl += "&";
                            }
                            browserUrl += "literpath1=" + path;
                        }
                        OtherModuleEnter.startBrowser(OrderPaySuccessActivity.this, browserUrl);
                        finish();
                        UmsAgentManager.umsAgentCustomerBusiness(OrderPaySuccessActivity.this, getString(R.string.xesmall_1015003));
                    }
                });
            } else if (mOrderSuccessEntity.isGroupon()) {
                vBackLayout.setVisibility(View.VISIBLE);
                llGrouponPayMain.setVisibility(View.VISIBLE);
                mTitleLayout.setVisibility(View.VISIBLE);
                updateBarStatus();
                // The converted entity is null when the order has no groupon info, so the groupon
                // id and order number are only set on a real entity.
                OrderDetailGrouponEntity grouponEntity = createOrderDetailGrouponEntity();
                if (grouponEntity != null) {
                    grouponEntity.setGrouponId(mOrderSuccessEntity.getGrouponId());
                    grouponEntity.setOrderNum(getOrderNum());
                }
                // Clearing the container and freeing any earlier pager keeps a repeated call from
                // leaving a stale pager attached.
                llGrouponPayContainer.removeAllViews();
                if (grouponInvitePager != null) {
                    grouponInvitePager.freePager();
                }
                if (grouponEntity != null) {
                    // Only the group master's payment posts the app user and order relation for
                    // this order number.
                    if (grouponEntity.isGroupMaster()) {
                        PaySuccessBll bll = new PaySuccessBll(this);
                        bll.postCreateAppUserOrderRelation(grouponEntity.getOrderNum());
                    }
                }
                // The pager is created with whatever grouponEntity holds, including null when no
                // groupon info exists.
                grouponInvitePager = new CourseDetailGrouponInviteNewPager(this, grouponEntity, getCourseId(), null, null, 1);
                llGrouponPayContainer.addView(grouponInvitePager.getRootView());
                fillBottomDataRecommend();
                buryShowGroupon();
            } else {
                vBackLayout.setVisibility(View.VISIBLE);
                updateBarStatus();
                //老版本支付成功页布局
                payStepInfo();
                fillData();
                AppBll.getInstance().requestOppoUmsdata(3);
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
                //刷新广告
                Intent adIntent = new Intent();
                adIntent.setAction("refreshadvertisementlist");
                sendBroadcast(adIntent);
                // The MiniEvent carrying the order number is posted only when order info exists.
                if (infoEntity != null) {
                    String orderNumber = infoEntity.getOrderNumber();
                    EventBus.getDefault().post(new MiniEvent("OrderPaySuccess", orderNumber, "", ""));
                }
                fillBottomDataRecommend();
            }

            // Both calls dereference mOrderSuccessEntity directly, so they must stay inside this
            // non-null block.
            fillCouponInfoData();
            setOrderRenew();
        }
        //支付完成后发送支付成功广播
        Intent intent = new Intent(XesPaySuccessReceiver.PAY_SUCCESS_ACTION);
        intent.setPackage(getPackageName());
        mContext.sendBroadcast(new Intent(intent));
        umsShowLog();

    }

    /**
     * Hides the renewal icon when there is no poster entity or no show image, and also when the
     * image fails to load. A successful load records a show bury, and a click records a click bury
     * and then starts sharing.
     */
    private void setOrderRenew() {
        final OrderRenewPosterEntity orderRenewPosterEntity = mOrderSuccessEntity.getOrderRenewPosterEntity();
        if (orderRenewPosterEntity == null || TextUtils.isEmpty(orderRenewPosterEntity.getShowImg())) {
            civOrderRenew.setVisibility(View.GONE);
            return;
        }
        civOrderRenew.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(orderRenewPosterEntity.getShowImg()).rectRoundCorner(8)
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(civOrderRenew, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        BuryUtil.show(R.string.show_02_45_007, getCourseId(), "", "", getOrderNum());
                    }

                    @Override
                    public void onFail() {
                        civOrderRenew.setVisibility(View.GONE);
                    }
                });
        civOrderRenew.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                BuryUtil.click(R.string.click_02_45_007, getCourseId(), "", getBuryAdvertId(), "", getOrderNum());
                handleRenewShareClick(orderRenewPosterEntity);
            }
        });
    }

    //底部数据组装
    private void fillBottomDataRecommend() {
        addQQGroup();
        getAdvert();
        llGiveLayout.setVisibility(View.GONE);
        if (mOrderSuccessEntity != null) {
            List<CourseListItemEntity> courseList = mOrderSuccessEntity.getCourseList();
            if (courseList != null && courseList.size() > 0) {
                fillListCourse(courseList);
            } else {
                requestRecommendCourse();
            }
            OrderPaySuccessUtil util = OrderPaySuccessUtil.newInstance();
            contentAdapter.setData(util.getBuryData(mOrderSuccessEntity.getCourses()),
                    OrderPaySuccessUtil.newInstance().convertData(mOrderSuccessEntity.getCourseServerInfo()), this);
        }
    }


    /**
     * Always resets the coupon container first. With a non-empty coupon list it adds one row per
     * coupon, first line the title and second the content, and changes the button label only when
     * a coupon link exists, leaving the layout's default label otherwise. With no coupon info or
     * an empty list, the label becomes the view-course text.
     */
    private void fillCouponInfoData() {
        llCoupon.setVisibility(View.GONE);
        llCoupon.removeAllViews();
        OrderSuccessEntity.CouponInfoEntity couponInfoEntity = mOrderSuccessEntity.getCouponInfoEntity();
        if (couponInfoEntity != null && !XesEmptyUtils.isEmpty(couponInfoEntity.getCouponItemList())) {
            couponLinkUrl = couponInfoEntity.getCouponLinkUrl();
            if (!TextUtils.isEmpty(couponLinkUrl)) {
                tvGoCourse.setText("查看优惠券");
            }
            List<OrderSuccessEntity.CouponItemEntity> couponItemList = couponInfoEntity.getCouponItemList();
            int size = couponItemList.size();
            if (size <= 0) {
                return;
            }
            for (int i = 0; i < size; i++) {
                OrderSuccessEntity.CouponItemEntity couponItemEntity = couponItemList.get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_pay_suc_coupon, null);
                TextView tvCouponExpire = (TextView) view.findViewById(R.id.item_order_pay_suc_coupon_title);
                TextView tvCouponTitle = (TextView) view.findViewById(R.id.item_order_pay_suc_coupon_content);
                tvCouponExpire.setText(couponItemEntity.getTitle());
                tvCouponTitle.setText(couponItemEntity.getContent());
                llCoupon.addView(view);
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            tvGoCourse.setText("查看课程");
        }
    }

    /**
     * Converts the order's groupon info into the OrderDetailGrouponEntity the invite pager
     * expects. Returns null when the order or its groupon info is missing, skips null user
     * entries, and treats only a master flag of exactly 1 as true. The detail's end time is stored
     * as the entity's time diff.
     */
    private OrderDetailGrouponEntity createOrderDetailGrouponEntity() {
        if (mOrderSuccessEntity == null) {
            return null;
        }
        OrderGrouponInfoEntity grouponInfoEntity = mOrderSuccessEntity.getGrouponInfo();
        if (grouponInfoEntity == null) {
            return null;
        }
        OrderDetailGrouponEntity detailGrouponEntity = new OrderDetailGrouponEntity();
        List<OrderGrouponInfoEntity.UserInfoEntity> userInfoEntities = grouponInfoEntity.getUserInfo();
        if (userInfoEntities != null) {
            List<OrderDetailGrouponEntity.StuInfo> infoList = new ArrayList<OrderDetailGrouponEntity.StuInfo>();
            for (int i = 0; i < userInfoEntities.size(); i++) {
                OrderGrouponInfoEntity.UserInfoEntity userInfoEntity = userInfoEntities.get(i);
                if (userInfoEntity != null) {
                    OrderDetailGrouponEntity.StuInfo stuInfo = new OrderDetailGrouponEntity.StuInfo();
                    stuInfo.setGroupMaster(userInfoEntity.getIsGroupMaster() == 1);
                    stuInfo.setName(userInfoEntity.getName());
                    stuInfo.setStuId(userInfoEntity.getStuId());
                    stuInfo.setAvatarPath(userInfoEntity.getAvatarPath());
                    infoList.add(stuInfo);
                }
            }
            detailGrouponEntity.setStuInfos(infoList);
        }
        OrderGrouponInfoEntity.OrderGrouponDetailEntity orderGrouponDetailEntity = grouponInfoEntity.getGrouponDetail();
        if (orderGrouponDetailEntity != null) {
            detailGrouponEntity.setGrouponOrderNum(orderGrouponDetailEntity.getGrouponOrderNum());
            detailGrouponEntity.setTimeDiff(orderGrouponDetailEntity.getEndTime());
            detailGrouponEntity.setGroupOnStatusId(orderGrouponDetailEntity.getStatus());
            detailGrouponEntity.setRemainingNum(orderGrouponDetailEntity.getRemainingNum());
            detailGrouponEntity.setGrouponNum(orderGrouponDetailEntity.getGrouponNum());
            detailGrouponEntity.setGrouponType(orderGrouponDetailEntity.getGrouponProType());
            detailGrouponEntity.setGrouponMaster(orderGrouponDetailEntity.getIsGroupMaster() == 1);
            detailGrouponEntity.setGroupPosterUrl(orderGrouponDetailEntity.getGroupPosterUrl());
        }
        return detailGrouponEntity;
    }

    /**
     * Sends the page show log. gaid is "1" when an order entity exists and "0" otherwise. cid
     * joins course ids from the order's course list with commas, so courses A and B give "A,B".
     * Every empty field is sent as "" together with the funnel id, path and flag.
     */
    private void umsShowLog() {
        String ids = "";
        String sub = "";
        String gaid = "";// 有订单信息为1 否则为0
        String cid = "";
        String gcid = "";
        if (mOrderSuccessEntity != null) {
            gaid = "1";
            ids = mOrderSuccessEntity.getGrades();
            gcid = mOrderSuccessEntity.getCourseIds();
            sub = mOrderSuccessEntity.getSubjects();
            List<CourseListItemEntity> courseListItems = mOrderSuccessEntity.getCourseList();

            if (courseListItems != null && courseListItems.size() > 0) {
                cid = "";
                for (int i = 0; i < courseListItems.size(); i++) {
                    CourseListItemEntity entity = courseListItems.get(i);
                    if (entity != null) {
                        if (i != 0) {
                            cid += ",";
                        }
                        cid += entity.getCourseId();
                    }
                }
            }
        } else {
            gaid = "0";
        }
        UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.xesmall_1005010), TextUtils.isEmpty(ids) ?
                        "" : ids, TextUtils.isEmpty(sub) ? "" : sub, TextUtils.isEmpty(gcid) ? "" : gcid, gaid,
                TextUtils.isEmpty(cid) ? "" : cid, FunnelMallLoger.getInstance().getFunelId(), !TextUtils.isEmpty(FunnelMallLoger.getInstance().getPath()) ?
                        FunnelMallLoger.getInstance().getPath() : "", FunnelMallLoger.FUNNEL_FLAG);
    }

    /**
     * Wires the advert, group-buy, close and gift-time click handlers. It then posts Message
     * objects with what codes 1001 and 1002 on EventBus and 1007 to the "STUDYCENTER" channel of
     * MsgCenterManager.
     */
    private void initLinstener() {
        //跳转活动
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005003));
                // Acts only after setAdvertInfo stored an advert with an action URL. URLs starting
                // with "http", which also covers https, open in the in-app browser; anything else
                // is parsed as a Uri and routed through JumpBll.
                if (advertisementDetailEntity != null && !TextUtils.isEmpty(advertisementDetailEntity.getActionUrl())) {
                    String actionUrl = advertisementDetailEntity.getActionUrl();
                    AdvertUmsManager.umsAgent(mContext, "click", umsEntity);
                    if (actionUrl.startsWith("http")) {
                        BrowserActivity.openBrowser(mContext, advertisementDetailEntity.getActionUrl(), true, "inviteFriends");
                    } else {
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(actionUrl));
                    }
                    buryClickAdv(umsEntity);
                }
            }
        });

        //团购订单详情
        vGrouponToOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order detail for the current order number for a result; with no entity
                // the click does nothing.
                if (mOrderSuccessEntity != null) {
                    String orderId = getOrderNum();
                    OrderListDetailActivity.intentToForResult(OrderPaySuccessActivity.this, orderId, 0);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1005008));
                }
            }
        });
        //去选课
        vGrouponToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoToDiscoveryClick(v);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1005009));
            }
        });
        tvPayScuccessFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needs an entity and a non-empty student course id before asking the server whether the
        // course can be switched, then records the click with the course, product and gift ids.
        tvGiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderSuccessEntity == null) {
                    return;
                }
                String stuCourseId = mOrderSuccessEntity.getStuCourseId();
                if (TextUtils.isEmpty(stuCourseId)) {
                    return;
                }
                checkIsCanChange(stuCourseId);
                String courseIds = mOrderSuccessEntity.getCourseIds();
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_37_001), courseIds, mOrderSuccessEntity.getProductId(),
                        mOrderSuccessEntity.getGiveCourseId(), mOrderSuccessEntity.getGiveCourseType());
            }
        });

        Message message = Message.obtain();
        message.what = 1001;
        EventBus.getDefault().post(message);

        message.what = 1002;
        EventBus.getDefault().post(message);

        Message studyCentermessage = Message.obtain();
        studyCentermessage.what = 1007;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", studyCentermessage);

    }

    /**
     * Hides the red line and the list first, so a null list leaves the section hidden, while a
     * non-null list, even an empty one, shows it. Called with the order's own course list or with
     * the recommend request result. Item clicks open the course detail, taking the class id from
     * the class info when present.
     */
    private void fillListCourse(final List<CourseListItemEntity> courseListItems) {
        llRedLine.setVisibility(View.GONE);
        mRefreshListView.setVisibility(View.GONE);
        if (courseListItems == null) {
            return;
        }
        llRedLine.setVisibility(View.VISIBLE);
        mRefreshListView.setVisibility(View.VISIBLE);
        recommendListAdapter.addListEntity(courseListItems);
        recommendListAdapter.setOnItemClickListener(new OnItemClickListener<CourseListItemEntity>() {
            @Override
            public void onItemClick(View view, int position, CourseListItemEntity entity) {
                ClassInfo classInfo = entity.getClassInfo();
                String classId = "";
                if (classInfo != null) {
                    classId = classInfo.getId();
                }
                CourseDetailMallActivity.intentTo(mContext, entity.getCourseId(), "", classId, "OrderPaySuccessActivity");
                String subject = "";
                // Only the first subject and first grade ids are logged; an empty or null list
                // logs "".
                List<OrderFilterItemEntity> orderFilterItemEntities = entity.getSubjects();
                if (orderFilterItemEntities != null) {
                    if (orderFilterItemEntities.size() > 0) {
                        subject = orderFilterItemEntities.get(0).getId();
                    }
                }
                String grades = "";
                List<OrderFilterItemEntity> orderGradeItemEntities = entity.getGrades();
                if (orderGradeItemEntities != null) {
                    if (orderGradeItemEntities.size() > 0) {
                        grades = orderGradeItemEntities.get(0).getId();
                    }
                }
                // The ums log uses a 1-based position (first item is 1), while the BuryUtil click
                // below passes the adapter's own position unchanged.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005006), (position + 1), entity.getCourseId(), grades, subject,
                        FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                BuryUtil.click(R.string.xesmall_click_02_09_003, getOrderNum(), getCourseId(), getGradeId(), getSubjectId(), "", "", "", entity.getCourseId(), position, getCourseType());
            }
        });
        recommendListAdapter.setOnItemBuryShowListener(new OnItemBuryShowListener<CourseListItemEntity>() {
            @Override
            public void onItemBuryShow(CourseListItemEntity course, int pos) {
                if (course == null) return;
                BuryUtil.show(R.string.xesmall_show_02_09_001, getCourseId(), getGradeId(), getSubjectId(), course.getCourseId(), pos, "", getCourseType());
            }
        });
    }

    /**
     * 填充页面布局
     */
    public void fillData() {
        // Only a page opened from "LectureLiveVideoActivity" hides the presale operation row; any
        // other source, including null, shows it.
        if ("LectureLiveVideoActivity".equals(whereFrom)) {
            llPresellOperation.setVisibility(View.GONE);
        } else {
            llPresellOperation.setVisibility(View.VISIBLE);
        }
    }

    // 进入学习中心
    public void onGoToStudyCenterClick(View v) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005001), getOrderNum());
        if (!TextUtils.isEmpty(couponLinkUrl)) {
            SchemeUtils.openScheme(this, couponLinkUrl);
            finish();
            return;
        }

        if (mOrderSuccessEntity != null) {
            String stuCouId = mOrderSuccessEntity.getStuCourseId();
            if (mOrderSuccessEntity.getCategory() == 1 && !TextUtils.isEmpty(stuCouId) && !InputEventUtils.isRepeatClick(v, AppConfig.getClickDelay())) {
                Bundle bundle = new Bundle();
                bundle.putString("stuCouId", stuCouId);
                bundle.putString("code", "2");
                EvriRexRouter.startModule(mContext, "/study/planList/xrsmodule", bundle);
            } else {
                intentStudyCenter();
            }
        } else {
            intentStudyCenter();
        }
        finish();
    }

    /**
     * Reads the study tab tag from a static field of the home activity class by reflection and
     * opens the home route with the "course" tab selected.
     */
    private void intentStudyCenter() {
        String studyCenterTag = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeV2Activity", "TAB_TAG_STUDY");
        Bundle bundle = new Bundle();
        bundle.putString("currentTab", "course");
        bundle.putString("tabTip", studyCenterTag);
        EvriRexRouter.startModule(mContext, "/home/Home", bundle);
    }

    /**
     * Logs the click, then invokes the home activity's static openHomeActivity(Context, String) by
     * reflection with the course selection tab tag, and finishes.
     */
    public void onGoToDiscoveryClick(View v) {
        buryClickGoCourse();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005002));
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity", new Class[]{Context
                .class, String.class}, new Object[]{mContext, ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")});
        finish();
    }

    /**
     * Records the click, opens the order list and closes this page.
     */
    public void onGoToOderDetailClick(View v) {
        buryClickScanCourse();
        OrderListActivity.intentTo(mContext);
        finish();
    }

    /**
     * Passes the entity through the Serializable extra that initData reads first; callers holding
     * only JSON must put it under "orderSuccessEntityString" themselves.
     */
    public static void openOrderPaySuccessActivity(Context context, OrderSuccessEntity orderSuccessEntity, String whereFrom) {
        Intent intent = new Intent(context, OrderPaySuccessActivity.class);
        intent.putExtra("orderSuccessEntity", orderSuccessEntity);
        intent.putExtra("whereFrom", whereFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DrawQrCodeHelper.posterCallback = null;
        EventBus.getDefault().unregister(this);
        if (grouponInvitePager != null) {
            grouponInvitePager.freePager();
            grouponInvitePager = null;
        }
    }

    /**
     * 添加QQ群
     */
    private void addQQGroup() {
        relativeLayoutAddQQ.setVisibility(View.GONE);
        relativeLayoutWeixinGroup.setVisibility(View.GONE);
        if (mOrderSuccessEntity != null) {
            final OrderQQGroupEntity qqGroup = mOrderSuccessEntity.getQQGroup();
            if (qqGroup != null && !TextUtils.isEmpty(qqGroup.getQQNum())) {
                relativeLayoutAddQQ.setVisibility(View.VISIBLE);
                tvQQNum.setText(qqGroup.getQQNum());
                btnAddGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005004));
                        // The group's Android key, not the displayed number, is what the join
                        // intent uses.
                        joinQQGroup(qqGroup.getAndroidKey());
                    }
                });
            } else {
                OrderCounselorEntity counselor = mOrderSuccessEntity.getCounselor();
                if (counselor != null) {
                    String wechatId = counselor.getWechatId();
                    if (!TextUtils.isEmpty(wechatId)) {
                        relativeLayoutWeixinGroup.setVisibility(View.VISIBLE);
                        tvWeixinNum.setText(wechatId);
                        btnWeixinCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1005005));
                                // Copies the displayed, trimmed WeChat id to the clipboard and
                                // confirms with a toast.
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(tvWeixinNum.getText().toString().trim());
                                XesToastUtils.showToast(mContext, "复制成功");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Appends the key to a fixed QQ scheme URI and starts it. When no installed app handles the
     * URI, startActivity throws, which is caught here: a toast asks the user to install QQ and
     * false is returned.
     */
    public boolean joinQQGroup(String key) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            XesToastUtils.showToast(mContext, "没有安装QQ，请安装！");
            return false;
        }
    }

    /**
     * Asks for courses matching the order's grades and course ids; the first callback value is
     * taken as the course list and passed to fillListCourse.
     */
    private void requestRecommendCourse() {
        if (mOrderSuccessEntity == null) {
            return;
        }
        CourseDetailBll bll = new CourseDetailBll(mContext);
        bll.getRecommendCourse(mOrderSuccessEntity.getGrades(), mOrderSuccessEntity.getCourseIds(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                List<CourseListItemEntity> arrayList = (List<CourseListItemEntity>) objData[0];
                fillListCourse(arrayList);
            }
        });
    }

    /**
     * The callback reads the entity from the second value. A missing entity or missing
     * same-outline course shows the no-course toast, status 1 opens the same-outline switch
     * screen, and any other status shows the server's status name or the default text when that is
     * empty.
     */
    private void checkIsCanChange(final String stuCourseId) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_drop_course_content, 1);
        dataLoadEntity.setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        OrderDetailBll orderDetailBll = new OrderDetailBll(mContext);
        orderDetailBll.getCheckStuOrderCourses(100, 100, stuCourseId, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                OrderChooseServiceEntity entity = (OrderChooseServiceEntity) objData[1];
                if (entity == null || entity.sameOutlineCourse == null) {
                    XesToastUtils.showToast(getString(R.string.text_order_change_no_course));
                } else {
                    if (entity.sameOutlineCourse.status == 1) {
                        AdjustSameOutlineCourseActivity.intentTo(OrderPaySuccessActivity.this, stuCourseId);
                    } else {
                        String statusName = entity.sameOutlineCourse.statusName;
                        if (TextUtils.isEmpty(statusName)) {
                            statusName = getString(R.string.text_order_change_no_course);
                        }
                        XesToastUtils.showToast(statusName);
                    }
                }
            }
        });
    }

    /**
     * 找对标推广,广告位区间
     */
    private void getAdvert() {
        if (mOrderSuccessEntity == null || !mOrderSuccessEntity.showAdvert()) {
            return;
        }
        InfoEntity infoEntity = new InfoEntity();
        infoEntity.setCourse_type_id(mOrderSuccessEntity.getCoursePattern());
        infoEntity.setCourse_id(mOrderSuccessEntity.getCourseIds());

        mAdvertmanagerBusiness.getAdvert(4, infoEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                final AdvertEntity advertEntity = (AdvertEntity) objData[0];
                setAdvertInfo(advertEntity);
            }
        });
    }

    /**
     * Uses only the first advert detail. With an image URL it shows the banner, falling back to
     * the error drawable when loading fails, fills the ad and material ids into the ums entity,
     * and sends the exposure log plus show bury. An empty detail list leaves the banner unchanged.
     */
    private void setAdvertInfo(final AdvertEntity advertEntity) {
        if (advertEntity != null) {
            if (advertEntity.getDetailList() != null && advertEntity.getDetailList().size() != 0) {
                advertisementDetailEntity = advertEntity.getDetailList().get(0);
                if (advertisementDetailEntity != null && !TextUtils.isEmpty(advertisementDetailEntity.getImageUrl())) {
                    umsEntity = advertEntity.getAdvertUmsEntity();
                    ivActivity.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext).load(advertisementDetailEntity.getImageUrl()).error(R.drawable.bg_order_success_activity).into(ivActivity);
                    umsEntity.setAd_id(advertisementDetailEntity.getId() + "");
                    umsEntity.setMaterial_id(advertisementDetailEntity.getImageId() + "");
                    AdvertUmsManager.umsAgent(mContext, "exposure", umsEntity);
                    buryShowAdv();
                } else {
                    ivActivity.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Becomes non-empty only after an advert was loaded.
     */
    private String getBuryAdvertId() {
        return umsEntity != null ? umsEntity.getAd_id() : "";
    }

    /**
     * Times-card orders skip the funnel back-show log, matching the separate funnel key they use
     * in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mOrderSuccessEntity != null && !mOrderSuccessEntity.isTimesCard()){
            FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_PAYSUCCESS);
        }
        if (contentAdapter != null) {
            contentAdapter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentAdapter != null) {
            contentAdapter.onPause();
        }
    }

    /**
     * Returning true consumes the back key so the times-card page cannot be closed by back; every
     * other key, and back on the other pages, goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptorKeyBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 支付完成后,根据status判断显示内容,显示布局
     */
    private void payStepInfo() {
        llCommonInfo.setVisibility(View.GONE);
        /**---------预售---------*/
        rlStepOneInfo.setVisibility(View.GONE);
        rlStepTwoInfo.setVisibility(View.GONE);

        if (mOrderSuccessEntity != null && mOrderSuccessEntity.getOrderInfo() != null) {
            OrderInfoEntity infoEntity = mOrderSuccessEntity.getOrderInfo();
            int orderType = infoEntity.getType();
            int status = infoEntity.getStatus();
            // 类型5为预售订单
            if (orderType == 5 && status == 3) {
                llPresellLayout.setVisibility(View.VISIBLE);
                rlStepTwoInfo.setVisibility(View.VISIBLE);
                mTitleLayout.setVisibility(View.VISIBLE);
                setStepTwoInfo();
                updateBarStatus();
            } else {

                if (status == 6) {
                    //预售一阶段
                    llPresellLayout.setVisibility(View.VISIBLE);
                    rlStepOneInfo.setVisibility(View.VISIBLE);
                    mTitleLayout.setVisibility(View.VISIBLE);
                    setSetpOneInfo();
                    updateBarStatus();
                } else if (status == 3) {
                    rlOrderSuccessLayout.setVisibility(View.VISIBLE);
                    llCommonInfo.setVisibility(View.VISIBLE);
                    setCommonInfo();
                }
            }

        }
    }

    /**
     * Picks the status bar style from current visibilities: a transparent light bar over the
     * no-back layout, then over the back layout when the title row is visible. Otherwise it uses a
     * dark-text bar, pushes the close button down by the status bar height and sets the header
     * height to status bar plus 160dp. For example, 72px plus 480px at 3x density gives 552px.
     * Values are assigned rather than added, so repeated calls give the same result.
     */
    private void updateBarStatus() {
        if (vNoBackLayout.getVisibility() == View.VISIBLE) {
            XesBarUtils.setTransparentForImageView(this, vNoBackLayout);
            XesBarUtils.setLightStatusBar(this, true);
        } else if (vBackLayout.getVisibility() == View.VISIBLE && mTitleLayout.getVisibility() == View.VISIBLE) {
            XesBarUtils.setTransparentForImageView(this, vBackLayout);
            XesBarUtils.setLightStatusBar(this, true);
        } else {
            XesBarUtils.setLightStatusBar(this, false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPayScuccessFinishBtn.getLayoutParams();
            lp.setMargins(0, appBarHeight, 0, 0);
            findViewById(R.id.iv_order_detail_header_bg).getLayoutParams().height = appBarHeight + XesDensityUtils.dp2px(160);
        }
    }


    /**
     * Builds "实付: ¥" followed by the price, with only the currency sign sized at 14dp; a price of
     * "199" reads "实付: ¥199". The hint text is set on a view that has just been hidden.
     */
    private void setCommonInfo() {
        if (mOrderSuccessEntity == null) {
            return;
        }
        OrderInfoEntity infoEntity = mOrderSuccessEntity.getOrderInfo();
        if (infoEntity == null) {
            return;
        }
        SpannableStringBuilder priceStr = new SpannableStringBuilder("实付: ");
        SpannableString symbolStr = new SpannableString("¥");
        symbolStr.setSpan(new AbsoluteSizeSpan(14, true), 0, symbolStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceStr.append(symbolStr).append(infoEntity.getPrice());
        tvCommonPrice.setText(priceStr);
        tvCommonHint.setVisibility(View.GONE);
        tvCommonHint.setText("稍后辅导老师会通过电话联系您\n请耐心等待");
    }

    /**
     * Needs order info with prepayment data. Shows the deposit-paid tip and the deposit with a
     * 14dp currency sign; an empty deposit leaves the price text empty. Also shows the not-started
     * balance tip next to the full payment end time.
     */
    private void setSetpOneInfo() {
        if (mOrderSuccessEntity == null) {
            return;
        }
        OrderInfoEntity infoEntity = mOrderSuccessEntity.getOrderInfo();
        if (infoEntity == null) {
            return;
        }
        OrderPrepaymentEntity orderPrepaymentEntity = infoEntity.getPrepayment();
        if (orderPrepaymentEntity == null) {
            return;
        }

        tvStepOneTip.setText("定金支付成功！");
        SpannableStringBuilder builderStepOne = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(orderPrepaymentEntity.getEarnestPrice())) {
            SpannableString symbolStr = new SpannableString("¥");
            symbolStr.setSpan(new AbsoluteSizeSpan(14, true), 0, symbolStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builderStepOne.append(symbolStr).append(orderPrepaymentEntity.getEarnestPrice());
        }
        tvStepOnePrice.setText(builderStepOne);

        tvStepTwoPayTip.setText("尾款支付未开始");
        tvStepTwoDate.setText(orderPrepaymentEntity.getFullPaymentEndTime());
    }

    /**
     * Needs order info with prepayment data. The deposit is written as plain "¥" text with no size
     * span, while the tail price gets a 14dp currency sign; an empty value leaves that view's
     * earlier text untouched.
     */
    private void setStepTwoInfo() {
        if (mOrderSuccessEntity == null) {
            return;
        }
        OrderInfoEntity infoEntity = mOrderSuccessEntity.getOrderInfo();
        if (infoEntity == null) {
            return;
        }
        OrderPrepaymentEntity orderPrepaymentEntity = infoEntity.getPrepayment();
        if (orderPrepaymentEntity == null) {
            return;
        }
        tvStepTwoTip.setText("定金支付成功！");
        if (!TextUtils.isEmpty(orderPrepaymentEntity.getEarnestPrice())) {
            tvStepTwoPrice.setText("¥" + orderPrepaymentEntity.getEarnestPrice());
        }

        tvStepTwoPayHint.setText("尾款支付成功");
        if (!TextUtils.isEmpty(orderPrepaymentEntity.getTailPrice())) {
            SpannableStringBuilder tailPrice = new SpannableStringBuilder();
            SpannableString symbolStr = new SpannableString("¥");
            symbolStr.setSpan(new AbsoluteSizeSpan(14, true), 0, symbolStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tailPrice.append(symbolStr).append(orderPrepaymentEntity.getTailPrice());
            tvStepTwoTailPrice.setText(tailPrice);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", getGradeId());
            jsonObject.put("course_id", getCourseId());
            jsonObject.put("subject_id", getSubjectId());
            jsonObject.put("coursetype", getCourseType());
            jsonObject.put("adver_id", getBuryAdvertId());
            jsonObject.put("order_id", getOrderNum());
            jsonObject.put("group_id", getGrouponId());
            return jsonObject.toString();
        } catch (JSONException e) {
            return super.getPvBuryParams();
        }
    }

    /**
     * ------------曝光埋点--------------
     */
    private void buryShowAdv() {
        if (umsEntity == null) return;
        BuryUtil.show(R.string.xesmall_show_02_09_002, "4", "0",
                "", umsEntity.getAd_id(), umsEntity.getMaterial_id() + "", getCourseId(), getCourseType(),
                JsonUtil.toJson(umsEntity.getDnf()), JsonUtil.toJson(umsEntity.getExtra()));
    }

    /**
     * Course and groupon ids come through the normalizing getters, so missing values are sent as
     * "".
     */
    private void buryShowGroupon() {
        BuryUtil.show(R.string.xesmall_show_02_10_003, getCourseId(), getGrouponId());
    }

    private String getCourseId() {
        // These getters return "" when mOrderSuccessEntity is null, as it is when the page is
        // opened without an order. Empty or null values become "" too.
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getCourseIds()) ? "" : mOrderSuccessEntity.getCourseIds();
    }

    private String getCourseType() {
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getCourseType()) ? "" : mOrderSuccessEntity.getCourseType();
    }

    private String getGradeId() {
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getGrades()) ? "" : mOrderSuccessEntity.getGrades();
    }

    private String getSubjectId() {
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getSubjects()) ? "" : mOrderSuccessEntity.getSubjects();
    }

    private String getGrouponId() {
        return mOrderSuccessEntity == null || TextUtils.isEmpty(mOrderSuccessEntity.getGrouponId()) ? "" : mOrderSuccessEntity.getGrouponId();
    }

    /**
     * 点击埋点
     */
    private void buryClickGoCourse() {
        BuryUtil.click(R.string.xesmall_click_02_09_001, getOrderNum(), getCourseId(), getGradeId(), getSubjectId(), "", "", "", getCourseType(), getGrouponId());
    }

    private void buryClickScanCourse() {
        BuryUtil.click(R.string.xesmall_click_02_09_002, getOrderNum(), getCourseId(), getGradeId(), getSubjectId(), "", "", "", getCourseType(), getGrouponId());
    }

    private void buryClickAdv(AdvertUmsEntity umsEntity) {
        if (umsEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_09_004, "4", "0", "", umsEntity.getAd_id(), umsEntity.getMaterial_id() + "", getCourseId(), getCourseType(), JsonUtil.toJson(umsEntity.getDnf()), JsonUtil.toJson(umsEntity.getExtra()));
    }

    /**
     * Unlike the getters above, an existing order number is returned exactly as the order info
     * holds it; only a missing entity or order info gives "".
     */
    private String getOrderNum() {
        if (mOrderSuccessEntity == null) {
            return "";
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        if (orderInfoEntity == null) {
            return "";
        }
        return orderInfoEntity.getOrderNumber();
    }

    /**
     * Without a server poster URL the poster is drawn locally through DrawQrCodeHelper; with one,
     * the ready image is downloaded and shared.
     */
    private void handleRenewShareClick(OrderRenewPosterEntity posterRenewEntity) {
        if (TextUtils.isEmpty(posterRenewEntity.getPosterImgUrl())) {
            shareCustom(posterRenewEntity);
        } else {
            shareServerPost(posterRenewEntity);
        }
    }

    /**
     * The static callback must be set before convert runs, because convert reports back through
     * it. start and end post loading and success states for the page loader; shareBitmap saves the
     * image and opens image sharing, printing any failure, while shareUrl falls back to link
     * sharing.
     */
    private void shareCustom(final OrderRenewPosterEntity posterRenewEntity) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(this);
        DrawQrCodeHelper.posterCallback = new DrawQrCodeHelper.PosterCallback() {
            @Override
            public void start() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void shareBitmap(Bitmap bitmap) {
                try {
                    File shareImgFile = saveImage(bitmap);
                    shareReal(shareImgFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void shareUrl(OrderRenewPosterEntity.ShareInfo shareInfo) {
                OrderPaySuccessActivity.this.shareUrl(shareInfo);
            }

            @Override
            public void end() {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        };
        DrawQrCodeHelper.convert(posterRenewEntity);
    }

    /**
     * Saves as JPEG under parentsmeeting/cache_images on external storage, named by the bitmap's
     * hash code; a hash of 12345 gives 12345.jpg, and the same bitmap always maps to the same
     * file.
     */
    private File saveImage(Bitmap bitmap) {
        String imageDir = "parentsmeeting" + File.separator + "cache_images" + File.separator;
        File dir = XesFileUtils.createOrExistsSDCardDirForFile(imageDir);
        File file = new File(dir, bitmap.hashCode() + ".jpg");
        XesImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file;
    }

    /**
     * A null share info does nothing; otherwise the show bury is recorded and a link share with
     * scene 15 opens with the app's WeChat and QQ ids.
     */
    private void shareUrl(OrderRenewPosterEntity.ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        BuryUtil.show(R.string.show_02_45_008, getCourseId(), "", "", getOrderNum());
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(shareInfo.getTitle());
        shareEntity.setDescription(shareInfo.getDesc());
        shareEntity.setUrl(shareInfo.getUrl());
        shareEntity.setShareScene(15);
        // 1: 链接分享
        shareEntity.setShareType(1);
        XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * Loads through the application context; a failed download falls back to a link share using
     * the poster's share info.
     */
    private void shareServerPost(final OrderRenewPosterEntity posterRenewEntity) {
        ImageLoader.with(BaseApplication.getContext()).load(posterRenewEntity.getPosterImgUrl()).asBitmap(new SingleConfig.BitmapListener() {

            @Override
            public void onSuccess(Drawable drawable) {
                File shareImgFile = saveImage(DrawableHelper.drawable2bitmap(drawable));
                shareReal(shareImgFile.getAbsolutePath());
            }

            @Override
            public void onFail() {
                OrderPaySuccessActivity.this.shareUrl(posterRenewEntity.getShareInfo());
            }
        });
    }

    /**
     * Image share with scene 15 from a local file path produced by saveImage.
     */
    private void shareReal(final String imgPath) {
        BuryUtil.show(R.string.show_02_45_008, getCourseId(), "", "", getOrderNum());
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setImgUrl(imgPath);
        shareEntity.setShareScene(15);
        // 2: 图片分享
        shareEntity.setShareType(2);
        XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * Builds comma-joined course ids and their list indexes from the order's course list; courses
     * A and B give "A,B" and "0,1". The getters return null until invoke has run.
     */
    private class BuryCourseInfo {
        private String reccourseid;
        private String recorderid;

        public String getReccourseid() {
            return reccourseid;
        }

        public String getRecorderid() {
            return recorderid;
        }

        public BuryCourseInfo invoke() {
            reccourseid = "";
            recorderid = "";
            if (mOrderSuccessEntity != null) {
                List<CourseListItemEntity> courseListItems = mOrderSuccessEntity.getCourseList();
                if (courseListItems != null && courseListItems.size() > 0) {
                    for (int i = 0; i < courseListItems.size(); i++) {
                        CourseListItemEntity entity = courseListItems.get(i);
                        if (entity != null) {
                            if (i != 0) {
                                reccourseid += ",";
                                recorderid += ",";
                            }
                            recorderid += i;
                            reccourseid += entity.getCourseId();
                        }
                    }
                }
            }
            return this;
        }
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    public void onSurveySubmitClick(Map<String, String> surveymap) {
        if (mOrderSuccessEntity == null || mOrderSuccessEntity.getOrderInfo() == null) {
            return;
        }
        OrderInfoEntity orderInfoEntity = mOrderSuccessEntity.getOrderInfo();
        PaySuccessBll bll = new PaySuccessBll(this);
        bll.postSurveyPurchaseProcess(orderInfoEntity.getOrderNumber(), surveymap, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                //提交成功
                XesToastUtils.showToast((String) objData[0]);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                XesToastUtils.showToast(failMsg);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (contentAdapter != null) {
                contentAdapter.onDestroy();
            }
        }
    }

}
