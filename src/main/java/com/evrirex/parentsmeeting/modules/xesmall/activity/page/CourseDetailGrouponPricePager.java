/*
 * Renders the price block of a course detail page that offers group purchase: an original-price
 * row and a group-price row with its group size, and turns taps on each row into a purchase flow.
 * A tap on the original price asks CourseDetailBll whether a pre-signup dialog is needed, then
 * either shows a confirm dialog whose buttons lead to paying the balance, the study tab, the order
 * list or signing up, or goes straight to onSignUpClick, which branches on the course's sale
 * status. A tap on the group price opens the group-buy order confirmation directly. Both rows
 * share one debounce timestamp and send analytics events whose parameters the small getters at the
 * end derive from the single CourseDetailEntity given at construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseJoinReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * 课程详情拼团
 */
public class CourseDetailGrouponPricePager extends BasePager<Object> {

    /**
     * Kept as an Activity rather than a plain Context because it is passed when starting order,
     * order-list and study-tab screens and when building dialogs.
     */
    private Activity activity;
    private CourseDetailBll courseDetailBll;
    /**
     * Single source for every price, id and status shown or logged here; it is read again on each
     * tap, so later changes to this object show up in the next tap's flow.
     */
    private CourseDetailEntity courseDetailEntity;

    //原价
    private View llOriginPrice;
    private TextView tvOriginPrice;
    //拼团价格
    private View llGrouponPrice;
    private TextView tvGrouponPrice;
    private TextView tvGrouponNum;
    /**
     * Time in ms of the last tap on either row; both listeners read and overwrite it, so it
     * debounces the two rows together.
     */
    private long jumTime = 0;

    /**
     * The entity and the business helper are stored before initData runs because initData reads
     * the entity; initData and initListener also use the views assigned in initView, so those must
     * already be set when this constructor calls them.
     */
    public CourseDetailGrouponPricePager(Activity context, CourseDetailEntity courseDetailEntity) {
        super(context);
        this.activity = context;
        this.courseDetailEntity = courseDetailEntity;
        courseDetailBll = new CourseDetailBll(context);
        initData();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_detail_groupon_price, null);
        tvOriginPrice = mView.findViewById(R.id.tv_xesmall_detail_groupon_origin_price);
        tvGrouponPrice = mView.findViewById(R.id.tv_xesmall_detail_groupon_price);
        tvGrouponNum = mView.findViewById(R.id.tv_xesmall_detail_groupon_num);
        llOriginPrice = mView.findViewById(R.id.ll_xesmall_detail_groupon_origin_price);
        llGrouponPrice = mView.findViewById(R.id.ll_xesmall_detail_groupon_price);
        return mView;
    }

    @Override
    public void initData() {
        // Loaded here but not used in the rest of this method.
        String grouponPriceFt = mContext.getString(R.string.xesmall_price_ft);
        String grouponNumFormat = mContext.getString(R.string.xesmall_groupon_x_stu_ft);
        // initData does not null-check this group info, so a course shown with this pager must
        // carry it; getGrouponId below does allow null.
        CourseGrouponInfoEntity grouponInfo = courseDetailEntity.getGrouponInfo();
        // The original row shows the larger of the two prices, e.g. a current price of 199 and an
        // original of 299 give "¥299", so the struck-out figure is never below the actual price.
        tvOriginPrice.setText(getPriceSpan(Math.max(courseDetailEntity.getCoursePrice(), courseDetailEntity.getCourseOrignPrice())));
        tvGrouponPrice.setText(getPriceSpan(grouponInfo.getGrouponPrice()));
        // The format string from resources receives the group size, e.g. a size of 3 fills its
        // placeholder with 3.
        tvGrouponNum.setText(String.format(grouponNumFormat, grouponInfo.getGrouponNum()));
    }

    /**
     * Builds "¥" followed by the integer price, e.g. 299 gives "¥299"; the span covers only index
     * 0 to 1, the currency sign, and a scale of 1f keeps it at the text's own size.
     */
    private SpannableString getPriceSpan(int price) {
        SpannableString spannableString = new SpannableString("¥" + price);
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void initListener() {
        llOriginPrice.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View view) {
                // Debounce: a tap within 1000 ms of the previous tap on either row is dropped, and
                // the dropped tap still moves the timestamp. Taps at 0, 600, 1300 and 2400 ms: 0
                // runs, 600 is dropped, 1300 is dropped because it is only 700 ms after 600, 2400
                // runs.
                long time = System.currentTimeMillis();
                if (time - jumTime < 1000) {
                    jumTime = time;
                    return;
                }
                jumTime = time;

                // The signup check runs first; its result arrives through an asynchronous
                // callback, so the two analytics calls below fire without waiting for it.
                preSignUpCheck();
                buryClickSingleSign();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003017), courseDetailEntity.getCourseID());
            }
        });
        llGrouponPrice.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View view) {
                long time = System.currentTimeMillis();
                if (time - jumTime < 1000) {
                    jumTime = time;
                    return;
                }
                jumTime = time;
                CourseGrouponInfoEntity grouponInfo = courseDetailEntity.getGrouponInfo();
                buryClickGrouponSign();
                // Goes straight to the group-buy order confirmation with product type 100, this
                // course's group id, an empty string argument, the new-student flag from the group
                // info and "coursedetail" as the source; no pre-signup check is made on this path.
                OrderConfirmActivity.openGroupOnOrderConfirmActivity(activity, OrderPayEntity.getRequestOrderCourseIds(courseDetailEntity)
                        , 100, courseDetailEntity.getGrouponInfo().getGrouponId(),
                        "", grouponInfo.getIsNewStu(), "coursedetail");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003018), courseDetailEntity.getCourseID());
            }
        });
    }


    /**
     * Maps the dialog state to an analytics label by the first flag that is true, in the order
     * bought, deposit paid, balance due, renewal; it returns an empty string when none is set.
     */
    private String getDialogUmType(CourseDialogEntity courseDialogEntity) {
        String umType = "";
        if (courseDialogEntity.isHavenBought()) {
            umType = "paid";
        } else if (courseDialogEntity.isPreSalePaidEarnest()) {
            umType = "deposit";
        } else if (courseDialogEntity.isPreSalePayTailPrice()) {
            umType = "remaining";
        } else if (courseDialogEntity.isRenewCourse()) {
            umType = "renewal";
        }
        return umType;
    }

    /**
     * Asks the server, by course and class id, whether a notice must be shown before signing up.
     * On success, a shown dialog routes the user by the state flags, and with no dialog the flow
     * falls through to onSignUpClick; on failure only a toast is shown.
     */
    private void preSignUpCheck() {
        courseDetailBll.getSignUpDialog(courseDetailEntity.getCourseID(), courseDetailEntity.getClassID(),
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The first callback argument is expected to be a CourseDialogEntity; any
                        // other type makes this cast throw.
                        CourseDialogEntity courseDialogEntity = (CourseDialogEntity) objData[0];
                        if (courseDialogEntity.isShowDialog()) {
                            final ConfirmAlertDialog signUpPreCheckDialog = new ConfirmAlertDialog(activity, getActivity().getApplication(), false, 2);
                            String verifyText = courseDialogEntity.getDescription();
                            // An empty description from the server leaves the confirm button
                            // labelled "确定" instead of blank.
                            if (TextUtils.isEmpty(verifyText)) {
                                verifyText = "确定";
                            }
                            signUpPreCheckDialog.setVerifyShowText(verifyText);
                            // Only for renewals does the cancel button get the "报名此课" label, which
                            // matches the cancel listener below: it signs up only in that case.
                            if (courseDialogEntity.isRenewCourse()) {
                                signUpPreCheckDialog.setCancelShowText("报名此课");
                            }
                            // Computed once before the dialog is shown and captured by both button
                            // listeners, so every event from this dialog reports the same type.
                            String umType = getDialogUmType(courseDialogEntity);
                            signUpPreCheckDialog.initInfo(courseDialogEntity.getTitle(), courseDialogEntity.getContent());
                            signUpPreCheckDialog.setVerifyBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signUpPreCheckDialog.cancelDialog();
                                    // The confirm action takes the first true flag in the order
                                    // balance due, bought or renewal, deposit paid; when none is
                                    // true the dialog just closes.
                                    if (courseDialogEntity.isPreSalePayTailPrice()) {
                                        //支付尾款
                                        JSONObject payment = new OrderConfirmActivity.Builder()
                                                .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(courseDetailEntity))
                                                .setProductType("100")
                                                .setPresaleOrderNum(courseDialogEntity.getPreSaleOrderNum())
                                                .setCourseType(getBizType())
                                                .setWhereFrom("coursedetail")
                                                .build();
                                        OrderConfirmActivity.start(getActivity(), payment);
                                    } else if (courseDialogEntity.isHavenBought() || courseDialogEntity.isRenewCourse()) {
                                        //已经购买了 或者续报 直接进入学习中心
                                        MainEnter.gotoHomeStudyTab(activity);
                                    } else if (courseDialogEntity.isPreSalePaidEarnest()) {
                                        //交了定金， 去订单列表查看
                                        OrderListActivity.intentTo(activity);
                                    }
                                    // The status label is chosen in its own order, bought first,
                                    // which differs from the action order above. If both bought
                                    // and balance due were set, the action would open the balance
                                    // payment while the status would read "course".
                                    String umStatus = "";
                                    if (courseDialogEntity.isHavenBought()) {
                                        umStatus = "course";
                                    } else if (courseDialogEntity.isPreSalePaidEarnest()) {
                                        umStatus = "deposit";
                                    } else if (courseDialogEntity.isPreSalePayTailPrice()) {
                                        umStatus = "remaining";
                                    } else if (courseDialogEntity.isRenewCourse()) {
                                        umStatus = "studyCenter";
                                    }
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, activity.getResources().getString(R.string.xesmall_1003028), courseDetailEntity.getCourseID(), umType, umStatus);
                                }
                            });
                            signUpPreCheckDialog.setCancelBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For any non-renewal state the cancel button only closes the
                                    // dialog and logs nothing.
                                    signUpPreCheckDialog.cancelDialog();
                                    if (courseDialogEntity.isRenewCourse()) {
                                        //续报的时候 直接报名
                                        UmsAgentManager.umsAgentCustomerBusiness(mContext, activity.getResources().getString(R.string.xesmall_1003028), courseDetailEntity.getCourseID(), umType, "enroll");
                                        onSignUpClick();
                                    }
                                }
                            });
                            signUpPreCheckDialog.showDialog();
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, activity.getResources().getString(R.string.xesmall_1003027), courseDetailEntity.getCourseID(), umType);
                        } else {
                            // Without a dialog the flow continues to the sale-status branching as
                            // if the user had confirmed.
                            onSignUpClick();
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        if (TextUtils.isEmpty(failMsg)) {
                            // A blank server message is replaced by a generic retry text so the
                            // toast is never empty.
                            failMsg = "服务开小差啦，再试一次~";
                        }
                        XesToastUtils.showToast(activity, failMsg);
                    }
                });
    }

    /**
     * Chooses the next step from the sale status: unable shows its tips; signup or deposit opens
     * the union-course dialog or the order confirmation; pre-exam opens the exam page in the
     * browser module; any other status shows its tips and logs an extra event when the course
     * status is 9.
     */
    private void onSignUpClick() {
        if (courseDetailEntity == null) {
            return;
        }
        // Only the course entity is null-checked; the sale status object is dereferenced as is.
        CourseDetailEntity.SaleStatusEntity entity = courseDetailEntity.getSaleStatusEntity();
        if (entity.isUnable()) {
            if (!TextUtils.isEmpty(entity.getTips())) {
                XesToastUtils.showToast(getActivity(), entity.getTips());
            }
        } else if (entity.isSignUpNow() || entity.isPreSaleEarnest()) {
            //加购物车
            if (courseDetailEntity.getIsUnionCourse()) {
                //联报班型
                unionCourseDialog();
            } else {
                // The add-to-cart track is sent with the course price turned to a string, e.g. 199
                // becomes "199".
                MobAppTrack.addCartTrack(getActivity(), courseDetailEntity.getCourseID(), String.valueOf(courseDetailEntity.getCoursePrice()));
                JSONObject payment = new OrderConfirmActivity.Builder()
                        .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(courseDetailEntity))
                        .setProductType("100")
                        .setWhereFrom("coursedetail")
                        .setCourseType(getBizType())
                        .build();
                OrderConfirmActivity.start(getActivity(), payment);
            }
        } else if (entity.isPreExam()) {
            // The funnel id and path come from the FunnelMallLoger singleton, so the event carries
            // whatever funnel state it holds at this moment.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003013), courseDetailEntity.getCourseID(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
            Bundle bundle = new Bundle();
            bundle.putString("url", courseDetailEntity.getExamUrl());
            bundle.putBoolean("isToken", true);
            bundle.putString("whichActivity", "courseOnlineExam");
            // Opens the browser module with the exam url, the isToken flag and a
            // "courseOnlineExam" marker, using 16 as the request code for the result sent back to
            // the activity.
            EvriRexRouter.startModuleForResult(getActivity(), "/module/Browser", null, 16, bundle);
        } else {
            if (!TextUtils.isEmpty(entity.getTips())) {
                XesToastUtils.showToast(getActivity(), entity.getTips());
            }
            if (9 == courseDetailEntity.getCourseStatus()) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003014));
            }
        }
    }


    private Activity getActivity() {
        return activity;
    }


    /**
     * Presents the union-course dialog as a full-screen sheet anchored to the bottom, with the
     * decor view's padding cleared and a slide-in animation; the entity is passed in before the
     * dialog is shown.
     */
    private void unionCourseDialog() {
        CourseJoinReportDialog courseJoinReportDialog = new CourseJoinReportDialog(mContext, mBaseApplication, false);
        Window window = courseJoinReportDialog.getAlertDialog().getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);
        courseJoinReportDialog.initInfo(courseDetailEntity);
        courseJoinReportDialog.showDialog(true, false);
    }

    /**
     * Sends the click event for the original-price row with course id, group id, business type and
     * live flag.
     */
    private void buryClickSingleSign() {
        BuryUtil.click(R.string.xesmall_click_02_06_026, courseDetailEntity.getCourseID(), getGrouponId(), getBizType(), getIsLive());
    }

    /**
     * Sends the click event for the group-price row with grade, course, subject, teacher ids, live
     * show time, difficulty, sale state, business type, group id and live flag; the getters return
     * empty strings or 0 when data is missing.
     */
    private void buryClickGrouponSign() {
        BuryUtil.click(R.string.xesmall_click_02_06_015, courseDetailEntity.getGradeId(), courseDetailEntity.getCourseID(), courseDetailEntity.getSubjectId(), getMainTeacherId(),
                getCounselorId(), getExclusiveId(), courseDetailEntity.getLiveShowTime(), courseDetailEntity.getDifficultySift(),
                getState(), getBizType(), getGrouponId(), getIsLive());
    }

    private int getGrouponId() {
        // Returns 0 when the course has no group info.
        return courseDetailEntity.getGrouponInfo() != null ? courseDetailEntity.getGrouponInfo().getGrouponId() : 0;
    }

    private String getBizType() {
        // Converts the numeric business course type to a string and maps it to a type name; a null
        // entity passes an empty string to the converter.
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseDetailEntity != null ? (courseDetailEntity.getBizCourseType() + "") : "");
    }

    private String getState() {
        // Returns the sale status description, or an empty string when the entity or its sale
        // status is null.
        return courseDetailEntity != null && courseDetailEntity.getSaleStatusEntity() != null ? courseDetailEntity.getSaleStatusEntity().getStatusDesc() : "";
    }

    private String getIsLive() {
        // Encodes the live flag as "1" or "0" for the event parameters.
        return courseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    private String getMainTeacherId() {
        List<CourseMallTeacherEntity> teacherEntities = courseDetailEntity != null ? courseDetailEntity.getLstMainTeacher() : null;
        // Takes the first main teacher's id; a null or empty list gives an empty string.
        return teacherEntities != null && teacherEntities.size() > 0 ? teacherEntities.get(0).getTeacherId() : "";
    }

    private String getCounselorId() {
        List<CourseMallTeacherEntity> teacherEntities = courseDetailEntity != null ? courseDetailEntity.getLstCoachTeacher() : null;
        // Takes the first coach teacher's id; a null or empty list gives an empty string.
        return teacherEntities != null && teacherEntities.size() > 0 ? teacherEntities.get(0).getTeacherId() : "";
    }

    private String getExclusiveId() {
        List<CourseMallTeacherEntity> teacherEntities = courseDetailEntity != null ? courseDetailEntity.getLstCoachTeacher() : null;
        // Uses the same first coach teacher as getCounselorId, but only when the course is flagged
        // as an exclusive-teacher course; otherwise it returns an empty string.
        return teacherEntities != null && teacherEntities.size() > 0 && courseDetailEntity.isExcTeacherCourse() ? teacherEntities.get(0).getTeacherId() : "";
    }
}
