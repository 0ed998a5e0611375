package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailLiveFragment extends XrsBaseFragment
{
    private RelativeLayout rootMain;
    private Activity mActivity;

    // 课程详情mall化 控制器
    private CourseDetailBll courseDetailBll;
    // 购物车数量的实体
    private ShoppingCartNumEntity mCartNumEntity;
    // 课程详情实体 - 主要数据都在此实体内
    private CourseDetailEntity mCourseDetailEntity;
    // 课程详情监听
    private CourseDetailMallActivity.OnCourseDetailListener mOnCourseDetailListener;
    // 是否是积分兑换
    private boolean isExchange;
    private boolean isSyncCourse;
    int destination = 0;
    private ShoppingCartMethods shoppingCartMethods;
    // 加入购物车按钮
    private TextView tvAddCartBtn;
    // 购物车图标
    private ImageView ivShoppingCartIcon;

    /**
     * The cart entry is shown only when the server reports showCart == 1. In clear mode it is
     * hidden first and stays hidden until such a reply arrives. The listener is registered before
     * getCartCount so that the reply to this request reaches it.
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount, final ImageView ivShoppingCartIcon, boolean isClearMode)
    {
        if (isClearMode)
        {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener()
        {

            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity shoppingCartNumEntity)
            {
                // A null reply keeps the previous mCartNumEntity and leaves visibility unchanged.
                if (shoppingCartNumEntity == null)
                {
                    return;
                }
                mCartNumEntity = shoppingCartNumEntity;
                int showCart = shoppingCartNumEntity.getShowCart();
                if (showCart == 1)
                {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = shoppingCartNumEntity.getNum();
                    // An empty or "0" count hides the badge instead of showing 0. Any other string
                    // is shown as given.
                    if (TextUtils.isEmpty(num) || "0".equals(num))
                    {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvShoppingCartCount.setText(num);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    }

                    // The bundled cart drawable is used both while the server icon loads and when
                    // it fails to load.
                    ImageLoader.with(mContext).load(shoppingCartNumEntity.getCartIcon()).placeHolder(R.drawable.coursedetails_shoppingcart_icon_normal).error(R.drawable.coursedetails_shoppingcart_icon_normal).into(ivShoppingCartIcon);
                }
                else
                {
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        shoppingCartMethods.getCartCount();
        rlShoppingCart.setOnClickListener(new LoginClickListener()
        {
            @Override
            public void onLoginClick(View view)
            {
                super.onLoginClick(view);
                //跳转购物车
                Bundle bundle = new Bundle();
                bundle.putString("from", "1");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);

                // Each field falls back to "" when the detail or the cart count has not loaded, so
                // the click is still reported.
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_042), mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getSubjectId() : "", getMainTeacherId(), getCounselorId(), getExclusiveId(), mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "", mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "", getBizType(), getIsLive(), mCartNumEntity != null ? mCartNumEntity.getNum() : "");
            }
        });

    }

    /**
     * 添加到购物车
     *
     * @param mXesMallEntitiesList
     */
    private void addShoppingCart(List<CourseMallEntity> mXesMallEntitiesList)
    {
        // A null or empty list returns before any listener is set or any request is made.
        if (mXesMallEntitiesList == null || mXesMallEntitiesList.size() == 0)
        {
            return;
        }
        // Created on first use. requestShoppingCartCount uses this field without a null check, so
        // it must already be set when that method runs.
        if (shoppingCartMethods == null)
        {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        // The listener is replaced on every call, so only the listener from the latest add
        // refreshes the count and runs the animation.
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener()
        {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity entity)
            {
                requestShoppingCartCount(false);
                // The flying "购" badge runs only when the add button and the cart icon are both
                // visible, because both are passed as anchors to addGoodsToCart.
                if (tvAddCartBtn.getVisibility() == View.VISIBLE && ivShoppingCartIcon.getVisibility() == View.VISIBLE)
                {
                    TextView view = new TextView(mContext);
                    view.setText("购");
                    view.setTextSize(10);
                    view.setGravity(Gravity.CENTER);
                    view.setIncludeFontPadding(false);
                    view.setTextColor(getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    CartAnimUtils cartAnimUtils = new CartAnimUtils(mContext);
                    cartAnimUtils.addGoodsToCart(view, tvAddCartBtn, ivShoppingCartIcon);
                }
            }
        });

        // Only the first two list entries are sent and any further ones are ignored. The second
        // entry reuses the first entry's promotion id and type, and both stay null when the first
        // entry is null or has no promotion.
        List<ShoppingCartParamEntity> cartParams = new ArrayList<>();
        int size = mXesMallEntitiesList.size();
        String promotionId = null;
        String promotionType = null;
        if (size > 0)
        {
            // 第一个商品
            CourseMallEntity mainEntity = mXesMallEntitiesList.get(0);
            if (mainEntity != null)
            {
                CourseMallEntity.PromotionEntity promotionEntity = mainEntity.getPromotionEntity();
                if (promotionEntity != null)
                {
                    promotionId = String.valueOf(promotionEntity.getId());
                    promotionType = String.valueOf(promotionEntity.getType());
                }
                ShoppingCartParamEntity mainCartEntity = new ShoppingCartParamEntity();
                mainCartEntity.setProductId(mainEntity.getCourseID()).setClassId(mainEntity.getClassID()).setPromotionId(promotionId).setPromotionType(promotionType);
                cartParams.add(mainCartEntity);
            }
        }

        if (size > 1)
        {
            // 第二个商品，沿用第一个商品的促销信息
            CourseMallEntity secondEntity = mXesMallEntitiesList.get(1);
            // The second entry is also dropped when mCourseDetailEntity is null, even though the
            // first one was added.
            if (secondEntity != null && mCourseDetailEntity != null)
            {
                ShoppingCartParamEntity secondCartEntity = new ShoppingCartParamEntity();
                secondCartEntity.setProductId(secondEntity.getCourseID()).setClassId(secondEntity.getClassID()).setPromotionId(promotionId).setPromotionType(promotionType);
                cartParams.add(secondCartEntity);
            }
        }

        // Both entries can be null, which leaves nothing to send, so no request is made.
        if (cartParams.size() == 0)
        {
            return;
        }

        shoppingCartMethods.addShoppingCart(cartParams, true, mCourseDetailEntity.getCourseName());

    }

    /**
     * 课程声明
     */
    private View vCourseDeclareMain;
    private TextView tvCourseDeclareContent;
    private TextView tvCourseDeclareContentName;

    public void setCourseDeclare()
    {
        // mCourseDetailEntity and the declaration views must be set before this is called. With no
        // declarations, the whole block is hidden.
        List<CourseServiceEntity> lstDeclareInfos = mCourseDetailEntity.getLstDeclareInfos();
        if (lstDeclareInfos == null || lstDeclareInfos.isEmpty())
        {
            vCourseDeclareMain.setVisibility(View.GONE);
            return;
        }
        vCourseDeclareMain.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        // 最多展示4条声明
        int size = Math.min(4, lstDeclareInfos.size());

        for (int i = 0; i < size; i++)
        {
            CourseServiceEntity courseServiceEntity = lstDeclareInfos.get(i);
            sb.append(courseServiceEntity.getServiceName());
            sb.append("  ");
        }
        tvCourseDeclareContent.setText(sb);

        String courseDeclareName = mCourseDetailEntity.getCourseDeclareName();
        // The label falls back to "声明" when the server sends no name.
        tvCourseDeclareContentName.setText(TextUtils.isEmpty(courseDeclareName) ? "声明" : courseDeclareName);

    }

    /**
     * 设置 课程详情实体
     *
     * @param courseDetailEntity 课程详情实体对象
     */
    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity)
    {
        // The UI is filled right away only once rootMain exists. An earlier call only stores the
        // entity.
        mCourseDetailEntity = courseDetailEntity;
        if (rootMain != null)
        {
            fillData();
            initEvent();
        }
    }

    /**
     * 设置是否是积分兑换页面
     */
    public void setExchangeGiftCard(boolean isExchange)
    {
        this.isExchange = isExchange;
    }

    public boolean isExchangeGiftCard()
    {
        return this.isExchange;
    }

    public boolean isSyncCourse()
    {
        return isSyncCourse;
    }

    public void setSyncCourse(boolean syncCourse)
    {
        isSyncCourse = syncCourse;
    }

    public void setDestination(int mDestination)
    {
        destination = mDestination;
    }


    /**
     * 设置课程详情监听
     */
    public void setOnCourseDetailListener(CourseDetailMallActivity.OnCourseDetailListener listener)
    {
        mOnCourseDetailListener = listener;
    }

    /**
     * The flags are checked in a fixed order: bought, deposit paid, tail payment, then renewal. It
     * returns "" when none is set. btnType in the confirm listener follows the same order, so each
     * logged type is paired with its button type.
     */
    private String getDialogUmType(CourseDialogEntity dialogEntity) {
        String umsType = "";
        if (dialogEntity.isHavenBought()) {
            // 已购弹窗
            umsType = "paid";
        } else if (dialogEntity.isPreSalePaidEarnest()) {
            // 预售付过定金弹窗
            umsType = "deposit";
        } else if (dialogEntity.isPreSalePayTailPrice()) {
            // 预售待付尾款弹窗
            umsType = "remaining";
        } else if (dialogEntity.isRenewCourse()) {
            // 续报弹窗
            umsType = "renewal";
        }
        return umsType;
    }

    /**
     * 报名前检查
     */
    private void preSignUpCheck() {

        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(), mCourseDetailEntity.getCheckType(), new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(final Object... objects) {
                final CourseDialogEntity dialogEntity = (CourseDialogEntity) objects[0];

                // When no dialog is needed, the flow skips straight to the sign-up or discount
                // path below.
                if (dialogEntity.isShowDialog()) {
                    final ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false, 2);
                    String verifyTextShow = dialogEntity.getDescription();
                    String common = "确定";
                    // The confirm button falls back to "确定" when the description is empty.
                    signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(verifyTextShow) ? common : verifyTextShow);
                    // 续报时取消按钮用于报名此课
                    if (dialogEntity.isRenewCourse()) {
                        signUpPreCheckDialog.setCancelShowText("报名此课");
                    }

                    // Computed once, so the show, confirm and cancel events all log the same type.
                    final String umsType = getDialogUmType(dialogEntity);

                    signUpPreCheckDialog.initInfo(dialogEntity.getTitle(), dialogEntity.getContent());
                    signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            signUpPreCheckDialog.cancelDialog();
                            // Only tail payment opens order confirm, and it carries the pre-sale
                            // order number from the dialog. Bought and renewal both go to the
                            // study tab, and deposit paid goes to the order list.
                            if (dialogEntity.isPreSalePayTailPrice()) {
                                // 支付尾款
                                JSONObject jsonObject = new OrderConfirmActivity.Builder()
                                        .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                                        .setProductType("100")
                                        .setPresaleOrderNum(dialogEntity.getPreSaleOrderNum())
                                        .setWhereFrom("coursedetail")
                                        .setSource("7")
                                        .setCourseType(getBizType())
                                        .build();
                                OrderConfirmActivity.start(getActivity(), jsonObject);
                            } else if (dialogEntity.isHavenBought() || dialogEntity.isRenewCourse()) {
                                // 去学习
                                MainEnter.gotoHomeStudyTab(mActivity);
                            } else if (dialogEntity.isPreSalePaidEarnest()) {
                                // 查看订单
                                OrderListActivity.intentTo(mActivity);
                            }

                            String btnType = "";
                            if (dialogEntity.isHavenBought()) {
                                // 已购弹窗
                                btnType = "course";
                            } else if (dialogEntity.isPreSalePaidEarnest()) {
                                // 预售付过定金弹窗
                                btnType = "deposit";
                            } else if (dialogEntity.isPreSalePayTailPrice()) {
                                // 预售待付尾款弹窗
                                btnType = "remaining";
                            } else if (dialogEntity.isRenewCourse()) {
                                // 续报弹窗
                                btnType = "studyCenter";
                            }

                            buryClickSignupPopBtn(umsType, btnType);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, btnType);

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the dialog for every type. Only a renewal dialog goes
                            // on to sign up, and it logs "enroll" for that case.
                            signUpPreCheckDialog.cancelDialog();
                            // 续报单独使用
                            if (dialogEntity.isRenewCourse()) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028), mCourseDetailEntity.getCourseID(), umsType, "enroll");
                                // 报名此课
                                onSignUpClick();
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    signUpPreCheckDialog.showDialog();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003027), mCourseDetailEntity.getCourseID(), umsType);
                    buryShowSignupPop(umsType);
                } else {
                    // With no dialog and type 8, a pre-exam sale goes straight to sign-up. Any
                    // other sale opens the recommended-discount page instead of order confirm.
                    if (dialogEntity.getType() == 8) {
                        CourseDetailEntity.SaleStatusEntity statusEntity = mCourseDetailEntity.getSaleStatusEntity();
                        if (statusEntity != null && statusEntity.isPreExam()) {
                            onSignUpClick();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("courseIds", OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity));
                            jsonObject.put("productType", "100");
                            jsonObject.put("whereFrom", "coursedetail");
                            jsonObject.put("courseType", getBizType());
                            jsonObject.put("courseId", mCourseDetailEntity.getCourseID());
                            RecommendDiscountActivity.start(mContext, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        onSignUpClick();
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);

                // An empty failure message is replaced with a generic retry toast.
                String toastMsg = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                XESToastUtils.showToast(mActivity, toastMsg);
            }
        });

    }

    /**
     * 直接报名
     */
    private void onSignUpClick() {
        // Nothing happens, and nothing is logged, until the detail has loaded.
        if (mCourseDetailEntity == null)
            return;
        buryShowUnion();
        buryClickSignup();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        // The sale status is checked in this order: unable, sign-up now or pre-sale earnest,
        // pre-exam, then everything else.
        if (saleStatusEntity.isUnable()) {  // 不可报名
            String tips = saleStatusEntity.getTips();

            if (!TextUtils.isEmpty(tips))
                XESToastUtils.showToast(getActivity(), tips);

        } else if (saleStatusEntity.isSignUpNow() || saleStatusEntity.isPreSaleEarnest()) { // 立即报名
            // Union courses confirm through a dialog first and return here, so add-to-cart
            // tracking and order confirm are skipped for them.
            if (mCourseDetailEntity.getIsUnionCourse()) {
                // 联报课程弹出确认框
                unionCourseDialog(false);
                return;
            }
            MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
            JSONObject jsonObject = new OrderConfirmActivity.Builder()
                    .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                    .setProductType("100")
                    .setWhereFrom("coursedetail")
                    .setSource("7")
                    .setCourseType(getBizType())
                    .build();
            OrderConfirmActivity.start(getActivity(), jsonObject);
        } else if (saleStatusEntity.isPreExam()) {

            buryClickSignupExam();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003013), mCourseDetailEntity.getCourseID(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
            // 打开在线模考页面
            Bundle bundle = new Bundle();
            bundle.putString("url", mCourseDetailEntity.getExamUrl());
            bundle.putBoolean("isToken", true);
            bundle.putString("whichActivity", "courseOnlineExam");
            // Request code 16 identifies this exam launch in the activity result callback.
            EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null,
                    16, bundle);

        } else {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XESToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
            // Only status 9 sends the extra event, and it is sent after any tip is shown.
            if (9 == mCourseDetailEntity.getCourseStatus()) {

                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014));

            }
        }
    }
}
