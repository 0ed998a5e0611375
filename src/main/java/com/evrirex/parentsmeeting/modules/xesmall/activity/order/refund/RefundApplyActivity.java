/*
 * Runs the refund application screen for purchased products. On create it reads product ids,
 * course ids and an order number from the launching intent, then asks the order business layer for
 * refund details. A shared callback renders one card per returned item and sets up the submit
 * button. Submitting needs the agreement box ticked and at least one reason chosen; it then joins
 * the reason ids with commas and posts the request, with a confirmation dialog first unless some
 * item refunds zero. The same callback handles the post result: it either shows a dialog built
 * from the server message, product names and up to two operations, or opens the success screen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.order.refund;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.DropJustCourseSuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.order.refund.page.RefundFullMinusPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseRefundReasonPage;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseRefundXieyiPage;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseTeaHourPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CoursegongbenPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.ReturnPriceDetailPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductJustCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class RefundApplyActivity extends XesActivity {

    /**
     * Holds the per-item cards; fillData adds one inflated view per returnInfo entry and never
     * removes any.
     */
    private LinearLayout llCourseList;
    /**
     * Created in initData and used for both the detail fetch and the refund post, which share
     * dataLoadEntity and dataCallBack.
     */
    private OrderDetailBll mOrderDetailBll;
    /**
     * 获取只读详情 网络请求tag
     */
    public static final int NET_TAG_GET_DROP_DETAIL = 100;
    /**
     * 提交申请 网络请求tag
     */
    public static final int NET_TAG_POST_DROP = 200;
    /**
     * Detail response. It stays null until the detail request succeeds, which is why the agreement
     * click handlers check it before opening the page.
     */
    private ReturnProductJustCourseEntity returnEntity;
    private TextView tvRefunded;
    private CheckedTextView ctxXieyi;
    private TextView tvXieyi;
    private EditText etSuggestion;
    private TextView tvCommit;
    /**
     * Comes from the "stuProductIds" intent extra and is sent unchanged with both the detail
     * request and the refund post.
     */
    private String stuProductIds;
    /**
     * Free text from the suggestion box, captured at submit time and posted as the reason name.
     */
    private String reasonName;
    /**
     * 转成","隔开逗号
     */
    private StringBuilder reasonIds = new StringBuilder();
    /**
     * Text shown in the reason row; it falls back to the placeholder whenever the confirmed
     * selection is empty.
     */
    private String strReasonDesc = "请选择";
    /**
     * Selected reasons keyed by reason id. The initial TreeMap iterates in ascending key order;
     * once the reason page confirms, its returned map replaces this one and that map's iteration
     * order applies to both the joined ids and the shown description.
     */
    private Map<Integer, String> strReasonIds = new TreeMap<>();
    /**
     * Comma-joined stuProductIds of items whose canRefund is "1", built in fillData. It stays null
     * until the details arrive and is an empty string if no item can be refunded.
     */
    private String returnIds;
    /**
     * Raw "courseids" extra, passed to most tracking events for the page.
     */
    private String courseIds;
    /**
     * Course ids split on commas and indexed by card position for per-row tracking; null when the
     * extra is absent.
     */
    private String[] arrCourseIds;
    /**
     * Order number used in tracking, in the error event for a missing opInfo, and to open order
     * details from the result dialog.
     */
    private String orderNum;
    /**
     * Rebuilt on every tap of the reason row, using the current selection.
     */
    private CourseRefundReasonPage courseRefundReasonPage;
    private TextView tvRefundNotice;

    /**
     * Ties the loading, error and empty states of both requests to the content view id; created
     * once in initData.
     */
    private DataLoadEntity dataLoadEntity;
    private View vRefundProtocol;
    private ImageButton imgBtnCustomerService;
    /**
     * Set in initData and passed through unchanged to the refund post.
     */
    private int productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_just_course);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Views must be bound before initData, which toggles the customer service button and
        // starts the request whose callback writes into these views.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        vRefundProtocol = findViewById(R.id.rl_notice_choose_service);
        tvRefundNotice = findViewById(R.id.tv_tuifei_notice_text_content);
        imgBtnCustomerService = (ImageButton) findViewById(R.id.imgbtn_drop_course_service);
        llCourseList = (LinearLayout) findViewById(R.id.acty_drop_just_course_ll);
        tvRefunded = (TextView) findViewById(R.id.tv_refunded_reason_choose);
        ctxXieyi = (CheckedTextView) findViewById(R.id.acty_drop_just_course_ctx_xieyi);
        tvXieyi = (TextView) findViewById(R.id.acty_drop_just_course_tv_xieyi);
        etSuggestion = (EditText) findViewById(R.id.acty_drop_just_course_et_suggestion);
        // Tapping the suggestion box only records a tracking event; its text is read later, in
        // dropCourse.
        etSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_004), orderNum, courseIds);
            }
        });
        tvCommit = (TextView) findViewById(R.id.acty_drop_just_course_tv_commit);

        // CheckedTextView does not toggle itself on click, so the listener flips the state.
        // dropCourse reads this state as the agreement gate.
        ctxXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctxXieyi.setChecked(!ctxXieyi.isChecked());
            }
        });

    }

    private void initData() {
        // An A/B test flag decides whether the customer service button is shown at all.
        if (ABTestManager.getIstance().isTestCloseConsult()) {
            imgBtnCustomerService.setVisibility(View.GONE);
        } else {
            imgBtnCustomerService.setVisibility(View.VISIBLE);
        }
        // Assigns the inherited title bar field with the screen title.
        mTitleBar = new AppTitleBar(this, "申请退费");
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        courseIds = getIntent().getStringExtra("courseids");
        // Without the extra, arrCourseIds stays null and the per-row tracking calls are skipped by
        // their null checks.
        if (courseIds != null) {
            arrCourseIds = courseIds.split(",");
        }
        orderNum = getIntent().getStringExtra("orderNum");
        productType = 100;

        // Built only once, so later requests reuse the same loading-state binding.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.acty_drop_just_course_content, 1).setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mOrderDetailBll = new OrderDetailBll(mContext);
        // Asynchronous. The result comes back through dataCallBack tagged NET_TAG_GET_DROP_DETAIL,
        // which stores returnEntity and calls fillData.
        mOrderDetailBll.getDropJustCourseProductDetail(NET_TAG_GET_DROP_DETAIL, stuProductIds, dataLoadEntity, dataCallBack);
    }

    private void initEvent() {
        findViewById(R.id.ll_refunded_reason_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives returnEntity as it is at tap time, which may still be null, along with
                // the current selection map.
                courseRefundReasonPage = new CourseRefundReasonPage(mContext, returnEntity, strReasonIds);
                courseRefundReasonPage.setOnDialogConfirmListener(new CourseRefundReasonPage.OnDialogConfirmListener() {
                    @Override
                    public void onDialogConfirm(Map<Integer, String> map) {
                        // Replaces the selection with the confirmed map. The row shows the value
                        // of the map's first entry, so a TreeMap {3:"A", 7:"B"} shows "A", and an
                        // empty map restores the placeholder.
                        strReasonIds = map;
                        Iterator iter = strReasonIds.entrySet().iterator();
                        if (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            strReasonDesc = (String) entry.getValue();
                        } else {
                            strReasonDesc = "请选择";
                        }
                        tvRefunded.setText(strReasonDesc);
                    }
                });
                courseRefundReasonPage.show(v);
                XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_007), orderNum, courseIds);
            }
        });
        // Opens the agreement page like the protocol row at the bottom, but also records click and
        // show tracking events.
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnEntity != null) {
                    new CourseRefundXieyiPage(mContext, returnEntity).show(v);
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_005), orderNum, courseIds);
                XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_008), orderNum, courseIds);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropCourse();
            }
        });

        imgBtnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_001), orderNum, courseIds);
                // Opens customer service in another module by reflection on a class and method
                // name given as strings, so the compiler does not check that the target exists.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                        "openCustomServiceBackActivity", new Class[]{Context.class}, new Object[]{mContext});
                // Stores a user-scoped shared flag right after opening customer service.
                mShareDataManager.put("user_un_reading_is_customer_service", true, ShareDataManager.SHAREDATA_USER);
            }
        });
        vRefundProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnEntity != null) {
                    new CourseRefundXieyiPage(mContext, returnEntity).show(v);
                }
            }
        });
    }

    /**
     * Set to true in fillData when any item's returnPrice string equals "0", and never set back to
     * false. While true, dropCourse skips the confirmation dialog.
     */
    private boolean hasRefundZero = false;

    /**
     * Runs checks in order: agreement first, then at least one reason. Each failed check shows a
     * toast, logs a show event and returns without any request.
     */
    private void dropCourse() {
        if (!ctxXieyi.isChecked()) {
            XESToastUtils.showToast(mContext, "请阅读并同意《退费协议》");
            XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_012), orderNum, courseIds);
            return;
        }

        if (strReasonIds == null || strReasonIds.size() == 0) {
            XESToastUtils.showToast(mContext, "请选择退费原因");
            XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_011), orderNum, courseIds);
            return;
        }

        // The builder is a field reused across submits, so it is cleared first; otherwise a second
        // submit would keep the earlier ids in front.
        if (reasonIds.length() > 0) {
            reasonIds.setLength(0);
        }
        // With keys 2 and 5 the loop builds "2,5,", and the trailing comma is then removed to give
        // "2,5".
        for (Map.Entry entry : strReasonIds.entrySet()) {
            reasonIds.append(entry.getKey() + ",");
        }
        if (reasonIds.toString().endsWith(",")) {
            reasonIds.deleteCharAt(reasonIds.length() - 1);
        }
        // Empty string when the user typed nothing; this is posted as the reason name.
        reasonName = etSuggestion.getText().toString();
        XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_006), orderNum, courseIds, reasonIds.toString());
        //没有退费金额为0的项时，先弹窗确认，点“仍要退费”再提交申请
        if (!hasRefundZero) {
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(this, (Application) BaseApplication.getContext(), false, 2);
            confirmAlertDialog.initInfo("仍然要退费吗", "退费后，若该课程报名已报满，将无法重购");
            confirmAlertDialog.setCancelShowText("取消");
            confirmAlertDialog.setVerifyShowText("仍要退费");
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only when the user confirms. It reads reasonIds at that moment, the
                    // same builder filled just above.
                    mOrderDetailBll.postDropProduct2(NET_TAG_POST_DROP, productType, returnIds, reasonIds.toString(), reasonName, stuProductIds, dataLoadEntity, dataCallBack);
                }
            });
            confirmAlertDialog.showDialog();
        } else {
            // At least one item refunds zero, so the request is posted directly without asking.
            mOrderDetailBll.postDropProduct2(NET_TAG_POST_DROP, productType, returnIds, reasonIds.toString(), reasonName, stuProductIds, dataLoadEntity, dataCallBack);
        }
    }

    /**
     * Shared by the detail request and the refund post. objData[0] carries the tag passed to the
     * request and objData[1] the parsed entity; only the success path is overridden here.
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            int type = (int) objData[0];
            if (type == NET_TAG_GET_DROP_DETAIL) {
                // Stores the details first because fillData and the click handlers read the field.
                returnEntity = (ReturnProductJustCourseEntity) objData[1];
                fillData();
            } else if (type == NET_TAG_POST_DROP) {
                final RefundSuccessEntity refundSuccessEntity = (RefundSuccessEntity) objData[1];
                // A dialog is shown only when the entity is non-null and asks for a tip; otherwise
                // the success screen opens with the entity as is.
                if (refundSuccessEntity != null && refundSuccessEntity.showDialogTip()) {
                    List<RefundCheckEntity.OperateInfo> operateInfoList = refundSuccessEntity.getOperateInfoList();
                    // Only the first two operations are used: index 0 becomes the left one and
                    // index 1 the right one. With one operation, lOp is set, rOp stays null and
                    // iconStyle is 4; with three, the third is ignored and iconStyle is 2.
                    int count = operateInfoList == null ? 0 : operateInfoList.size();
                    int iconStyle = count < 2 ? 4 : 2;
                    RefundCheckEntity.OperateInfo lOp = null;
                    RefundCheckEntity.OperateInfo rOp = null;
                    for (int i = 0, length = Math.min(2, count); i < length; i++) {
                        RefundCheckEntity.OperateInfo ref = operateInfoList.get(i);
                        if (i == 0) {
                            lOp = ref;
                        } else {
                            rOp = ref;
                        }
                    }
                    // Final copy so the verify listener can read it.
                    final RefundCheckEntity.OperateInfo rightOp = rOp;
                    List<RefundSuccessEntity.ProductItem> infoList = refundSuccessEntity.getProductInfoList();
                    // Joins product names, each followed by a newline, so two items give "A\nB\n".
                    StringBuilder builder = new StringBuilder();
                    if (infoList != null && !infoList.isEmpty()) {
                        for (RefundSuccessEntity.ProductItem item : infoList) {
                            builder.append(item.getProductName());
                            builder.append("\n");
                        }
                    }
                    String firstTopTitle = refundSuccessEntity.getMsg();
                    String productListInfo = builder.toString();
                    // An empty product list lowers the style by one, so 4 becomes 3 and 2 becomes
                    // 1.
                    iconStyle = TextUtils.isEmpty(productListInfo) ? iconStyle - 1 : iconStyle;
                    ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(RefundApplyActivity.this,
                            (Application) BaseApplication.getContext(), false, iconStyle);
                    // This text is set again below, where the empty-list check picks the
                    // title-only or title-plus-list form.
                    alertDialog.initInfo(refundSuccessEntity.getMsg(), builder.toString());
                    // Verify text priority: the right operation's name, then the left's, then the
                    // default "好的".
                    String rButtonStr = "好的";
                    if (rightOp != null) {
                        rButtonStr = rightOp.getOpName();
                    } else if (lOp != null) {
                        rButtonStr = lOp.getOpName();
                    }
                    // Only the right operation drives the action. Type 3 opens customer service
                    // and type 5 opens the order detail page; any other type, or a left-only
                    // setup, runs nothing else in this listener.
                    alertDialog.setVerifyShowText(rButtonStr).setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightOp != null) {
                                if (rightOp.getOpType() == 3) {
                                    /**跳转客服*/
                                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                                            "openCustomServiceBackActivity", new Class[]{Context.class}, new Object[]{mContext});
                                } else if (rightOp.getOpType() == 5) {
                                    OrderListDetailActivity.intentTo(RefundApplyActivity.this, orderNum);
                                }
                            }
                        }
                    });
                    if (TextUtils.isEmpty(productListInfo)) {
                        alertDialog.initInfo(firstTopTitle);
                    } else {
                        alertDialog.initInfo(firstTopTitle, productListInfo);
                    }
                    // Cancel text is set only when both operations exist, so a single operation
                    // appears only on the verify button.
                    if (lOp != null && rOp != null) {
                        alertDialog.setCancelShowText(lOp.getOpName());
                    }
                    alertDialog.showDialog();
                } else {
                    // No tip dialog was requested, so the success screen opens with the order
                    // number.
                    DropJustCourseSuccessActivity.start(RefundApplyActivity.this, refundSuccessEntity, orderNum);
                }
            }
        }
    };

    /**
     * Builds the warning notice, then one card per returnInfo entry while collecting returnIds and
     * hasRefundZero, then configures the submit button from opInfo. returnInfo and each entry's
     * chapterInfo and priceDetail are dereferenced without null checks, so the response must
     * contain them.
     */
    private void fillData() {
        StringBuffer sbNoticContent = new StringBuffer();
        // Warnings are joined by newlines with none at the end, so ["a","b"] gives "a\nb".
        if (returnEntity.warning != null && returnEntity.warning.size() > 0) {
            for (int i = 0; i < returnEntity.warning.size(); i++) {
                if (i < returnEntity.warning.size() - 1) {
                    sbNoticContent.append(returnEntity.warning.get(i) + "\n");
                } else {
                    sbNoticContent.append(returnEntity.warning.get(i));
                }
            }
        }
        tvRefundNotice.setText(sbNoticContent.toString());
        StringBuilder sbReturnId = new StringBuilder();
        for (int i = 0; i < returnEntity.returnInfo.size(); i++) {
            ReturnProductJustCourseEntity.ReturnInfo returnInfo = returnEntity.returnInfo.get(i);
            // Only canRefund "1" contributes an id. With ids 11 (1), 12 (0) and 13 (1), returnIds
            // becomes "11,13".
            if ("1".equals(returnInfo.canRefund)) {
                if (sbReturnId.length() > 0) {
                    sbReturnId.append(",");
                }
                sbReturnId.append(returnInfo.stuProductId);
            }
            if ("0".equals(returnInfo.returnPrice)) {
                hasRefundZero = true;
            }
            // Inflated without a parent and attached to llCourseList at the end of the loop body.
            View view = View.inflate(mContext, R.layout.item_drop_just_course_card, null);
            TextView tvTag = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_tag_name);
            View viewDivider = view.findViewById(R.id.item_drop_just_course_card_view_divider);
            TextView tvZhujiao = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_main_tea_text);//只有主教老师
            TextView tvWaijiao = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_foreigh_tea_text);//只有外教信息
            TextView tvJiaoguan = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_coach_tea_text);//只有辅导老师信息
            TextView tvSubjName = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_subjname);
            TextView tvCourseName = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_coursename);
            TextView tvCourseStartends = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_start_end_time);
            // The tag label appears only when productTag is non-empty.
            if (!TextUtils.isEmpty(returnInfo.productTag)) {
                tvTag.setText(returnInfo.productTag);
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }
            View tvTeaHourText = view.findViewById(R.id.item_drop_just_course_card_tv_tea_hour_text);
            LinearLayout llTeaHour = (LinearLayout) view.findViewById(R.id.item_drop_just_course_card_ll_tea_hour);
            View llFullMinusCost = view.findViewById(R.id.item_drop_just_course_card_ll_full_minus_cost);
            View tvFullMinusCost = view.findViewById(R.id.item_drop_just_course_card_tv_full_minus_cost_text);
            TextView tvFullMinusCost1 = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_full_minus_cost_text_value);
            View tvLaborCost = view.findViewById(R.id.item_drop_just_course_card_tv_labor_cost_text);
            LinearLayout llLaborCost = (LinearLayout) view.findViewById(R.id.item_drop_just_course_card_ll_labor_cost);
            TextView tvActPay1 = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_act_pay_text_value);
            ImageView ivRealPrice = view.findViewById(R.id.iv_item_drop_just_course_real_price);
            final ReturnProductJustCourseEntity.ReturnInfo info = returnEntity.returnInfo.get(i);
            View tvActPay = view.findViewById(R.id.item_drop_just_course_card_tv_act_pay_text);
            // The discount icon and the price-detail tap are enabled only when promotions exist;
            // otherwise the listener is cleared.
            if (info != null && info.priceDetail != null &&
                    info.priceDetail.promotionInfos != null && info.priceDetail.promotionInfos.size() > 0) {
                ivRealPrice.setVisibility(View.VISIBLE);
                // Final copy of the loop index for the listener, which looks the item up again at
                // tap time.
                final int index = i;
                tvActPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_34_001), orderNum, courseIds);
                        new ReturnPriceDetailPager(mContext, returnEntity.returnInfo.get(index)).show(v);
                        XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_27_001), orderNum, courseIds);
                    }
                });
            } else {
                ivRealPrice.setVisibility(View.GONE);
                tvActPay.setOnClickListener(null);
            }
            tvCourseName.setText(info.productName);
            tvCourseStartends.setText(info.showName);
            // Hides the class-hour deduction row when chapterTotalPrice is the exact string "0";
            // the labor-cost row below follows the same rule.
            if ("0".equals(returnEntity.returnInfo.get(i).chapterInfo.chapterTotalPrice)) {
                llTeaHour.setVisibility(View.GONE);
            } else {
                llTeaHour.setVisibility(View.VISIBLE);
            }
            if ("0".equals(returnEntity.returnInfo.get(i).gongbenfei)) {
                llLaborCost.setVisibility(View.GONE);
            } else {
                llLaborCost.setVisibility(View.VISIBLE);
            }
            // rowIndex picks the course id from arrCourseIds by position. The bounds checks skip
            // tracking when there are fewer ids than cards, but the pager still opens.
            final int rowIndex = i;
            tvTeaHourText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != arrCourseIds && rowIndex <= arrCourseIds.length - 1) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_003), orderNum, arrCourseIds[rowIndex]);
                    }
                    CourseTeaHourPager courseTeaHourPager = new CourseTeaHourPager(mContext, returnEntity, rowIndex);
                    courseTeaHourPager.show(v);
                    if (null != arrCourseIds && rowIndex <= arrCourseIds.length - 1) {
                        XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_009), orderNum, arrCourseIds[rowIndex]);
                    }
                }
            });
            tvLaborCost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != arrCourseIds && rowIndex <= arrCourseIds.length - 1) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_16_002), orderNum, arrCourseIds[rowIndex]);
                    }
                    CoursegongbenPager coursegongbenPager = new CoursegongbenPager(mContext, returnEntity, rowIndex);
                    coursegongbenPager.show(v);
                    if (null != arrCourseIds && rowIndex <= arrCourseIds.length - 1) {
                        XrsBury.showBury(mContext.getResources().getString(R.string.mall_show_05_16_010), orderNum, arrCourseIds[rowIndex]);
                    }
                }
            });
            // The full-minus row appears only when fullPriceOffInfo is present and shows its total
            // after "-¥"; tapping the label opens its detail page.
            if (info != null && info.fullPriceOffInfo != null) {
                llFullMinusCost.setVisibility(View.VISIBLE);
                tvFullMinusCost1.setText("-¥" + info.fullPriceOffInfo.getTotalPrice());
                tvFullMinusCost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RefundFullMinusPager(RefundApplyActivity.this, info.fullPriceOffInfo).show(v);
                    }
                });
            } else {
                llFullMinusCost.setVisibility(View.GONE);
            }

            TextView tvTeaHourPrice = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_tea_hour_text_value);
            TextView tvLaborCostValue = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_labor_cost_text_value);
            TextView tvRefundedValue = (TextView) view.findViewById(R.id.item_drop_just_course_card_tv_to_be_refunded_text_value);
            List<ReturnProductJustCourseEntity.TeacherInfo> teacherInfos = returnInfo.teacherInfos;
            // Shows the first teacher's type label and name, with "等" added when there are more.
            // Two teachers with label X and first name Y give "X:Y等".
            if (teacherInfos != null && teacherInfos.size() > 0) {
                tvZhujiao.setVisibility(View.VISIBLE);
                int zhuJiaoLabelType = teacherInfos.get(0).teacherType;
                String zhujiaoName = teacherInfos.get(0).teacherName;
                StringBuilder builder = new StringBuilder();
                builder.append(SubjectUtil.getTeaType(mContext, zhuJiaoLabelType))
                        .append(":");
                if (teacherInfos.size() > 1) {
                    zhujiaoName += "等";
                }
                builder.append(zhujiaoName);
                String toStr = builder.toString();
                tvZhujiao.setText(toStr);
            } else {
                tvZhujiao.setVisibility(View.GONE);
            }

            // Same pattern for counselors, with the label taken from the first counselor's type.
            List<ReturnProductJustCourseEntity.CounselorInfo> counselorInfos = returnInfo.counselorInfos;
            if (counselorInfos != null && counselorInfos.size() > 0) {
                tvJiaoguan.setVisibility(View.VISIBLE);
                int jiaoguanLabelType = counselorInfos.get(0).teacherType;
                String jiaogaunLabel = SubjectUtil.getTeaType(mContext, jiaoguanLabelType);
                String jiaogaunName = counselorInfos.get(0).teacherName;
                StringBuilder builder = new StringBuilder();
                builder.append(jiaogaunLabel)
                        .append(":");
                if (counselorInfos.size() > 1) {
                    jiaogaunName += "等";
                }
                builder.append(jiaogaunName);
                String jiaoguanStr = builder.toString();
                tvJiaoguan.setText(jiaoguanStr);
            } else {
                tvJiaoguan.setVisibility(View.GONE);
            }

            // Same pattern for foreign teachers, but the label is the fixed "外教".
            List<ReturnProductJustCourseEntity.TeacherInfo> wjTeacherInfo = returnInfo.foreignInfos;
            if (wjTeacherInfo != null && wjTeacherInfo.size() > 0) {
                tvWaijiao.setVisibility(View.VISIBLE);
                String waijiaoName = wjTeacherInfo.get(0).teacherName;
                StringBuilder builder = new StringBuilder();
                builder.append("外教")
                        .append(":");
                if (wjTeacherInfo.size() > 1) {
                    waijiaoName += "等";
                }
                builder.append(waijiaoName);
                String fromStr = builder.toString();
                tvWaijiao.setText(fromStr);
            } else {
                tvWaijiao.setVisibility(View.GONE);
            }

            tvSubjName.setText(returnInfo.subjectName);
            // The background drawable is derived from the subject name.
            tvSubjName.setBackground(BusinessUtils.createDrawable(returnInfo.subjectName));
            // Prices are shown as the raw strings from the entity after the currency symbol, and
            // the deductions are prefixed with "-".
            tvActPay1.setText(getResources().getString(R.string.xesmall_renminbi_symbol) + returnEntity.returnInfo.get(i).priceDetail.realPrice);
            tvTeaHourPrice.setText("-" + getResources().getString(R.string.xesmall_renminbi_symbol) + returnEntity.returnInfo.get(i).chapterInfo.chapterTotalPrice);
            tvLaborCostValue.setText("-" + getResources().getString(R.string.xesmall_renminbi_symbol) + returnEntity.returnInfo.get(i).gongbenfei);
            tvRefundedValue.setText(getResources().getString(R.string.xesmall_renminbi_symbol) + returnEntity.returnInfo.get(i).returnPrice);
            llCourseList.addView(view);
        }

        // Published only after the loop, so a submit made before the details load posts null ids.
        returnIds = sbReturnId.toString();
        // With no opInfo the button keeps its default text and enabled state, its height is set to
        // 40dp, and a debug event records the order number.
        if (returnEntity.opInfo == null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("orderNum", orderNum);
            int height = SizeUtils.Dp2Px(mContext, 40);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvCommit.getLayoutParams();
            params.height = height;
            tvCommit.setLayoutParams(params);
            UmsAgentManager.umsAgentDebug(mContext, "xesmall_order_opt_commit_status_error", hashMap);
        } else {
            // canOp 1 enables the button with a red background and a height of 50dp. canOp 0
            // disables it with a grey background and a height of 40dp. Any other value gives a
            // disabled button that is 50dp high.
            tvCommit.setEnabled(returnEntity.opInfo.canOp == 1);
            tvCommit.setText(returnEntity.opInfo.opDesc);
            int height = SizeUtils.Dp2Px(mContext, returnEntity.opInfo.canOp == 0 ? 40 : 50);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvCommit.getLayoutParams();
            params.height = height;
            tvCommit.setLayoutParams(params);
            tvCommit.setBackgroundResource(returnEntity.opInfo.canOp == 1 ?
                    R.drawable.cs_btn_red_40dp_center :
                    R.drawable.shape_icon_dddddd_solid_corner_xesmall);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the page-start event in onResume, so each visible period is tracked as one
        // page view.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_082), orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.mall_pv_082), orderNum, courseIds);
    }

}
