/*
 * Binds one course row of a recycler list: a title made of label images plus the course name, a
 * strip of teacher avatars, a renewal button, a returned or expired badge or a validity text, and
 * a click that routes to the course's screen. The adapter asks isShowView which rows this item
 * draws. initView then caches the row's views into fields, and convert fills them from a
 * CourseEntity. convert reads whatever views initView last cached, so initView must run for a
 * holder before convert binds it. The span builder and the teacher list are shared by every row
 * and are cleared at the start of each convert.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.AllCourseListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.ExcellentCourseListOldActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.RecordCourseDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ContinueReportInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.LabelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心服务列表
 */
public class CourseItem implements RItemViewInterface<CourseEntity> {
    /**
     * 需要解析成图片的标签汇总
     */
    private final SpannableStringBuilder spannableStringBuilder;
    /**
     * 老师列表
     */
    private final ArrayList<TeacherInfoEntity> teacherInfos;
    /**
     * Used for strings, analytics and navigation. The frozen-course dialog and the record-course
     * screen cast it to Activity, so with a context that is not an Activity those clicks throw
     * ClassCastException.
     */
    private final Context mContext;
    private LayoutInflater mInflater;
    // item 主容器
    private View itemLayout;
    // 直播课名称
    private TextView nameView;
    // 老师图片容器
    private LinearLayout imgsGroup;
    // 更多老师 人数
    private TextView teacherNumView;
    // 快速进入学习
    private TextView quickEnterView;

    // 过期时间  未学习直播
    private TextView validateView;

    //退货
    private ImageView returnView;
    //续报
    private Button continueReport;

    public CourseItem(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        teacherInfos = new ArrayList<>();
        spannableStringBuilder = new SpannableStringBuilder();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.sc_course_item_service;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        itemLayout = holder.getConvertView().findViewById(R.id.service_item_layout);
        nameView = (TextView) holder.getConvertView().findViewById(R.id.service_item_name);
        imgsGroup = (LinearLayout) holder.getConvertView().findViewById(R.id.service_item_teacher_imgs);
        teacherNumView = (TextView) holder.getConvertView().findViewById(R.id.service_item_teacher_num);
        quickEnterView = (TextView) holder.getConvertView().findViewById(R.id.service_item_quick_enter);
        continueReport = (Button) holder.getConvertView().findViewById(R.id.service_item_continue_report);
        validateView = (TextView) holder.getConvertView().findViewById(R.id.service_item_validate);
        returnView = (ImageView) holder.getConvertView().findViewById(R.id.iv_sc_item_return);
    }

    @Override

    public boolean isShowView(CourseEntity item, int position) {
        // Draws only rows whose viewType is 1; this item does not draw rows of any other viewType.
        return item.viewType == 1;
    }

    @Override
    public void convert(ViewHolder holder, final CourseEntity entity, int position) {
        // The builder is shared by every row, so it is cleared first; without this, the labels and
        // names of earlier rows would pile up in this title.
        spannableStringBuilder.clear();
        //动态设置课程名称
        //标签
        setLabels(entity.labels);
        // Labels go in before the name. With two labels the text becomes "lv lv " plus courseName,
        // and each "lv" is drawn as its label image.
        spannableStringBuilder.append(entity.courseName);
        nameView.setText(spannableStringBuilder);

        ArrayList<TeacherInfoEntity> teachers = entity.teachers;
        // Clearing the shared list and copying into it means a null teachers field leaves the list
        // empty, which hides both the avatar strip and the count.
        this.teacherInfos.clear();
        if (teachers != null)
            this.teacherInfos.addAll(teachers);
        if (teacherInfos == null || teacherInfos.isEmpty()) {
            imgsGroup.setVisibility(View.GONE);
            teacherNumView.setVisibility(View.GONE);
        } else {
            imgsGroup.setVisibility(View.VISIBLE);
            // The row view may be reused for another course, so old avatars are removed before new
            // ones are added.
            imgsGroup.removeAllViews();
            // The count text appears only when teacherNum is above three: 5 shows it, 3 hides it.
            // The avatars below are built from the teachers list, so how many appear does not
            // depend on teacherNum.
            if (entity.teacherNum > 3) {
                teacherNumView.setVisibility(View.VISIBLE);
                teacherNumView.setText(mContext.getString(R.string.sc_course_teacher_num, entity.teacherNum));
            } else {
                teacherNumView.setVisibility(View.GONE);
            }
            for (int i = 0; i < teacherInfos.size(); i++) {
                TeacherInfoEntity teacherInfo = teacherInfos.get(i);
                View view = mInflater.inflate(R.layout.item_sc_course_teach_img, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only avatars after the first get a 10dp left margin, which spaces them out
                // without indenting the first one.
                if (i != 0) {
                    params.leftMargin = XesDensityUtils.dp2px(10.0F);
                }
                view.setLayoutParams(params);
                ImageView imgHead = (ImageView) view.findViewById(R.id.civ_teacher_img);
                TextView tvIdentity = (TextView) view.findViewById(R.id.tv_teacher_identity);
                tvIdentity.setVisibility(View.VISIBLE);
                TextView tvName = (TextView) view.findViewById(R.id.tv_teacher_name);
                if (!TextUtils.isEmpty(teacherInfo.name)) {
                    String name = teacherInfo.name;
                    // A name longer than three characters keeps its first three characters plus
                    // "...": a five-character name shows characters one to three followed by the
                    // ellipsis.
                    if (teacherInfo.name.length() > 3) {
                        name = teacherInfo.name.substring(0, 3) + "...";
                    }
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(name);
                } else {
                    tvName.setVisibility(View.GONE);
                }
                int teahcerImg = R.drawable.bg_main_default_head_image;
                // The teacher type picks the fallback head image and the identity text. Types 4
                // and 5 get their own image and a fixed identity text. Type 7 hides the identity
                // and overwrites the name with a fixed label. Any other type uses the main default
                // image. For type 7 with an empty name, tvName is already GONE, so the fixed label
                // stays hidden.
                if (teacherInfo.type == 4) {
                    teahcerImg = R.drawable.bg_tutor_default_head_imge;
                    tvIdentity.setText("辅导");
                } else if (teacherInfo.type == 7) {
                    teahcerImg = R.drawable.bg_foreign_default_head_image;
                    tvIdentity.setVisibility(View.GONE);
                    tvName.setText("专属老师");
                } else if (teacherInfo.type == 5) {
                    teahcerImg = R.drawable.bg_foreign_default_head_image;
                    tvIdentity.setText("外教");
                } else {
                    tvIdentity.setText("授课");
                }
                // The type-specific image is shown when the URL is empty, while the image loads,
                // and if loading fails.
                loadImage(imgHead, teacherInfo.imgUrl, teahcerImg);
                imgsGroup.addView(view);
            }
        }
        //续报
        ContinueReportInfoEntity continueInfo = entity.continueInfo;
        if (continueInfo != null) {
            // Status 1 shows a disabled grey button with saleTime as its text. Status 2 shows an
            // enabled button that opens renewal. Any other status, or a null continueInfo, hides
            // the button.
            if (continueInfo.status == 1) {
                //不可续报
                continueReport.setVisibility(View.VISIBLE);
                continueReport.setText(continueInfo.saleTime);
                continueReport.setBackgroundResource(R.drawable.shape_gradient_corners_dcdcdc);
                continueReport.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_333333));
                continueReport.setEnabled(false);
            } else if (continueInfo.status == 2) {
                //点击可续报
                continueReport.setVisibility(View.VISIBLE);
                // This event is logged each time a renewable row is bound, not when the button is
                // clicked.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1102007));
                continueReport.setEnabled(true);
                continueReport.setText("立即续报");
                continueReport.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
                continueReport.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.white));
                continueReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls into the mall module through reflection, by class name and method
                        // name, passing the context, classId and courseId. The compiler does not
                        // check these names, so they must match that entry point exactly.
                        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                                "intentToContinueReportDetail",
                                new Class[]{Context.class, String.class, String.class},
                                new Object[]{mContext, entity.classId, entity.courseId});
                    }
                });
            } else {
                continueReport.setVisibility(View.GONE);
            }
        } else {
            continueReport.setVisibility(View.GONE);
        }


        String validDayText = entity.validDayText;
        // The checks run in order: live first, then expired, then validity text. A live course
        // therefore never shows the expired badge or the validity text; it shows only the returned
        // badge, and only when isReturn matches.
        if (entity.isLive == StudyCenterMainEntity.VALUE_RIGHT) {
            validateView.setVisibility(View.GONE);
            if (entity.isReturn == StudyCenterMainEntity.VALUE_RIGHT) {
                //直播退货了
                returnView.setBackgroundResource(R.drawable.bg_studycenter_course_returned);
                returnView.setVisibility(View.VISIBLE);
            } else {
                returnView.setVisibility(View.GONE);
            }
        } else if (entity.isExpired == StudyCenterMainEntity.VALUE_RIGHT) {
            validateView.setVisibility(View.GONE);
            returnView.setBackgroundResource(R.drawable.bg_studycenter_course_off_date);
            returnView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(validDayText)) {
            returnView.setVisibility(View.GONE);
            validateView.setVisibility(View.VISIBLE);
            validateView.setText(validDayText);
        } else {
            returnView.setVisibility(View.GONE);
            validateView.setVisibility(View.GONE);
        }


        // A frozen course opens a notice dialog instead of navigating; the dialog's single button
        // closes it.
        if (entity.beFrozen) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext,
                            ((Activity) mContext).getApplication(), false, 3);
                    dialog.initInfo("对不起！本课程已被下线我们为您添加了替代课程在学习中心可以找到噢~  ").setVerifyShowText("我知道了").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancelDialog();
                        }
                    });
                    dialog.showDialog();
                }
            });
        } else {
            // subjectType is copied into a final local so the anonymous click listener can read
            // it.
            final int subjectType = entity.subjectType;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(UIUtil.getString(R.string.study_click_03_01_014), "", "", "", "", "");
                    // The analytics event id depends on the host: one id inside
                    // AllCourseListActivity, another for any other context.
                    if (mContext instanceof AllCourseListActivity) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1102002));
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1101002));
                    }
                    // A live course routes by subjectType. A value of 1 opens the detail module
                    // with courseType 1, 2 opens the excellent-course list, and any other value
                    // opens the detail module with courseType 3.
                    if (entity.isLive == StudyCenterMainEntity.VALUE_RIGHT) {
                        if (subjectType == 1) {
                            openCourseDetailActivity(entity.stuCouId, entity.courseId, null, entity.courseName, null, 1);
                        } else if (subjectType == 2) {
                            ExcellentCourseListOldActivity.openExcellentListActivity(mContext,
                                    entity.stuCouId, entity.courseId, entity.courseName);
                        } else {
                            openCourseDetailActivity(entity.stuCouId, entity.courseId, null, entity.courseName, null, 3);
                        }
                    } else {
                        // A course that is not live opens the record-course screen only when
                        // isExpired is 0, with mode 2 if isOnce is 1 and mode 0 otherwise. If it
                        // is not live and isExpired is not 0, a click only logs the analytics
                        // events.
                        if (entity.isExpired == 0) {
                            if (entity.isOnce == 1) {
                                RecordCourseDetailActivity.openRecordCourseDetailActivity((Activity) mContext, entity.courseName, entity.stuCouId, entity.courseId, 2);
                            } else {
                                RecordCourseDetailActivity.openRecordCourseDetailActivity((Activity) mContext, entity.courseName, entity.stuCouId, entity.courseId, 0);
                            }
                        }
                    }
                }
            });
        }
        quickEnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Packs the ids into a Bundle and starts the course detail module through its router path. The
     * planId and from parameters are not read; both keys are stored as null.
     */
    public void openCourseDetailActivity(
            String vStuCourseID, String courseId, String planId, String title, String from, int courseType) {
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", vStuCourseID);
        bundle.putString("planId", null);
        bundle.putString("courseId", courseId);
        bundle.putString("title", title);
        bundle.putString("from", null);
        bundle.putInt("courseType", courseType);
        EvriRexRouter.startModule(mContext, "/studycenterCourseDetail/xrsmodule", bundle);
    }

    protected void loadImage(final ImageView imageView, final String imgURL, int defaultImg) {
        // A null or empty URL sets the default drawable directly. Otherwise the loader, given the
        // application context, shows the default while loading and on error.
        if (TextUtils.isEmpty(imgURL)) {
            imageView.setImageResource(defaultImg);
        } else {
            ImageLoader.with(BaseApplication.getContext()).load(imgURL).error(defaultImg).placeHolder(defaultImg)
                    .into(imageView);
        }
    }

    /**
     * Turns each label with non-empty text into an image span and appends it to the shared
     * builder; a null or empty list adds nothing. Filling 1 builds a filled drawable in the label
     * colour with white text, and filling 0 builds an outlined one. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string, so every label with text needs a
     * valid colour.
     */
    private void setLabels(List<LabelEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        Drawable drawable = null;
        for (int i = 0; i < list.size(); i++) {
            LabelEntity labelEntity = list.get(i);
            if (TextUtils.isEmpty(labelEntity.getText())) {
                continue;
            }
            if (1 == labelEntity.getFilling()) {
                drawable = BusinessUtils.createDrawable(labelEntity.getText(), Color.parseColor(labelEntity.getColor()), UIUtil.getColor(R.color.COLOR_FFFFFF));
            } else if (labelEntity.getFilling() == 0) {
                drawable = BusinessUtils.createLineDrawable(labelEntity.getText(), UIUtil.getColor(R.color.COLOR_F13232), Color.parseColor(labelEntity.getColor()));
            }
            if (drawable != null) {
                VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
                // The span covers indices 0 to 2, so the image replaces "lv". The trailing space
                // stays as a gap before the next label or the name.
                SpannableString ss = new SpannableString("lv ");
                ss.setSpan(vericalImageSpan, 0, 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(ss);
            }
        }
    }

}
