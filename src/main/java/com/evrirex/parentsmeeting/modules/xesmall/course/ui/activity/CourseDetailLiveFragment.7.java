package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.RecommendDiscountActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRecommendCoursePager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.utils.anim.CartAnimUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live course detail screen fragment. It shows the cart entry and count, the course declarations
 * and recommended courses, and runs the sign-up pre-check before ordering.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {

    private RelativeLayout rootMain;
    private View vCourseDeclareMain;
    private RelativeLayout rlRecommendCourseContainer;
    private TextView tvCourseDeclareContent, tvCourseDeclareContentName;
    private TextView tvAddCartBtn;

    private Activity mActivity;
    private CourseDetailBll courseDetailBll;
    private boolean isExchange;//是否是兑换礼品卡
    private boolean isSyncCourse;
    int destination = 0;

    private CourseDetailEntity mCourseDetailEntity;

    private OnCourseDetailListener mOnCourseDetailListener;

    /**
     * Every instruction is followed by a newline, including the last. For example, ["a", "b"]
     * gives "a\nb\n". A null array gives an empty string.
     */
    private String getGrouponTips(CourseGrouponInfoEntity grouponInfo) {
        StringBuffer sb = new StringBuffer();
        String[] grouponInstructions = grouponInfo.getGrouponInstruction();
        if (grouponInstructions != null) {
            for (String instruction : grouponInstructions) {
                sb.append(instruction).append("\n");
            }
        }
        return sb.toString();
    }

    private ShoppingCartMethods shoppingCartMethods;

    private View rlShoppingCartLayout;
    private TextView tvShoppingCartCount;
    private ImageView ivShoppingCartIcon;

    /**
     * Does nothing until the course entity is set. Old pager views are removed first, so repeated
     * calls leave one recommendation pager instead of stacking them.
     */
    private void requestRecommendCourse() {
        if (mCourseDetailEntity != null) {
            RecommendParamsEntity recommendParamsEntity = new RecommendParamsEntity();
            recommendParamsEntity.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
            recommendParamsEntity.setCourseId(mCourseDetailEntity.getCourseID());
            recommendParamsEntity.setGradeId(mCourseDetailEntity.getGradeId());
            recommendParamsEntity.setMainTeacherList(mCourseDetailEntity.getLstMainTeacher());
            recommendParamsEntity.setSubjectId(mCourseDetailEntity.getSubjectId());
            CourseDetailRecommendCoursePager courseDetailRecommendCoursePager = new CourseDetailRecommendCoursePager(mContext, recommendParamsEntity, mCourseDetailEntity);
            if (rlRecommendCourseContainer.getChildCount() > 0) {
                rlRecommendCourseContainer.removeAllViews();
            }
            rlRecommendCourseContainer.addView(courseDetailRecommendCoursePager.getRootView());
        }
    }

    /**
     * A null event, or one without recommended courses, hides the container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent event) {
        if (event != null && event.isHasRecommendCourse()) {
            rlRecommendCourseContainer.setVisibility(View.VISIBLE);
        } else {
            rlRecommendCourseContainer.setVisibility(View.GONE);
        }
    }

    private ShoppingCartNumEntity mCartNumEntity;

    /**
     * Lazily creates the helper before delegating, because the public overload dereferences
     * shoppingCartMethods. Whichever of this method or addShoppingCart runs first decides whether
     * it was built from mContext or mActivity.
     */
    private void requestShoppingCartCount(boolean isGone) {
        if (null == shoppingCartMethods) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, isGone);
    }

    /**
     * Expects shoppingCartMethods to be non-null already; only the private overload creates it.
     * With isGone the layout is hidden first and reappears only when the response has showCart
     * equal to 1.
     */
    public void requestShoppingCartCount(final View rlShoppingCart, final TextView tvShoppingCartCount,
                                         final ImageView ivShoppingCartIcon, boolean isGone) {
        if (isGone) {
            rlShoppingCart.setVisibility(View.GONE);
        }
        shoppingCartMethods.setOnShoppingCartNumListener(new ShoppingCartMethods.OnShoppingCartNumListener() {
            @Override
            public void onShoppingCartNum(ShoppingCartNumEntity shoppingCartNumEntity) {
                if (shoppingCartNumEntity == null) {
                    return;
                }
                // Cached so the cart click event can report the last known item count, or an empty
                // string before any response.
                mCartNumEntity = shoppingCartNumEntity;
                if (shoppingCartNumEntity.getShowCart() == 1) {
                    rlShoppingCart.setVisibility(View.VISIBLE);
                    String num = shoppingCartNumEntity.getNum();
                    // Hides the badge for an empty count and for the literal "0", so only a
                    // positive count string is shown.
                    if (!TextUtils.isEmpty(num) && !"0".equals(num)){
                        tvShoppingCartCount.setText(num);
                        tvShoppingCartCount.setVisibility(View.VISIBLE);
                    }else {
                        tvShoppingCartCount.setVisibility(View.GONE);
                    }
                    ImageLoader.with(mContext).load(shoppingCartNumEntity.getCartIcon())
                            .placeHolder(R.drawable.coursedetails_shoppingcart_icon_normal)
                            .error(R.drawable.coursedetails_shoppingcart_icon_normal)
                            .into(ivShoppingCartIcon);
                } else {
                    rlShoppingCart.setVisibility(View.GONE);
                }
            }
        });
        // The count is requested only for a logged-in user. Otherwise the listener never fires and
        // the layout keeps its current visibility.
        if (AppBll.getInstance().isAlreadyLogin()) {
            shoppingCartMethods.getCartCount();
        }
        rlShoppingCart.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("from","1");
                EvriRexRouter.startModule(mContext, "/mall/shoppingCartList/xrsmodule", bundle);
                // Each course field falls back to an empty string when no entity has been set yet.
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_042),
                        mCourseDetailEntity != null ? mCourseDetailEntity.getGradeId() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getCourseID() : "",
                        mCourseDetailEntity != null ? Integer.valueOf(mCourseDetailEntity.getSubjectId()) : "",
                        getMainTeacherId(), getCounselorId(), getExclusiveId(),
                        mCourseDetailEntity != null ? mCourseDetailEntity.getLiveShowTime() : "",
                        mCourseDetailEntity != null ? mCourseDetailEntity.getDifficultySift() : "",
                        getBizType(), getIsLive(), mCartNumEntity != null ? mCartNumEntity.getNum() : "");
            }
        });
    }

    /**
     * Adds at most the first two courses of the list to the cart. Any further entries are ignored.
     * An empty or null list, or a null mCourseDetailEntity, sends nothing. The listener is
     * replaced on every call, so only the latest add triggers the count refresh and animation.
     */
    private void addShoppingCart(List<CourseMallEntity> payCourseList) {
        if (payCourseList == null || payCourseList.size() == 0) {
            return;
        }
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mActivity);
        }
        shoppingCartMethods.setAddShoppingCartListener(new ShoppingCartMethods.AddShoppingCartListener() {
            @Override
            public void onAddShoppingCart(ShoppingAddCartEntity cartEntity) {
                requestShoppingCartCount(false);
                // The flying "购" badge is animated only when both the add button and the cart icon
                // are visible. The count refresh above runs either way and passes false, so the
                // cart layout is not hidden while it reloads.
                if (tvAddCartBtn.getVisibility() == View.VISIBLE &&
                        ivShoppingCartIcon.getVisibility() == View.VISIBLE) {
                    TextView tvAddCart = new TextView(mContext);
                    tvAddCart.setText("购");
                    tvAddCart.setTextSize(10);
                    tvAddCart.setGravity(Gravity.CENTER);
                    tvAddCart.setIncludeFontPadding(false);
                    tvAddCart.setTextColor(getResources().getColor(R.color.white));
                    tvAddCart.setBackgroundResource(R.drawable.shape_cart_icon_bg);
                    new CartAnimUtils(mContext).addGoodsToCart(tvAddCart, tvAddCartBtn, ivShoppingCartIcon);
                }
            }

            @Override
            public void onAddShoppingCartFail(ShoppingAddCartEntity cartEntity) {

            }
        });
        List<ShoppingCartParamEntity> paramEntityList = new ArrayList<>();
        int size = payCourseList.size();
        String id = null;
        String type = null;
        CourseMallEntity courseMallEntity;
        if (size > 0 && (courseMallEntity = payCourseList.get(0)) != null) {
            CourseMallEntity.PromotionEntity promotionEntity = courseMallEntity.getPromotionEntity();
            if (promotionEntity != null) {
                id = String.valueOf(promotionEntity.getId());
                type = String.valueOf(promotionEntity.getType());
            }
            ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
            shoppingCartParamEntity
                    .setProductId(courseMallEntity.getCourseID())
                    .setClassId(courseMallEntity.getClassID())
                    .setPromotionId(id)
                    .setPromotionType(type);
            paramEntityList.add(shoppingCartParamEntity);
        }

        // The second entry reuses the promotion id and type read from the first entry. When the
        // first has no promotion, both stay null for both entries.
        if (size > 1 && (courseMallEntity = payCourseList.get(1)) != null && mCourseDetailEntity != null) {
            ShoppingCartParamEntity shoppingCartParamEntity = new ShoppingCartParamEntity();
            shoppingCartParamEntity
                    .setProductId(courseMallEntity.getCourseID())
                    .setClassId(courseMallEntity.getClassID())
                    .setPromotionId(id)
                    .setPromotionType(type);
            paramEntityList.add(shoppingCartParamEntity);
        }
        if (paramEntityList.size() == 0) {
            return;
        }
        if (mCourseDetailEntity != null) {
            shoppingCartMethods.addShoppingCart(paramEntityList, true, mCourseDetailEntity.getCourseName());
        }
    }

    /**
     * Requires mCourseDetailEntity to be set. At most four declarations are joined, each followed
     * by two spaces. For example, six entries show only the first four. The heading falls back to
     * "声明" when the name is empty.
     */
    public void setCourseDeclare() {
        List<CourseServiceEntity> declareInfos = mCourseDetailEntity.getLstDeclareInfos();
        if (!(declareInfos == null || declareInfos.isEmpty())) {
            vCourseDeclareMain.setVisibility(View.VISIBLE);
            StringBuilder courseDeclare = new StringBuilder();
            int size = Math.min(4, declareInfos.size());
            for (int index = 0; index < size; index++) {
                CourseServiceEntity declareInfo = declareInfos.get(index);
                courseDeclare.append(declareInfo.getServiceName()).append("  ");
            }
            tvCourseDeclareContent.setText(courseDeclare);
            String courseDeclareName = mCourseDetailEntity.getCourseDeclareName();
            tvCourseDeclareContentName.setText(TextUtils.isEmpty(courseDeclareName) ? "声明" : courseDeclareName);
        } else {
            vCourseDeclareMain.setVisibility(View.GONE);
        }
    }

    /**
     * Before the view exists (rootMain null) the entity is only stored. Afterwards, every call
     * refills the data and rebinds events.
     */
    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity) {
        this.mCourseDetailEntity = courseDetailEntity;
        if (rootMain != null) {
            fillData();
            initEvent();
        }
    }

    public void setExchangeGiftCard(boolean exchangeGiftCard) {
        isExchange = exchangeGiftCard;
    }

    public boolean isExchangeGiftCard() {
        return isExchange;
    }

    public boolean isSyncCourse() {
        return isSyncCourse;
    }

    public void setSyncCourse(boolean syncCourse) {
        isSyncCourse = syncCourse;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setOnCourseDetailListener(OnCourseDetailListener onCourseDetailListener) {
        this.mOnCourseDetailListener = onCourseDetailListener;
    }

    /**
     * The checks run in a fixed order: bought, then deposit paid, then tail price due, then
     * renewal. A dialog that matches several gets the first type; one that matches none gets an
     * empty string.
     */
    private String getDialogUmType(CourseDialogEntity dialogEntity) {
        return dialogEntity.isHavenBought() ? "paid" :
                (dialogEntity.isPreSalePaidEarnest() ? "deposit" :
                        (dialogEntity.isPreSalePayTailPrice() ? "remaining" :
                                (dialogEntity.isRenewCourse() ? "renewal" : "")));
    }

    /**
     * Requires mCourseDetailEntity to be set; its course id, class id and check type are read
     * before the request is sent.
     */
    private void preSignUpCheck() {
        courseDetailBll.getSignUpDialog2(mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getClassID(),
                mCourseDetailEntity.getCheckType(), 2, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // Assumes the first callback value is a non-null CourseDialogEntity.
                        final CourseDialogEntity dialogEntity = (CourseDialogEntity) objData[0];
                        if (dialogEntity.isShowDialog()) {
                            ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false,
                                    2);
                            String description = dialogEntity.getDescription();
                            signUpPreCheckDialog.setVerifyShowText(TextUtils.isEmpty(description) ? "确定" : description);
                            // Only a renewal dialog relabels the cancel button. Its cancel handler
                            // is also the only one that continues to sign-up; for other types
                            // cancel just closes.
                            if (dialogEntity.isRenewCourse()) {
                                signUpPreCheckDialog.setCancelShowText("报名此课");
                            }
                            // Computed once when the dialog is built, so the show, verify and
                            // cancel events all report the same type.
                            final String umsType = getDialogUmType(dialogEntity);
                            signUpPreCheckDialog.initInfo(dialogEntity.getTitle(), dialogEntity.getContent());
                            signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    // The tail-price check comes first, so a dialog that is also
                                    // marked bought or renewal still opens order confirmation with
                                    // the presale order number. If none of the branches match, the
                                    // click only closes the dialog and logs.
                                    if (dialogEntity.isPreSalePayTailPrice()) {// 尾款
                                        JSONObject orderJson = new OrderConfirmActivity.Builder()
                                                .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                                                .setProductType("100")
                                                .setPresaleOrderNum(dialogEntity.getPreSaleOrderNum())
                                                .setWhereFrom("coursedetail")
                                                .setSource("7")
                                                .setCourseType(getBizType())
                                                .build();
                                        OrderConfirmActivity.start(getActivity(), orderJson);
                                    } else if (dialogEntity.isHavenBought() || dialogEntity.isRenewCourse()) {//已购买||续费课程，直接进入app首页课程tab
                                        MainEnter.gotoHomeStudyTab(mActivity);
                                    } else if (dialogEntity.isPreSalePaidEarnest()) {// 定金
                                        OrderListActivity.intentTo(mActivity);
                                    } else if (dialogEntity.canNotBuy()) {
                                        if (!TextUtils.isEmpty(dialogEntity.getJump())) {
                                            SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                                        }
                                    }
                                    // Uses the same order as getDialogUmType but different labels.
                                    // Bought maps to "course" and renewal to "studyCenter", so
                                    // umsType and buyType differ for those cases.
                                    String buyType = dialogEntity.isHavenBought() ? "course" :
                                            (dialogEntity.isPreSalePaidEarnest() ? "deposit" :
                                                    (dialogEntity.isPreSalePayTailPrice() ? "remaining" :
                                                            (dialogEntity.isRenewCourse() ? "studyCenter" : "")));
                                    buryClickSignupPopBtn(umsType, buyType);
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028),
                                            mCourseDetailEntity.getCourseID(), umsType, buyType);
                                }
                            });
                            signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    if (dialogEntity.isRenewCourse()) {
                                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003028),
                                                mCourseDetailEntity.getCourseID(), umsType, "enroll");
                                        // Goes straight to the sign-up flow without asking the
                                        // server again.
                                        onSignUpClick();
                                    }
                                }
                            });
                            signUpPreCheckDialog.showDialog();
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003027),
                                    mCourseDetailEntity.getCourseID(), umsType);
                            buryShowSignupPop(umsType);
                        } else {
                            // Applies only when no dialog is to be shown. Type 8 opens the
                            // discount recommendation. Type 10 shows the register dialog only
                            // while sale status is sign-up-now, and otherwise falls through to
                            // onSignUpClick. Type 11 opens the jump scheme. Every other type signs
                            // up directly.
                            if (dialogEntity.getType() == 8) {
                                try {
                                    JSONObject orderJson = new JSONObject();
                                    orderJson.put("courseIds", OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity));
                                    orderJson.put("productType", "100");
                                    orderJson.put("whereFrom", "coursedetail");
                                    orderJson.put("courseType", getBizType());
                                    orderJson.put("courseId", mCourseDetailEntity.getCourseID());
                                    RecommendDiscountActivity.start(mContext, orderJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (dialogEntity.getType() == 10
                                    && mCourseDetailEntity != null
                                    && mCourseDetailEntity.getSaleStatusEntity() != null
                                    && mCourseDetailEntity.getSaleStatusEntity().isSignUpNow()) {
                                showNewRegisterDialog(dialogEntity.getPopInfo(), 2);
                            } else if (dialogEntity.getType() == 11) {
                                SchemeUtils.openScheme(getActivity(), dialogEntity.getJump());
                            } else {
                                onSignUpClick();
                            }
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // Falls back to a generic retry message when the server gives no text.
                        String tips = TextUtils.isEmpty(failMsg) ? "服务开小差啦，再试一次~" : failMsg;
                        XesToastUtils.showToast(mActivity, tips);
                    }
                });
    }

    /**
     * Does nothing without a course entity, but assumes the sale status entity is non-null. An
     * unable status only shows its tip. Sign-up-now and presale-deposit open order confirmation.
     * Any other status shows the tip and records an extra event when the course status is 9.
     */
    private void onSignUpClick() {
        if (mCourseDetailEntity == null) {
            return;
        }
        buryShowUnion();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (saleStatusEntity.isUnable()) {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XesToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
        } else if (saleStatusEntity.isSignUpNow() || saleStatusEntity.isPreSaleEarnest()) {
            //发起支付
            MobAppTrack.addCartTrack(getActivity(), mCourseDetailEntity.getCourseID(), String.valueOf(mCourseDetailEntity.getCoursePrice()));
            // Same order parameters as the tail-price path, but without a presale order number.
            JSONObject orderJson = new OrderConfirmActivity.Builder()
                    .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(mCourseDetailEntity))
                    .setProductType("100")
                    .setWhereFrom("coursedetail")
                    .setSource("7")
                    .setCourseType(getBizType())
                    .build();
            OrderConfirmActivity.start(getActivity(), orderJson);
        } else {
            if (!TextUtils.isEmpty(saleStatusEntity.getTips())) {
                XesToastUtils.showToast(getActivity(), saleStatusEntity.getTips());
            }
            if (9 == mCourseDetailEntity.getCourseStatus()) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014));
            }
        }
    }

}
