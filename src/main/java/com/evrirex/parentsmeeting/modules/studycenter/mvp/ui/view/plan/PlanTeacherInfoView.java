/*
 * Fills the plan header with the course title, the course description and a row of teacher tiles
 * from a PlanResponse. The title block and the description line are each hidden when course info
 * is missing or that text is empty. Each load clears the teacher row, logs one show event, then
 * inflates one portrait tile per teacher. Clicking a tile opens the teacher's detail URL: strings
 * starting with "http" go to the browser module through EvriRexRouter, and anything else is parsed
 * as a URI for JumpBll. A toast appears when the URL is empty or parsing or launching throws.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListV2Binding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

public class PlanTeacherInfoView {

    private ActivityStudyCenterPlanListV2Binding mBinding;
    private Activity context;
    /**
     * Read only by the show event during load, so setSubjectId must be called before load to take
     * effect.
     */
    private String subjectId;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    protected String referPage;

    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }

    public PlanTeacherInfoView(Activity context, ActivityStudyCenterPlanListV2Binding mBinding, String referPage) {
        this.context = context;
        this.mBinding = mBinding;
        this.referPage = referPage;
    }

    public void load(PlanResponse mPlanResponse) {
        PlanCourseInfo courseInfo = mPlanResponse.getCourseInfo();
        // A missing course name hides the whole course info block, not just the title.
        if (courseInfo == null || TextUtils.isEmpty(courseInfo.getCourseName())) {
            mBinding.llPlanCourseinfo.setVisibility(View.GONE);
        } else {
            mBinding.llPlanCourseinfo.setVisibility(View.VISIBLE);
            mBinding.tvPlanCourseTitle.setText(courseInfo.getCourseName());
        }
        // The description line is shown or hidden on its own, independent of the title check
        // above.
        if (courseInfo == null || TextUtils.isEmpty(courseInfo.getCourseDescription())) {
            mBinding.tvPlanCourseTime.setVisibility(View.GONE);
        } else {
            mBinding.tvPlanCourseTime.setVisibility(View.VISIBLE);
            mBinding.tvPlanCourseTime.setText(courseInfo.getCourseDescription());
        }
        // Cleared before the null check, so stale tiles from an earlier load are removed even when
        // there are no teachers now.
        mBinding.llPlanCourseTeacherinfo.removeAllViews();
        // A non-null but empty list leaves the container visible and empty, and still logs the
        // show event.
        if (mPlanResponse.getTeachers() != null) {
            mBinding.llPlanCourseTeacherinfo.setVisibility(View.VISIBLE);
            // Falls back to an empty course id for the show event when course info is absent.
            String curCourseId = courseInfo == null ? "" : courseInfo.getCurCourseId();
            BuryUtil.show(R.string.show_03_90_001, curCourseId, subjectId, "");
            for (int i = 0; i < mPlanResponse.getTeachers().size(); i++) {
                final TeacherInfo teacherInfo = mPlanResponse.getTeachers().get(i);
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext())
                        .inflate(R.layout.view_plan_list_teacher_name_and_portrait, null, false);
                // Adding first lets the parent attach its default LayoutParams. The cast below
                // relies on the parent producing LinearLayout.LayoutParams.
                mBinding.llPlanCourseTeacherinfo.addView(relativeLayout);
                // Only the first tile sits flush; later tiles get an 8dp left gap.
                if (i != 0) {
                    LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                    viewParams.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
                    relativeLayout.setLayoutParams(viewParams);
                }

                CircleImageView civPortrait = relativeLayout.findViewById(R.id.civ_portrait);
                TextView tvTitle = relativeLayout.findViewById(R.id.tv_title);
                TextView tvContent = relativeLayout.findViewById(R.id.tv_content);
                // The same default head image is used while loading and on failure.
                ImageLoader.with(ContextUtil.getContext())
                        .load(teacherInfo.getImgUrl())
                        .placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square)
                        .into(civPortrait);
                tvTitle.setText(teacherInfo.getTitle());
                tvContent.setText(teacherInfo.getContent());
                // Captured for the click event so the handler does not need the loop variable.
                final String type = teacherInfo.getType();
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged before the URL check, so it is recorded even when
                        // the teacher has no homepage.
                        BuryUtil.click(R.string.click_03_90_001, type, teacherInfo.getContent());
                        String detailUrl = null;
                        if (teacherInfo != null) {
                            detailUrl = teacherInfo.getDetailUrl();
                        }
                        if (TextUtils.isEmpty(detailUrl)) {
                            XesToastUtils.showToast("该老师暂无主页信息");
                            return;
                        }
                        // The prefix check also matches "https" URLs, since both start with
                        // "http".
                        if (detailUrl.startsWith("http")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", detailUrl);
                            EvriRexRouter.startModule(v.getContext(), "/module/Browser", bundle);
                        } else {
                            // Non-http strings are treated as route URIs. A parse or launch
                            // exception shows the same toast as an empty URL.
                            try {
                                Uri uri = Uri.parse(detailUrl);
                                JumpBll.getInstance(v.getContext()).startMoudle(uri);
                            } catch (Exception e) {
                                XesToastUtils.showToast("该老师暂无主页信息");
                            }
                        }
                    }
                });
            }
        } else {
            mBinding.llPlanCourseTeacherinfo.setVisibility(View.GONE);
        }


    }
}
