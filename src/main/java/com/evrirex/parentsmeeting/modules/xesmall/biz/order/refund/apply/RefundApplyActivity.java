/*
 * Runs the refund request screen for an order. It loads refund details for the student products
 * passed in the intent, shows one card per course with its price breakdown, and sends the drop
 * request. initData starts the detail request, and its reply reaches dataCallBack under
 * NET_TAG_GET_DROP_DETAIL, which runs fillData; fillData calls fillOne once per course. fillOne
 * collects refundable ids into returnIds and sets hasRefundZero, and odCommit reads both later.
 * Submitting needs the agreement box checked and at least one reason picked; the reply under
 * NET_TAG_POST_DROP either opens the success page or shows a dialog built from the server's data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseRefundReasonPage;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseRefundXieyiPage;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CoursegongbenPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.RefundFullMinusPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.RefundOrderCouponPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.ReturnPriceDetailPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.success.DropJustCourseSuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.refund.RefundSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 即报即退申请退款
 */
public class RefundApplyActivity extends XesBaseActivity {

    /**
     * The order of steps matters: the layout must be set before initView looks up views, and
     * initData and initEvent both use the view fields that initView fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_just_course);
        // Registration with the default EventBus is undone in onDestroy, so the two calls stay
        // paired over the activity's lifetime.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * View handles are looked up once in initView; every later method and listener assumes
     * initView has already run.
     */
    private View vRefundProtocol;
    private TextView tvRefundNotice;
    private ImageButton imgBtnCustomerService;
    private LinearLayout llCourseList;
    private TextView tvRefunded;
    private CheckedTextView ctxXieyi;
    private TextView tvXieyi;
    private EditText etSuggestion;
    private TextView tvRefundIntercept;
    private View vRefundXieyiMain;

    private void initView() {
        vRefundProtocol = findViewById(R.id.rl_notice_choose_service);
        tvRefundNotice = findViewById(R.id.tv_tuifei_notice_text_content);
        imgBtnCustomerService = findViewById(R.id.ib_drop_course_service);
        llCourseList = findViewById(R.id.ll_drop_just_course_container);
        tvRefunded = findViewById(R.id.tv_refunded_reason_choose);
        ctxXieyi = findViewById(R.id.acty_drop_just_course_ctx_xieyi);
        tvXieyi = findViewById(R.id.acty_drop_just_course_tv_xieyi);
        etSuggestion = findViewById(R.id.acty_drop_just_course_et_suggestion);
        tvRefundIntercept = findViewById(R.id.tv_refund_intercept);
        vRefundXieyiMain = findViewById(R.id.ll_refund_xieyi_main);
        // Tapping the suggestion box only logs a click event with the order and course ids; typing
        // is handled by the EditText itself.
        etSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.mall_click_05_16_004), orderNum, courseIds);
            }
        });
        // tvCommit is declared further down with the other state fields; its click listener is
        // attached in initEvent, after this lookup.
        tvCommit = findViewById(R.id.tv_drop_just_course_commit);
        // CheckedTextView does not flip its own checked state when clicked, so the toggle is done
        // here; odCommit reads this state as the agreement acceptance.
        ctxXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctxXieyi.setChecked(!ctxXieyi.isChecked());
            }
        });
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        // Turns the status bar on and colors it white, on top of whatever the base class sets up.
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    /**
     * arrCourseIds is courseIds split on commas, and fillOne indexes it by card position for
     * per-course log events.
     */
    private String[] arrCourseIds;
    private String orderNum;
    private String courseIds;
    private String stuProductIds;
    /**
     * returnEntity stays null until the detail reply arrives, which is why the agreement click
     * handlers check it before opening a page.
     */
    private RefundProductEntity returnEntity;
    private DataLoadEntity dataLoadEntity;
    private OrderRefundBll orderRefundBll;
    /**
     * productType is fixed at 100 in initData and passed unchanged to postDropProduct2.
     */
    private int productType;

    private void initData() {
        imgBtnCustomerService.setVisibility(View.VISIBLE);
        mTitleBar = new AppTitleBar(this, "申请退课");
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FFFFFF);
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        courseIds = getIntent().getStringExtra("courseids");
        // When the "courseids" extra is missing, arrCourseIds stays null, and every use in fillOne
        // checks for null first; for example "7,9" gives {"7","9"}.
        if (courseIds != null) {
            arrCourseIds = courseIds.split(",");
        }
        orderNum = getIntent().getStringExtra("orderNum");
        productType = 100;
        // The DataLoadEntity is created only once and shared by the detail request and the drop
        // request, so both load states show in the same content area.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_drop_just_course_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor();
        }
        orderRefundBll = new OrderRefundBll(mContext);
        // The reply arrives asynchronously in dataCallBack with NET_TAG_GET_DROP_DETAIL as the
        // first element, and only then are the cards drawn.
        orderRefundBll.getDropJustCourseProductDetail(NET_TAG_GET_DROP_DETAIL, stuProductIds, dataLoadEntity, dataCallBack);
    }

    /**
     * These tags come back as objData[0] in dataCallBack and are the only way it tells the detail
     * reply from the drop reply.
     */
    public static final int NET_TAG_GET_DROP_DETAIL = 100;
    public static final int NET_TAG_POST_DROP = 200;

    /**
     * Attaches the screen-level listeners. It must run after initView because it dereferences the
     * view fields that initView fills in.
     */
    private void initEvent() {
        findViewById(R.id.ll_refunded_reason_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new reason page is built on each tap and given the current selection map and
                // returnEntity, so it works from whatever was confirmed last.
                courseRefundReasonPage = new CourseRefundReasonPage(mContext, returnEntity, strReasonIds, "退课原因");
                courseRefundReasonPage.setOnDialogConfirmListener(new CourseRefundReasonPage.OnDialogConfirmListener() {
                    @Override
                    public void onDialogConfirm(Map<Integer, String> selectReasonList) {
                        // The confirmed map replaces strReasonIds outright, so its iteration order
                        // is whatever the page's map gives; odCommit joins the keys in that order.
                        strReasonIds = selectReasonList;
                        Set<Map.Entry<Integer, String>> entrySet = strReasonIds.entrySet();
                        Iterator<Map.Entry<Integer, String>> iterator = entrySet.iterator();
                        // Only the first entry's text is shown in the selector; with {2:"A",
                        // 5:"B"} in that order the label reads "A". An empty selection puts back
                        // the "请选择" placeholder.
                        if (iterator.hasNext()) {
                            Map.Entry<Integer, String> entry = iterator.next();
                            strReasonDesc = entry.getValue();
                        } else {
                            strReasonDesc = "请选择";
                        }
                        tvRefunded.setText(strReasonDesc);
                    }
                });
                courseRefundReasonPage.show(v);
                XrsBury.showBury(getString(R.string.mall_show_05_16_007), orderNum, courseIds);
            }
        });
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page needs the loaded entity, so before the detail reply arrives
                // nothing opens, but the two log events below still fire.
                if (returnEntity != null) {
                    CourseRefundXieyiPage courseRefundXieyiPage = new CourseRefundXieyiPage(mContext, returnEntity);
                    courseRefundXieyiPage.show(v);
                }
                XrsBury.clickBury(getString(R.string.mall_click_05_16_005), orderNum, courseIds);
                XrsBury.showBury(getString(R.string.mall_show_05_16_008), orderNum, courseIds);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odCommit();
            }
        });
        imgBtnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.mall_click_05_16_001), orderNum, courseIds);
                // Customer service is opened with the order number under "orderId"; the two string
                // arguments are passed as they stand.
                HashMap<String, String> customServiceMap = new HashMap<>();
                customServiceMap.put("orderId", orderNum);
                CustomServiceProvider.openCustomService(mContext, "15", "28", customServiceMap);
                // Stores a true flag under this key in the shared data manager, passing 1 as the
                // third argument.
                mShareDataManager.put("user_un_reading_is_customer_service", true, 1);
            }
        });
        vRefundProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same agreement page as the tvXieyi link, but this entry point logs no events.
                if (returnEntity != null) {
                    CourseRefundXieyiPage courseRefundXieyiPage = new CourseRefundXieyiPage(mContext, returnEntity);
                    courseRefundXieyiPage.show(v);
                }
            }
        });
    }

    /**
     * Validates the form, builds the comma-joined reason id string, and sends the drop request,
     * asking for confirmation first unless some course refunds zero.
     */
    private void odCommit() {
        // The agreement check comes first, so a user who has neither agreed nor picked a reason
        // sees only the agreement toast.
        if (!ctxXieyi.isChecked()) {
            XesToastUtils.showToast("请阅读并同意《退费协议》");
            XrsBury.showBury(getString(R.string.mall_show_05_16_012), orderNum, courseIds);
            return;
        }
        // A null or empty selection map blocks the request; the map starts as an empty TreeMap, so
        // the null case only follows if the reason page hands back null.
        if (strReasonIds == null || strReasonIds.size() == 0) {
            XesToastUtils.showToast("请选择退课原因");
            XrsBury.showBury(getString(R.string.mall_show_05_16_011), orderNum, courseIds);
            return;
        }
        // reasonIds is a field reused across attempts, so it is cleared here; otherwise a second
        // tap would append a second copy of the ids.
        if (reasonIds.length() > 0) {
            reasonIds.setLength(0);
        }
        Set<Map.Entry<Integer, String>> entrySet = strReasonIds.entrySet();
        Iterator<Map.Entry<Integer, String>> iterator = entrySet.iterator();
        // Each key is followed by a comma, so keys 3 and 7 build "3,7," and the trailing comma is
        // trimmed below to give "3,7".
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            reasonIds.append(entry.getKey()).append(",");
        }
        if (reasonIds.toString().endsWith(",")) {
            reasonIds.deleteCharAt(reasonIds.length() - 1);
        }
        // The free-text suggestion is sent as reasonName even when it is empty.
        reasonName = etSuggestion.getText().toString();
        XrsBury.clickBury(getString(R.string.mall_click_05_16_006), orderNum, courseIds, reasonIds.toString());
        //没有0元退款的课程时，弹窗二次确认
        if (!hasRefundZero) {
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(this, (Application) BaseApplication.getContext(), false,2);
            dialog.initInfo("仍然要退课吗", "退课后，若该课程报名已报满，将无法重购");
            dialog.setCancelShowText("取消");
            dialog.setVerifyShowText("仍要退课");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only from the confirm button; cancelling leaves the form
                    // as it is so the user can submit again.
                    orderRefundBll.postDropProduct2(NET_TAG_POST_DROP, productType, returnIds,
                            reasonIds.toString(), reasonName, stuProductIds, dataLoadEntity, dataCallBack);
                }
            });
            dialog.showDialog();
        } else {
            orderRefundBll.postDropProduct2(NET_TAG_POST_DROP, productType, returnIds, reasonIds.toString(),
                    reasonName, stuProductIds, dataLoadEntity, dataCallBack);
        }
    }

    /**
     * Fills the screen from returnEntity once the detail reply arrives: warnings, one card per
     * course, the refundable id list, the customer-service notice, and the submit button state.
     */
    private void fillData() {
        StringBuilder sbWarning = new StringBuilder();
        // Warnings are joined with newlines and no trailing newline, so ["a","b"] becomes "a\nb";
        // a null or empty list leaves the notice text empty.
        if (returnEntity.warning != null && returnEntity.warning.size() > 0) {
            for (int i = 0; i < returnEntity.warning.size(); i++) {
                if (i < returnEntity.warning.size() - 1) {
                    sbWarning.append(returnEntity.warning.get(i)).append("\n");
                } else {
                    sbWarning.append(returnEntity.warning.get(i));
                }
            }
        }
        tvRefundNotice.setText(sbWarning.toString());
        StringBuilder sbCanRefunds = new StringBuilder();
        // The same builder passes through every fillOne call, and each call appends its refundable
        // product id to it.
        for (int i = 0; i < returnEntity.returnInfo.size(); i++) {
            View view = fillOne(sbCanRefunds, i);
            llCourseList.addView(view);
        }
        // returnIds holds the comma-joined stuProductIds of the cards whose canRefund is "1". For
        // example, cards marked "1","0","1" with ids 11,12,13 give "11,13". It is sent with the
        // drop request and passed to the success page.
        returnIds = sbCanRefunds.toString();
        RefundProductEntity.CustomerEntity customerEntity = returnEntity.customerEntity;
        // The notice only appears when tips text exists; the button text and link are optional
        // extras appended after the tips.
        if (customerEntity != null && !TextUtils.isEmpty(customerEntity.tips)) {
            SpannableStringBuilder tryRefundInterceptSpan = new SpannableStringBuilder();
            tryRefundInterceptSpan.append(customerEntity.tips);
            String customerBtnTxt = customerEntity.customerBtnTxt;
            String link = customerEntity.link;
            if (!TextUtils.isEmpty(customerBtnTxt) && !TextUtils.isEmpty(link)) {
                SpannableString customerBtnSpan = new SpannableString(customerBtnTxt);
                // The appended button text gets four spans covering its full length:
                // click-to-open-link, underline, red color and bold.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        StartPath.start(RefundApplyActivity.this, link);
                        BuryUtil.click4("click_05_34_018");
                    }
                };
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.COLOR_E02727));
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                customerBtnSpan.setSpan(clickSpan, 0, customerBtnTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                customerBtnSpan.setSpan(underlineSpan, 0, customerBtnTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                customerBtnSpan.setSpan(colorSpan, 0, customerBtnTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                customerBtnSpan.setSpan(styleSpan, 0, customerBtnTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tryRefundInterceptSpan.append(customerBtnSpan);
                // LinkMovementMethod is what lets the ClickableSpan receive taps, and the
                // transparent highlight stops the text from flashing a background when tapped.
                tvRefundIntercept.setHighlightColor(getResources().getColor(R.color.transparent));
                tvRefundIntercept.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Whenever the notice is shown, the agreement area is hidden.
            vRefundXieyiMain.setVisibility(View.GONE);
            tvRefundIntercept.setText(tryRefundInterceptSpan);
            tvRefundIntercept.setVisibility(View.VISIBLE);
        } else {
            tvRefundIntercept.setVisibility(View.GONE);
        }
        // Without opInfo the button keeps its layout text and state; only its height is forced to
        // 40dp and a debug analytics event records the order number.
        if (returnEntity.opInfo == null) {
            HashMap<String, String> errorMap = new HashMap<>();
            errorMap.put("orderNum", orderNum);
            int pxHeight = XesDensityUtils.dp2px(40f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvCommit.getLayoutParams();
            params.height = pxHeight;
            tvCommit.setLayoutParams(params);
            UmsAgentManager.umsAgentDebug(mContext, "xesmall_order_opt_commit_status_error", errorMap);
        } else {
            // The button is enabled only when canOp is exactly 1, and its text and background come
            // from the same opInfo, red when enabled and gray otherwise.
            tvCommit.setEnabled(returnEntity.opInfo.canOp == 1);
            tvCommit.setText(returnEntity.opInfo.opDesc);
            tvCommit.setBackgroundResource(returnEntity.opInfo.canOp == 1 ? R.drawable.shape_rc_e02727_30dp : R.drawable.shape_icon_dddddd_solid_corner_xesmall);
        }
    }

    /**
     * Maps reason id to reason text; the keys become reasonIds and the first value becomes the
     * selector label.
     */
    private Map<Integer, String> strReasonIds = new TreeMap<>();
    private String strReasonDesc = "请选择";
    /**
     * Reused across submit attempts and cleared at the start of each odCommit.
     */
    private StringBuilder reasonIds = new StringBuilder();
    private String reasonName;
    private String returnIds;
    private TextView tvCommit;
    private CourseRefundReasonPage courseRefundReasonPage;
    /**
     * Set to true by fillOne and never reset, so one zero-priced card anywhere in the list skips
     * the confirmation dialog.
     */
    private boolean hasRefundZero = false;

    /**
     * Inflates one course card for index and wires its detail rows. It also has side effects on
     * shared state: it appends the refundable product id to sb and may set hasRefundZero.
     */
    private View fillOne(final StringBuilder sb, final int index) {
        final RefundProductEntity.ReturnInfo returnDetail = returnEntity.returnInfo.get(index);
        // The leading comma is added only when sb already has content, so the joined list never
        // starts with a comma.
        if ("1".equals(returnDetail.canRefund)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(returnDetail.stuProductId);
        }
        // Only the exact string "0" counts as a zero refund; a value such as "0.00" does not.
        if ("0".equals(returnDetail.returnPrice)) {
            hasRefundZero = true;
        }

        View view = View.inflate(mContext, R.layout.item_drop_just_course_card, null);
        // goneViews collects the rows whose visibility the "show details" toggle at the bottom of
        // the card controls.
        final List<View> goneViews = new LinkedList<>();
        // 课程标签
        TextView tvTagName = view.findViewById(R.id.item_drop_just_course_card_tv_tag_name);
        // 主讲老师
        TextView tvMainTea = view.findViewById(R.id.item_drop_just_course_card_tv_main_tea_text);
        // 外教老师
        TextView tvForeignTea = view.findViewById(R.id.item_drop_just_course_card_tv_foreigh_tea_text);
        // 辅导老师
        TextView tvCoachTea =  view.findViewById(R.id.item_drop_just_course_card_tv_coach_tea_text);
        // 学科标签
        TextView tvSubject = view.findViewById(R.id.item_drop_just_course_card_tv_subjname);
        // 课程名称
        TextView tvCourseName = view.findViewById(R.id.item_drop_just_course_card_tv_coursename);
        // 开课时间和结课时间
        TextView tvStartEndTime =  view.findViewById(R.id.item_drop_just_course_card_tv_start_end_time);
        // The course tag label appears only when productTag is non-empty.
        if (!TextUtils.isEmpty(returnDetail.productTag)) {
            tvTagName.setText(returnDetail.productTag);
            tvTagName.setVisibility(View.VISIBLE);
        } else {
            tvTagName.setVisibility(View.GONE);
        }
        tvCourseName.setText(returnDetail.productName);
        tvStartEndTime.setText(returnDetail.showName);
        List<RefundProductEntity.TeacherInfo> teacherInfos = returnDetail.teacherInfos;
        // Only the first teacher is shown: SubjectUtil turns its type into a label, giving
        // "label:name".
        if (teacherInfos != null && teacherInfos.size() > 0) {
            tvMainTea.setVisibility(View.VISIBLE);
            int teacherType = teacherInfos.get(0).teacherType;
            String teaType = SubjectUtil.getTeaType(mContext, teacherType);
            String teacherName = teacherInfos.get(0).teacherName;
            String txtTeacherName = teacherName;
            // The "等" suffix is added when there is more than one entry, so two teachers named X
            // and Y show as "label:X等".
            if (teacherInfos.size() > 1) {
                txtTeacherName = teacherName + "等";
            }
            tvMainTea.setText(String.format("%s:%s", teaType, txtTeacherName));
        } else {
            tvMainTea.setVisibility(View.GONE);
        }
        List<RefundProductEntity.CounselorInfo> counselorInfos = returnDetail.counselorInfos;
        if (counselorInfos != null && counselorInfos.size() > 0) {
            tvCoachTea.setVisibility(View.VISIBLE);
            int teacherType = counselorInfos.get(0).teacherType;
            String teaType = SubjectUtil.getTeaType(mContext, teacherType);
            String teacherName = counselorInfos.get(0).teacherName;
            String txtTeacherName = teacherName;
            if (counselorInfos.size() > 1) {
                txtTeacherName = teacherName + "等";
            }
            tvCoachTea.setText(String.format("%s:%s", teaType, txtTeacherName));
        } else {
            tvCoachTea.setVisibility(View.GONE);
        }
        List<RefundProductEntity.TeacherInfo> foreignInfos = returnDetail.foreignInfos;
        // Foreign teachers always use the fixed "外教" label instead of a type lookup, with the same
        // first-name-plus-"等" rule.
        if (foreignInfos != null && foreignInfos.size() > 0) {
            tvForeignTea.setVisibility(View.VISIBLE);
            String forTeacherName = foreignInfos.get(0).teacherName;
            forTeacherName = foreignInfos.size() > 1 ? forTeacherName + "等" : forTeacherName;
            tvForeignTea.setText(String.format("外教:%s", forTeacherName));
        } else {
            tvForeignTea.setVisibility(View.GONE);
        }
        int yellowRes = ContextCompat.getColor(mContext, R.color.COLOR_DCAF80);
        // The subject badge is a drawable built from the subject name, using the yellow and white
        // colors passed in.
        tvSubject.setBackground(DrawUtil.createDrawable(returnDetail.subjectName, yellowRes, ContextCompat.getColor(mContext, R.color.COLOR_FFFFFF), yellowRes));
        String currencyTag = getResources().getString(R.string.xesmall_renminbi_symbol);
        ((TextView)view.findViewById(R.id.item_drop_just_course_card_tv_to_be_refunded_text_value)).setText(String.format("%s%s", currencyTag, returnDetail.returnPrice));
        // 应退金币
        View llRefundGoldCoinMain = view.findViewById(R.id.ll_refund_gold_coin_main);
        // The refunded gold-coin row appears only when a coin count is present, and it shows both
        // the count and its price.
        if (TextUtils.isEmpty(returnDetail.returnGoldCoinCount)) {
            llRefundGoldCoinMain.setVisibility(View.GONE);
        } else {
            llRefundGoldCoinMain.setVisibility(View.VISIBLE);
            TextView tvRefundGoldCoinTitle = view.findViewById(R.id.tv_refund_gold_coin_title);
            TextView tvRefundGoldCoinPrice = view.findViewById(R.id.tv_refund_gold_coin_price);
            tvRefundGoldCoinTitle.setText(String.format("应退金币（%s个金币）", returnDetail.returnGoldCoinCount));
            tvRefundGoldCoinPrice.setText(String.format("¥%s", returnDetail.returnGoldCoinPrice));
        }
        // 应退G卡
        View llRefundGCardMain = view.findViewById(R.id.ll_refund_gcard_main);
        // The refunded G-card row is controlled by returnPpcPrice alone.
        if (TextUtils.isEmpty(returnDetail.returnPpcPrice)) {
            llRefundGCardMain.setVisibility(View.GONE);
        } else {
            llRefundGCardMain.setVisibility(View.VISIBLE);
            TextView tvRefundGCardPrice = view.findViewById(R.id.tv_refund_gcard_price);
            tvRefundGCardPrice.setText(String.format("¥%s", returnDetail.returnPpcPrice));
        }
        // 应付金额和实际支付
        goneViews.add(view.findViewById(R.id.v_refund_should_line));
        View llRefundRealPayMain = view.findViewById(R.id.ll_refund_real_pay_main);
        TextView tvActPayTextValue = view.findViewById(R.id.item_drop_just_course_card_tv_act_pay_text_value);
        TextView tvDropJustCardActPayText = view.findViewById(R.id.tv_drop_just_course_card_act_pay_text);
        // The info icon and the click-to-detail pager are attached only when priceDetail has at
        // least one promotion entry; otherwise both are removed.
        if (returnDetail.priceDetail != null && returnDetail.priceDetail.promotionInfos != null && returnDetail.priceDetail.promotionInfos.size() > 0) {
            tvDropJustCardActPayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.list_icon_xinxi_xesmall, 0);
            tvDropJustCardActPayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(getResources().getString(R.string.mall_click_05_34_001), orderNum, courseIds);
                    new ReturnPriceDetailPager(mContext, returnDetail).show(v);
                    XrsBury.showBury(getResources().getString(R.string.mall_show_05_27_001), orderNum, courseIds);
                }
            });
        } else {
            tvDropJustCardActPayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvDropJustCardActPayText.setOnClickListener(null);
        }
        goneViews.add(llRefundRealPayMain);
        tvActPayTextValue.setText(String.format("%s%s", currencyTag, returnDetail.priceDetail.realPrice));
        // 金币抵扣总额
        View llRefundGoldCoinDecMain = view.findViewById(R.id.ll_refund_gold_coin_dec_main);
        // Both branches hide the gold-coin deduction row at first; when there is a price it joins
        // goneViews, so it appears only after the user expands the details.
        if (TextUtils.isEmpty(returnDetail.decGoldCoinPrice)) {
            llRefundGoldCoinDecMain.setVisibility(View.GONE);
        } else {
            llRefundGoldCoinDecMain.setVisibility(View.GONE);
            TextView tvRefundGoldCoinDecTitle = view.findViewById(R.id.tv_refund_gold_coin_dec_title);
            TextView tvRefundGoldCoinDecPrice = view.findViewById(R.id.tv_refund_gold_coin_dec_price);
            tvRefundGoldCoinDecTitle.setText(String.format("金币抵扣（%s个金币）", returnDetail.decGoldCoinCount));
            tvRefundGoldCoinDecPrice.setText(String.format("¥%s", returnDetail.decGoldCoinPrice));
            goneViews.add(llRefundGoldCoinDecMain);
        }
        // G卡抵扣总额
        View llRefundGCardDecMain = view.findViewById(R.id.ll_refund_gcard_dec_main);
        String prepaidCardPrice = returnDetail.priceDetail.prepaidCardPrice;
        // The G-card deduction row follows the same pattern, keyed on
        // priceDetail.prepaidCardPrice.
        if (TextUtils.isEmpty(prepaidCardPrice)) {
            llRefundGCardDecMain.setVisibility(View.GONE);
        } else {
            llRefundGCardDecMain.setVisibility(View.GONE);
            TextView tvRefundGCardDecPrice = view.findViewById(R.id.tv_refund_gcard_dec_price);
            tvRefundGCardDecPrice.setText(String.format("¥%s", prepaidCardPrice));
            goneViews.add(llRefundGCardDecMain);
        }
        goneViews.add(view.findViewById(R.id.ll_refund_real_pay_main));
        View tvDropJustCardTeaHourText = view.findViewById(R.id.tv_drop_just_course_card_tea_hour_text);
        TextView tvTeaHourTextValue = view.findViewById(R.id.item_drop_just_course_card_tv_tea_hour_text_value);
        LinearLayout itemDropJustCourseCardLLTeaHourText = view.findViewById(R.id.item_drop_just_course_card_ll_tea_hour);
        // A teaching-hour deduction of exactly "0" keeps the row out of goneViews, so the details
        // toggle never changes it; any other value lets the toggle show and hide it.
        boolean teaHourZero = "0".equals(returnDetail.chapterInfo.chapterTotalPrice);
        if (!teaHourZero) {
            goneViews.add(itemDropJustCourseCardLLTeaHourText);
        }
        tvTeaHourTextValue.setText(String.format("-%s%s", currencyTag, returnDetail.chapterInfo.chapterTotalPrice));
        // Tapping the teaching-hour label only logs click and show events for this card's course
        // id; no page is opened.
        tvDropJustCardTeaHourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index check keeps this card's position inside arrCourseIds, since the
                // intent's course id list and the server's returnInfo list are separate and may
                // differ in length.
                if (arrCourseIds != null && index <= (arrCourseIds.length - 1)) {
                    XrsBury.clickBury(getResources().getString(R.string.mall_click_05_16_003), orderNum, arrCourseIds[index]);
                }

                if (arrCourseIds != null && index <= (arrCourseIds.length - 1)) {
                    XrsBury.showBury(getResources().getString(R.string.mall_show_05_16_009), orderNum, arrCourseIds[index]);
                }
            }
        });
        // 订单优惠券
        View llRefundCouponDeductMain = view.findViewById(R.id.ll_refund_coupon_deduct_main);
        TextView tvRefundCouponDeductPrice = view.findViewById(R.id.tv_refund_coupon_deduct_price);
        TextView tvRefundCouponDeductTitle = view.findViewById(R.id.tv_refund_coupon_deduct_title);
        // A missing coupon object gives an empty price, and the row is then hidden; otherwise it
        // shows as a negative amount and joins the toggle list.
        String couponDeductPrice = returnDetail.orderCouponDeduct != null ? returnDetail.orderCouponDeduct.getPrice() : "";
        if (TextUtils.isEmpty(couponDeductPrice)) {
            llRefundCouponDeductMain.setVisibility(View.GONE);
        } else {
            tvRefundCouponDeductPrice.setText(String.format("-¥%s", couponDeductPrice));
            // The coupon title opens a pager built from this card's orderCouponDeduct, then logs a
            // click event.
            tvRefundCouponDeductTitle.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    new RefundOrderCouponPager(mContext, returnDetail.orderCouponDeduct).show(v);
                    BuryUtil.click4("click_05_34_015");
                }
            });
            goneViews.add(llRefundCouponDeductMain);
        }
        View llRefundMultiSubjectMain = view.findViewById(R.id.ll_refund_multi_subject_main);
        TextView tvRefundMultiSubjectPrice = view.findViewById(R.id.tv_refund_multi_subject_price);
        View tvRefundMultiSubjectTitle = view.findViewById(R.id.tv_refund_multi_subject_title);
        // Multi-subject savings follow the same empty-means-hidden rule, keyed on
        // multiSubjectInfo's price.
        String multiSubjectPrice = returnDetail.multiSubjectInfo != null ? returnDetail.multiSubjectInfo.getPrice() : "";
        if (TextUtils.isEmpty(multiSubjectPrice)) {
            llRefundMultiSubjectMain.setVisibility(View.GONE);
        } else {
            tvRefundMultiSubjectPrice.setText(String.format("-¥%s", multiSubjectPrice));
            tvRefundMultiSubjectTitle.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                }
            });
            goneViews.add(llRefundMultiSubjectMain);
        }

        View tvDropJustCardLaborCostText = view.findViewById(R.id.tv_drop_just_course_card_labor_cost_text);
        TextView tvLaborCostTextValue = view.findViewById(R.id.item_drop_just_course_card_tv_labor_cost_text_value);
        LinearLayout itemDropJustCourseCardLLLaborCost = view.findViewById(R.id.item_drop_just_course_card_ll_labor_cost);
        // A labor cost (gongbenfei) of exactly "0" keeps the labor-cost row out of the toggle
        // list, mirroring the teaching-hour rule.
        boolean laborCostZero = "0".equals(returnDetail.gongbenfei);
        if (!laborCostZero) {
            goneViews.add(itemDropJustCourseCardLLLaborCost);
        }
        tvLaborCostTextValue.setText(String.format("-%s%s", currencyTag, returnDetail.gongbenfei));
        tvDropJustCardLaborCostText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrCourseIds != null && index <= (arrCourseIds.length - 1)) {
                    XrsBury.clickBury(getResources().getString(R.string.mall_click_05_16_002), orderNum, arrCourseIds[index]);
                }
                // The labor-cost pager receives the whole returnEntity plus this card's index
                // instead of a single row.
                CoursegongbenPager coursegongbenPager = new CoursegongbenPager(mContext, returnEntity, index);
                coursegongbenPager.show(v);
                if (arrCourseIds != null && index <= (arrCourseIds.length - 1)) {
                    XrsBury.showBury(getResources().getString(R.string.mall_show_05_16_010), orderNum, arrCourseIds[index]);
                }
            }
        });
        // The deduction divider joins the toggle list when labor cost is zero or the teaching-hour
        // deduction is nonzero. For example, hours "0" with labor "5" gives false || false, so the
        // divider stays out.
        if (laborCostZero || !teaHourZero) {
            goneViews.add(view.findViewById(R.id.v_refund_dec_line));
        }
        // 满减
        View itemDropJustCourseCardLLFullMinusCost = view.findViewById(R.id.item_drop_just_course_card_ll_full_minus_cost);
        View tvDropJustCardFullMinusCostText = view.findViewById(R.id.tv_drop_just_course_card_full_minus_cost_text);
        TextView tvFullMinusCostTextValue = view.findViewById(R.id.item_drop_just_course_card_tv_full_minus_cost_text_value);
        // A full-price-off row always starts hidden; when the info exists it joins goneViews and
        // its label opens a pager with the discount details.
        if (returnDetail.fullPriceOffInfo == null) {
            itemDropJustCourseCardLLFullMinusCost.setVisibility(View.GONE);
        } else {
            itemDropJustCourseCardLLFullMinusCost.setVisibility(View.GONE);
            goneViews.add(itemDropJustCourseCardLLFullMinusCost);
            tvFullMinusCostTextValue.setText(String.format("-¥%s", returnDetail.fullPriceOffInfo.getTotalPrice()));
            tvDropJustCardFullMinusCostText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundFullMinusPager refundFullMinusPager = new RefundFullMinusPager(RefundApplyActivity.this,
                            returnDetail.fullPriceOffInfo);
                    refundFullMinusPager.show(v);
                }
            });
        }
        TextView tvExchange = view.findViewById(R.id.tv_refund_exchange);
        // The toggle uses the view's selected flag as its state. Unselected means collapsed, so
        // the first tap shows every row in goneViews, switches the text to "收起" and the arrow to
        // up; the next tap reverses all three.
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isExpand = v.isSelected();
                for (View view : goneViews) {
                    view.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                }
                tvExchange.setText(isExpand ? "展示付款和扣费明细" : "收起");
                int drawableResId = isExpand ? R.drawable.ic_xesmall_filter_arrow_gray_down :
                        R.drawable.ic_xesmall_filter_arrow_gray_up;
                tvExchange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0);
                v.setSelected(!isExpand);
            }
        });
        return view;
    }

    /**
     * Handles both network replies. objData[0] is the request tag and objData[1] the payload, cast
     * to the entity type that goes with that tag.
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            int tag = (int) objData[0];
            if (tag == NET_TAG_GET_DROP_DETAIL) {
                // Storing returnEntity before fillData matters, because fillData, fillOne and the
                // click handlers all read the field.
                returnEntity = (RefundProductEntity) objData[1];
                fillData();
            } else if (tag == NET_TAG_POST_DROP) {
                RefundSuccessEntity refundSuccessEntity = (RefundSuccessEntity) objData[1];
                // A null result, or one whose showDialogTip is false, counts as plain success, and
                // the success page opens with the order, the refunded ids and the course ids.
                if (refundSuccessEntity == null || !refundSuccessEntity.showDialogTip()) {
                    DropJustCourseSuccessActivity.intentTo(RefundApplyActivity.this, orderNum, returnIds, courseIds);
                } else {
                    List<RefundCheckEntity.OperateInfo> operateInfos = refundSuccessEntity.getOperateInfoList();
                    int opInfoSize = operateInfos == null ? 0 : operateInfos.size();
                    // The button count argument starts at 4 with fewer than two operations and at
                    // 2 otherwise, and drops by one below when there are no product names. For
                    // example, one operation and no products gives 3.
                    int dialogBtnCount = opInfoSize < 2 ? 4 : 2;
                    RefundCheckEntity.OperateInfo leftOp = null, rightOp = null;
                    if (operateInfos != null && operateInfos.size() > 0) {
                        // Only the first two operations are used: the first fills leftOp and the
                        // second rightOp. For example, three operations give left = item 0 and
                        // right = item 1, and item 2 is ignored.
                        for (int i = 0, len = Math.min(2, opInfoSize); i < len; i++) {
                            RefundCheckEntity.OperateInfo operateInfo = operateInfos.get(i);
                            if (i == 0) {
                                leftOp = operateInfo;
                            } else {
                                rightOp = operateInfo;
                            }
                        }
                    }
                    List<RefundSuccessEntity.ProductItem> productInfoList = refundSuccessEntity.getProductInfoList();
                    // Each product name is followed by a newline, so the description keeps a
                    // trailing newline when it is not empty.
                    StringBuilder courseDes = new StringBuilder();
                    if (productInfoList != null && !productInfoList.isEmpty()) {
                        for (RefundSuccessEntity.ProductItem productItem : productInfoList) {
                            String productName = productItem.getProductName();
                            courseDes.append(productName);
                            courseDes.append("\n");
                        }
                    }
                    String message = refundSuccessEntity.getMsg();
                    String productName = courseDes.toString();
                    if (TextUtils.isEmpty(productName)) {
                        dialogBtnCount--;
                    }
                    ConfirmAlertDialog dialog = new ConfirmAlertDialog(RefundApplyActivity.this,
                            (Application) BaseApplication.getContext(), false, dialogBtnCount);
                    dialog.initInfo(refundSuccessEntity.getMsg(), courseDes.toString());
                    RefundCheckEntity.OperateInfo finalRightOp = rightOp;
                    // The confirm button text falls back in order: rightOp's name, then leftOp's
                    // name, then "好的". With a single operation the button carries leftOp's name.
                    String txtVerify = rightOp != null ? rightOp.getOpName() : (leftOp != null) ? leftOp.getOpName() : "好的";
                    dialog.setVerifyShowText(txtVerify).setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action depends only on rightOp: opType 3 opens customer service
                            // for this order, and opType 5 opens the order detail page; other
                            // types, or a missing rightOp, run no action here.
                            if (finalRightOp != null) {
                                if (finalRightOp.getOpType() == 3) {
                                    HashMap<String, String> customServiceMap = new HashMap<>();
                                    customServiceMap.put("orderId", orderNum);
                                    CustomServiceProvider.openCustomService(mContext, "15", "28", customServiceMap);
                                } else if (finalRightOp.getOpType() == 5) {
                                    OrderListDetailActivity.intentTo(RefundApplyActivity.this, orderNum);
                                }
                            }
                        }
                    });
                    // The dialog text is set again here: message only when there are no product
                    // names, otherwise message plus names.
                    if (TextUtils.isEmpty(productName)) {
                        dialog.initInfo(message);
                    } else {
                        dialog.initInfo(message, productName);
                    }
                    // A custom cancel text is set only when both operations exist, and it carries
                    // the first operation's name.
                    if (leftOp != null && rightOp != null) {
                        dialog.setCancelShowText(leftOp.getOpName());
                    }
                    dialog.showDialog();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class cleanup, matching the registration done in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-view event started in onResume, under the same page key with the order and
        // course ids.
        XrsBury.pageEndBury(getResources().getString(R.string.mall_pv_082), orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-view event each time the screen comes to the front, so one visit can
        // produce several start/end pairs.
        XrsBury.pageStartBury(getResources().getString(R.string.mall_pv_082), orderNum, courseIds);
    }

}
