/*
 * Renders one row of the course renewal list from a ContinueEntity and runs the row's action
 * button. initViews looks up the views once and wires the click listener. updateViews then stores
 * the entity in mEntity and fills in the course name with badge icons, up to two teachers, the
 * course time, a step hint, and the button's text and style. A click reads mEntity's saleType and
 * cntStatus. It either opens order confirmation (possibly behind a delay dialog) or first fetches
 * renewal detail through CourseDetailBll, whose callback picks between the detail screen and the
 * order flow. The delayTime in the ContinueReportCourseEntity passed to the constructor applies to
 * every row built with it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.dialog.DelayRequestDialog;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseContinueReportDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueReportCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;

/**
 * 课程续报列表
 */
public class ContinueReportItem implements AdapterItemInterface<ContinueEntity> {
    Context mContext;
    TextView tvCourseName;
    TextView tvCourseHint;
    private TextView mainTeacherName;
    private ImageView mainTeacherImg;
    private TextView tvStepInfo;
    private TextView reportBtn;
    RelativeLayout rlTeacherInfo;
    TextView tvMainTeacherHint;
    RelativeLayout rlTourTeacherInfo;
    private ImageView tourTeacherImg;
    private TextView tourTeacherHint;
    private TextView tourTeacherName;
    ContinueEntity mEntity;
    private CourseDetailBll mCourseDetailBll;
    private DataLoadEntity mDataLoadEntity;
    private ContinueReportCourseEntity mContinueReportCourseEntity;
    View vTopLine;

    public ContinueReportItem(Context context, ContinueReportCourseEntity entity) {
        mContext = context;
        mContinueReportCourseEntity = entity;
        // Each item builds its own DataLoadEntity and CourseDetailBll here, because
        // setBtnActionPre needs both when saleType is 0.
        initLoad();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_continue_report;
    }

    @Override
    public void initViews(View itemView) {
        tvCourseName = (TextView) itemView.findViewById(R.id.tv_item_continue_report_course_name);
        tvCourseHint = (TextView) itemView.findViewById(R.id.tv_item_continue_report_course_hint);
        mainTeacherName = (TextView) itemView.findViewById(R.id.tv_continue_report_main_teacher_name);
        mainTeacherImg = (ImageView) itemView.findViewById(R.id.iv_continue_report_main_teacher_head);
        tvStepInfo = (TextView) itemView.findViewById(R.id.tv_continue_report_step_tip);
        reportBtn = (TextView) itemView.findViewById(R.id.tv_item_continue_report_submit_hint);

        rlTeacherInfo = (RelativeLayout) itemView.findViewById(R.id.rl_continue_report_main_teacher_info);
        tvMainTeacherHint = (TextView) itemView.findViewById(R.id.tv_continue_report_main_teacher_name_tip);

        rlTourTeacherInfo = (RelativeLayout) itemView.findViewById(R.id.rl_continue_report_tour_teacher_info);
        tourTeacherImg = (ImageView) itemView.findViewById(R.id.iv_continue_report_tour_teacher_head);
        tourTeacherHint = (TextView) itemView.findViewById(R.id.tv_continue_report_tour_teacher_name_tip);
        tourTeacherName = (TextView) itemView.findViewById(R.id.tv_continue_report_tour_teacher_name);
        vTopLine = itemView.findViewById(R.id.v_continue_report_top_line);
        // The listener is wired once per view and reads mEntity at click time, so it always acts
        // on the entity from the latest updateViews call.
        bindListener();
    }

    @Override
    public void bindListener() {
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click event is recorded before the action runs, whether or not the entity's
                // status leads to any action.
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_14_001),"","","");
                setBtnAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void updateViews(ContinueEntity entity, int position, Object objects) {
        mEntity = entity;
        // Both branches set visibility because a recycled view may still carry the divider state
        // of another position; only position 0 shows it.
        if (position == 0) {
            vTopLine.setVisibility(View.VISIBLE);
        } else {
            vTopLine.setVisibility(View.GONE);
        }
        setCourseName(mEntity);
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mEntity.getLstMainTeacher();
        // The first list entry fills the main teacher slot. A null or empty list hides the slot
        // and its image.
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            rlTeacherInfo.setVisibility(View.VISIBLE);
            mainTeacherImg.setVisibility(View.VISIBLE);

            CourseMallTeacherEntity mainTeacherEntity = lstMainTeacher.get(0);

            ImageLoader.with(mContext)
                    .load(mainTeacherEntity.getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(mainTeacherImg);

            mainTeacherName.setText(mainTeacherEntity.getTeacherName());
            tvMainTeacherHint.setText(mainTeacherEntity.getTeacherHint());

        } else {
            rlTeacherInfo.setVisibility(View.GONE);
            mainTeacherImg.setVisibility(View.GONE);
        }

        // The second entry (index 1) fills the tour teacher slot. A list of size 1 shows only the
        // main slot, and entries after index 1 are never shown.
        if (lstMainTeacher != null && lstMainTeacher.size() > 1) {
            rlTourTeacherInfo.setVisibility(View.VISIBLE);
            tourTeacherImg.setVisibility(View.VISIBLE);

            CourseMallTeacherEntity tourTeacherEntity = lstMainTeacher.get(1);
            ImageLoader.with(mContext)
                    .load(tourTeacherEntity.getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(tourTeacherImg);
            tourTeacherName.setText(tourTeacherEntity.getTeacherName());
            tourTeacherHint.setText(tourTeacherEntity.getTeacherHint());


        } else {
            tourTeacherImg.setVisibility(View.GONE);
            rlTourTeacherInfo.setVisibility(View.GONE);
        }
        String courseTime = mEntity.getCourseTime();
        if (!TextUtils.isEmpty(courseTime)) {
            tvCourseHint.setText(courseTime);
            tvCourseHint.setVisibility(View.VISIBLE);
        } else {
            tvCourseHint.setVisibility(View.GONE);
        }
        setContinueHint(mEntity);
        setOptionText(mEntity);
        setOptionInfo(mEntity);

    }


    /**
     * The data-load entity is moved to its loading state before the request is made. The answer
     * for the entity's origin class and course ids then arrives in getDataCallBack.
     */
    private void setBtnActionPre() {
        if (mCourseDetailBll == null) {
            return;
        }
        CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        mCourseDetailBll.getContinueReportDetail(mDataLoadEntity, mEntity.getOriginClassId(),
                mEntity.getOriginCourseId(), getDataCallBack);
    }

    private void setBtnAction() {
        if (mEntity == null) {
            return;
        }
        int status = mEntity.getCntStatus();
        // For saleType 1, status 1 or 3 goes to ordering. For saleType 0, status 1 fetches detail
        // first. Every other pair, such as saleType 1 with status 2, does nothing on click.
        if (mEntity.getSaleType() == 1 && (status == 1 || status == 3)) {
            interceptRequestForDelay(mEntity);

        } else if (mEntity.getSaleType() == 0 && status == 1) {
            setBtnActionPre();

        }
    }


    /**
     * Success decides the route: a detail entity with a union course opens the renewal detail
     * screen for the origin class and course, and anything else falls back to the order flow.
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            if (objects.length > 0) {

                // objects[0] must be a CourseDetailEntity (or null), otherwise the cast throws.
                CourseDetailEntity courseDetailEntity = (CourseDetailEntity) objects[0];
                if (courseDetailEntity == null || courseDetailEntity.getUnionCourse() == null) {
                    interceptRequestForDelay(mEntity);

                } else {
                    CourseContinueReportDetailActivity.openActivity(mContext, mEntity.getOriginClassId(), mEntity
                            .getOriginCourseId());
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {

        }
    };

    private void setCourseName(ContinueEntity mCourseEntity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String label = mCourseEntity.getLabel();

        // The badge is drawn only for a non-empty label that does not contain 普通. It is an orange
        // drawable with white text made from the label itself.
        if (!TextUtils.isEmpty(label) && !label.contains("普通")) {
            VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils
                    .createDrawable(label, mContext.getResources().getColor(R.color
                                    .COLOR_F0773C),
                            mContext.getResources().getColor(R.color.COLOR_FFFFFF)));

            // The image span covers indices 0 to 2, so it replaces the two placeholder letters.
            // The trailing space stays as a gap before the next part.
            SpannableString ss = new SpannableString("lv ");

            ss.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);

        }

        // A subject with no drawable (null) adds no icon; the name is still appended after any
        // badges.
        Drawable subjectDrawable = BusinessUtils.createSubjectDrawable(mCourseEntity.getSubjectId());
        if (subjectDrawable != null) {
            VericalImageSpan subjectImageSpan = new VericalImageSpan(subjectDrawable);

            SpannableString subjectSpannableString = new SpannableString("xk ");

            subjectSpannableString.setSpan(subjectImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(subjectSpannableString);
        }

        ssb.append(mCourseEntity.getCourseName());

        tvCourseName.setText(ssb);

    }

    /**
     * 已续报 is the default. saleType 0 with status 1 gives 立即续报. Any other saleType gives 定金续报 for
     * status 1 and 支付尾款 for status 2 or 3.
     */
    private void setOptionText(ContinueEntity mEntity) {
        String recordText = "已续报";
        int status = mEntity.getCntStatus();
        if (mEntity.getSaleType() == 0) {
            if (status == 1) {
                recordText = "立即续报";
            }
        } else {
            if (1 == status) {
                recordText = "定金续报";
            } else if (2 == status || 3 == status) {
                recordText = "支付尾款";
            }


        }

        reportBtn.setText(recordText);
    }


    /**
     * saleType 1 with status 2 gets a grey rounded background and grey text. saleType 0 with
     * status 2 gets a clear background and grey text. All other cases get the gradient with white
     * text, including statuses whose click does nothing.
     */
    private void setOptionInfo(ContinueEntity mContinueEntity) {
        int status = mContinueEntity.getCntStatus();
        if (mContinueEntity.getSaleType() == 1 && status == 2) {
            reportBtn.setBackgroundResource(R.drawable.shape_corners_4dp_dcdcdc);
            reportBtn.setTextColor(getColorLow(R.color.COLOR_999999));
        } else if (mContinueEntity.getSaleType() == 0 && status == 2) {
            // In ARGB, 0x00000000 has zero alpha, so the background is fully transparent.
            reportBtn.setBackgroundColor(0x00000000);
            reportBtn.setTextColor(getColorLow(R.color.COLOR_999999));
        } else {
            reportBtn.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
            reportBtn.setTextColor(getColorLow(R.color.COLOR_FFFFFF));
        }

    }

    private int getColorLow(int color) {
        return mContext.getResources().getColor(color);
    }

    /**
     * The hint is built into one builder, and the final visibility comes only from whether that
     * builder ended up empty.
     */
    private void setContinueHint(ContinueEntity status) {
        int cntStatus = status.getCntStatus();
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        if (status.getSaleType() == 1) {
            tvStepInfo.setVisibility(View.VISIBLE);
            if (1 == cntStatus) {
                // The deposit line appears only when both prices are present and differ. For
                // example, deposit "50" and expand "100" gives "50定金抵100", while equal prices give
                // no hint.
                if (!TextUtils.isEmpty(status.getDepositPrice()) && !TextUtils.isEmpty(status.getExpandPrice())
                        &&
                        !TextUtils.equals(status.getDepositPrice(), status.getExpandPrice())) {
                    mSpannableStringBuilder.append(status.getDepositPrice() + "定金抵" + status
                            .getExpandPrice());
                }
            } else if (2 == cntStatus) {
                // Status 2 shows the payment window label in grey and status 3 in a darker colour.
                // Either needs at least one of the start or end times.
                int color = mContext.getResources().getColor(R.color.COLOR_999999);
                if (!TextUtils.isEmpty(status.getBalanceStartTime()) || !TextUtils.isEmpty(status
                        .getBalanceEndTime())) {
                    mSpannableStringBuilder.append(setPayDate(status, color));

                }
            } else if (3 == cntStatus) {
                int color = mContext.getResources().getColor(R.color.COLOR_333333);
                if (!TextUtils.isEmpty(status.getBalanceStartTime()) || !TextUtils.isEmpty(status
                        .getBalanceEndTime())) {
                    mSpannableStringBuilder.append(setPayDate(status, color));

                }
            } else {
                // Other statuses under saleType 1 get no hint. The empty builder check below would
                // hide the view here anyway.
                tvStepInfo.setVisibility(View.GONE);
            }

        } else {
            if (cntStatus == 1) {
                // For saleType 0 with status 1, the halt time is shown in the default colour,
                // followed by a grey " 后结束" suffix.
                if (!TextUtils.isEmpty(status.getHaltSaleTime())) {
                    mSpannableStringBuilder.append(status.getHaltSaleTime());
                    SpannableString ss = new SpannableString(" 后结束");
                    int color = mContext.getResources().getColor(R.color.COLOR_999999);
                    ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    mSpannableStringBuilder.append(ss);
                }

            }
        }
        // This check overrides the VISIBLE set at the start of the saleType 1 branch. For example,
        // status 1 with equal prices still hides the view.
        if (TextUtils.isEmpty(mSpannableStringBuilder)) {
            tvStepInfo.setVisibility(View.GONE);
        } else {
            tvStepInfo.setVisibility(View.VISIBLE);
            tvStepInfo.setText(mSpannableStringBuilder);
        }

    }

    /**
     * Builds the coloured label, then the start time, then the end time. The dash goes in only
     * when both times are non-empty. For example, start "10:00" with an empty end gives
     * "支付时间：10:00" with no dash.
     */
    private SpannableStringBuilder setPayDate(ContinueEntity entity, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("支付时间：");
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        ssb.append(entity.getBalanceStartTime());
        if (!TextUtils.isEmpty(entity.getBalanceStartTime()) && !TextUtils.isEmpty(entity
                .getBalanceEndTime())) {
            ssb.append("-");
        }
        ssb.append(entity.getBalanceEndTime());
        return ssb;

    }

    /**
     * 延迟下订单 false 走直接下单流程true 走延迟请求流程
     */
    private boolean interceptRequestForDelay(final ContinueEntity entity) {
        // With no course entity or a delayTime of zero or less, order confirmation opens at once,
        // tagged with the source "continueReport".
        if (mContinueReportCourseEntity == null || mContinueReportCourseEntity.delayTime <= 0) {
            OrderConfirmActivity.openOrderConfirmActivity(mContext, entity.getRequestOrderCourseIds
                            (entity), entity.getProductType(), entity.getOrderNum(),
                    "continueReport");
            return false;
        }
        // Otherwise a dialog waits delayTime before running the callback. The entity is final so
        // the anonymous callback can capture it after this method returns.
        DelayRequestDialog mDialog = new DelayRequestDialog(mContext, (BaseApplication)
                BaseApplication.getContext(), false, mContinueReportCourseEntity.delayTime);
        mDialog.showDialog();
        mDialog.scheduleDealyForCallBack(new DelayRequestDialog.DelayCallBackListener() {
            @Override
            public void onDelayEndListener() {
                OrderConfirmActivity.openOrderConfirmActivity(mContext, entity
                        .getRequestOrderCourseIds(entity), entity.getProductType(), entity
                        .getOrderNum(), "continueReport");
            }
        });
        return true;
    }


    private void initLoad() {

        // This check only creates the entity when none exists yet. The CourseDetailBll is rebuilt
        // on every call.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(mContext);
        }

        mCourseDetailBll = new CourseDetailBll(mContext);
    }
}
