/*
 * Shows the plan's secondary task entries as a horizontal row of icon-and-name tiles in the
 * binding's llParent, and hides the task section when there are none. Each load call rebuilds the
 * row from a PlanResponse and logs a show event for every tile. Each tile's click first goes to
 * ClickEventMgr, keyed by the entry's code and data info. When that returns false, it falls back
 * to launching the entry's action through MoudleActionMgr, passing a JsonParamAction serialized to
 * JSON. courseType and referPage are read when a click fires, so setter calls made after load
 * still affect later clicks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListV2Binding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanStudyMaterialsView {

    private final int ICON_WIDTH = XesDensityUtils.dp2px(44);

    private ActivityStudyCenterPlanListV2Binding mBinding;
    private Activity context;
    /**
     * Copied into the launch JSON and the click event at click time; null until setCourseType is
     * called.
     */
    private String courseType;

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * Set by the constructor and replaceable through setReferPage; it is only read inside tile
     * click handlers.
     */
    protected String referPage;

    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }

    public PlanStudyMaterialsView(Activity context, ActivityStudyCenterPlanListV2Binding mBinding, String referPage) {
        this.context = context;
        this.mBinding = mBinding;
        this.referPage = referPage;
    }

    /**
     * Requires a non-null response. Calling load again replaces the previous tiles instead of
     * appending to them.
     */
    public void load(final PlanResponse mPlanResponse) {
        List<Secondary> secondary1 = mPlanResponse.getSecondary();
        if (XesEmptyUtils.isNotEmpty(secondary1)) {
            mBinding.llTaskParent.setVisibility(View.VISIBLE);
            mBinding.viewDividerPlanList.setVisibility(View.GONE);
            // Clearing first keeps repeated load calls from stacking duplicate tiles.
            mBinding.llParent.removeAllViews();
            for (int i = 0; i < secondary1.size(); i++) {
                Secondary secondary = secondary1.get(i);
                // Inflating with a null parent drops the root layout params from the XML, which is
                // why explicit LinearLayout params are set below.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext())
                        .inflate(R.layout.view_plan_list_secondary, null, false);
                TextView tvSon = relativeLayout.findViewById(R.id.tv_son);
                ImageView imageView = relativeLayout.findViewById(R.id.iv_image);
                tvSon.setText(secondary1.get(i).getName());
                ImageLoader.with(ContextUtil.getContext())
                        .load(secondary.getAppIcon())
                        .into(imageView);
                // Type 1 sends the show variant of the study-task event for this tile.
                topTaskBury(mPlanResponse.getCourseInfo(), secondary, 1);

                LinearLayout.LayoutParams linearLayoutPrams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first tile sits flush; later tiles get a 24dp left gap. For example,
                // three tiles get left margins of 0, 24dp and 24dp.
                if (i == 0) {
                    linearLayoutPrams.setMargins(0, 0, 0, 0);
                } else {
                    linearLayoutPrams.setMargins(XesDensityUtils.dp2px(24), 0, 0, 0);
                }
                relativeLayout.setLayoutParams(linearLayoutPrams);
                final String code = secondary.getCode();
                BuryUtil.show(R.string.show_03_90_002, code, secondary.getName());
                final String dataInfo = secondary.getDataInfo();
                // The index is captured so the click handler can read the entry's action and name
                // back from the response's secondary list.
                final int finalI = i;
                RxViewUtils.clicks(relativeLayout, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Only the first plan detail supplies classId, subjectId and gradeId. Each
                        // of them becomes an empty string when the list is null or empty.
                        PlanDetailInfo planDetailInfo = null;
                        final List<PlanDetailInfo> list1 = mPlanResponse.getList();
                        if (list1 != null && list1.size() > 0) {
                            planDetailInfo = list1.get(0);
                        }

                        final PlanCourseInfo courseInfo = mPlanResponse.getCourseInfo();

                        // When displayClickByCode returns false and course info exists, the
                        // fallback launch runs. Otherwise nothing is launched here, but the
                        // tracking below still runs.
                        if (!ClickEventMgr.displayClickByCode(context, code, dataInfo) && courseInfo != null) {
                            JsonParamAction jsonParamAction = new JsonParamAction();
                            jsonParamAction.setCourseId(courseInfo.getCurCourseId());
                            jsonParamAction.setStuCouId(courseInfo.getStuCouId());
                            jsonParamAction.setOutline(courseInfo.getOutline());
                            jsonParamAction.setCourseName(courseInfo.getCourseName());
                            jsonParamAction.setClassId(planDetailInfo != null ? planDetailInfo.getClassId() : "");
                            jsonParamAction.setPlanName(courseInfo.getCourseName());
                            jsonParamAction.setCode(code);
                            jsonParamAction.setCourseType(courseType);
                            jsonParamAction.setSubjectId(planDetailInfo != null ? planDetailInfo.getSubjectId() : "");
                            jsonParamAction.setGradeId(planDetailInfo != null ? planDetailInfo.getGradeId() : "");
                            jsonParamAction.setReferPage(referPage);
                            // Entries with status "7" show their own toast message instead of
                            // launching their action.
                            if (TextUtils.equals(secondary.getStatus(), "7")) {
                                XesToastUtils.showToast(secondary.getToastMsg());
                            } else {
                                MoudleActionMgr.start(mPlanResponse.getSecondary().get(finalI).getAction(), context, GsonUtil.getGson().toJson(jsonParamAction));
                            }
                        }

                        // Click tracking runs after either branch, including when ClickEventMgr
                        // took the click or no launch happened.
                        try {
                            topTaskBury(mPlanResponse.getCourseInfo(), secondary, 2);
                            BuryUtil.click(R.string.click_03_90_002, planDetailInfo != null ? planDetailInfo.getGradeId() : "",
                                    planDetailInfo != null ? planDetailInfo.getSubjectId() : "", courseInfo.getCurCourseId(),
                                    "", "", "", finalI, code, "3",
                                    mPlanResponse.getSecondary().get(finalI).getName(), "", courseType);
                        } catch (Exception e) {
                            // 捕获参数为null时
                        }
                    }
                });
                // The tile is added only after its params and click handler are set, so row order
                // follows the list order.
                mBinding.llParent.addView(relativeLayout);
            }
        } else {
            // With no entries the whole task section is hidden; the divider is hidden in both
            // branches.
            mBinding.llTaskParent.setVisibility(View.GONE);
            mBinding.viewDividerPlanList.setVisibility(View.GONE);
        }

    }

    /**
     * Type 1 logs a show event and type 2 logs a click event; any other type builds the params but
     * logs nothing. Logging is skipped when the entry or its LogParam is null. Course fields are
     * added only when course info exists.
     */
    private void topTaskBury(PlanCourseInfo courseInfo, Secondary secondary, int type) {
        Map<String, String> params = new HashMap<>();
        if (courseInfo != null) {
            params.put("course_id", courseInfo.getCourseId());
            params.put("subject_id", courseInfo.getSubjectId());
        }
        Secondary.LogParam logParam = null;
        if (secondary != null) {
            logParam = secondary.getLogParam();
        }
        if (logParam == null) {
            return;
        }
        params.put("study_task", logParam.getStudy_task());
        if (type == 1) {
            BuryUtil.show4("show_03_17_028", params);
        } else if (type == 2) {
            BuryUtil.click4("click_03_17_028", params);
        }
    }
}
