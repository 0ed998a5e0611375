/*
 * Binds a StudyDetailInfo schedule entry to a row that shows the time description, an icon label,
 * the plan name prefixed by its number, the course name and a status line. initView caches the
 * child views, and convert fills them. The status styling depends on the prompt type: "1" gives
 * gray text, "2" gives red text with a looping Lottie animation, and any other type hides the
 * status row. Each bind reports an exposure event. A click reports click events, opens either the
 * plan-detail route with a Bundle or the entry's own URL through JumpBll, and then posts a
 * schedule refresh. isShowView skips entries whose no-more-data flag is set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyScheduleBuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.StudyCenterV3EventHelper;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 学习日程 item A  （分类式布局）
 */
public class RStudyScheduleAItem implements RItemViewInterface<StudyDetailInfo> {
    /**
     * Used on click as the starting context for both the router and JumpBll.
     */
    private final Context mContext;

    private TextView tvCourseTime;

    private TextView tvCourseName;
    private TextView tvCourseContent;

    private TextView tvCourseState;
    private TextView tvIconText;

    private LinearLayout llCourseState;
    private LottieAnimationView ivStateIcon;
    private View llScheduleLivingIcon;

    public RStudyScheduleAItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_study_schedule_a;
    }

    @Override
    public boolean isShowView(StudyDetailInfo item, int position) {
        // Entries whose no-more-data flag is true are not rendered by this item type.
        return !item.getNoMoreData();
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View convertView = holder.getConvertView();
        tvCourseTime = convertView.findViewById(R.id.tv_schedule_course_time);
        tvCourseName = convertView.findViewById(R.id.tv_schedule_course_name);
        tvCourseContent = convertView.findViewById(R.id.tv_schedule_course_content);
        tvCourseState = convertView.findViewById(R.id.tv_schedule_course_state);
        tvIconText = convertView.findViewById(R.id.tv_icon_text);//图标区域

        llCourseState = convertView.findViewById(R.id.ll_schedule_course_state);
        ivStateIcon = convertView.findViewById(R.id.iv_schedule_course_living);
        llScheduleLivingIcon = convertView.findViewById(R.id.ll_schedule_living_icon);
    }

    @Override
    public void convert(ViewHolder holder, final StudyDetailInfo studyDetailInfo, int position) {
        //时间
        if (TextUtils.isEmpty(studyDetailInfo.getPlanDescription())) {
            // TextUtils.isEmpty treats null and empty text alike, so either one hides the time row
            // instead of showing a blank line.
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setText(studyDetailInfo.getPlanDescription());
            tvCourseTime.setVisibility(View.VISIBLE);
        }

        String iconText = studyDetailInfo.getIconText();
        //课程信息
        String prefix = studyDetailInfo.getPlanNum();
        String scheduleCourseName = studyDetailInfo.getPlanName();

        // The icon label is shown only when it has text and is hidden otherwise.
        if (!TextUtils.isEmpty(iconText)) {
            tvIconText.setVisibility(View.VISIBLE);
            tvIconText.setText(iconText);
        } else {
            tvIconText.setVisibility(View.GONE);
        }

        // Example: plan number "3" and plan name "Fractions" give "3 Fractions"; without a number
        // only the name shows, and with neither the title is set to empty text.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            ssb.append(prefix + " ");
        }
        if (!TextUtils.isEmpty(scheduleCourseName)) {
            ssb.append(scheduleCourseName);
        }
        tvCourseName.setText(ssb);

        // 课程名称下面的区域
        String courseText = studyDetailInfo.getCourseName();
        // Because every row reuses these views, each field is explicitly shown or hidden on each
        // bind.
        if (TextUtils.isEmpty(courseText)) {
            tvCourseContent.setVisibility(View.GONE);
        } else {
            tvCourseContent.setText(courseText);
            tvCourseContent.setVisibility(View.VISIBLE);
        }

        //课程状态
        Prompt prompt = studyDetailInfo.getPrompt();
        // The status row appears only when the prompt exists and has a tip; the type then decides
        // its styling.
        if (prompt != null && !TextUtils.isEmpty(prompt.getTip())) {
            llCourseState.setVisibility(View.VISIBLE);
            // For type "1" the text turns gray and the live icon is hidden; for type "2" the
            // looping animation and red text are used; any other type hides the whole row even
            // though its text was just set.
            tvCourseState.setText(prompt.getTip());

            //状态 1 灰色文案 2 直播状态
            if ("1".equals(prompt.getType())) {
                tvCourseState.setTextColor(UIUtil.getColor(R.color.studycenter_color_87879a));
                llScheduleLivingIcon.setVisibility(View.GONE);
            } else if ("2".equals(prompt.getType())) {
                llScheduleLivingIcon.setVisibility(View.VISIBLE);
                // Images referenced by the animation JSON are resolved from this assets folder.
                ivStateIcon.setImageAssetsFolder("live_course_lottie/images");
                ivStateIcon.setAnimation("live_course_lottie/data.json");
                // REVERSE combined with INFINITE makes the animation play forward and then
                // backward over and over.
                ivStateIcon.setRepeatMode(ValueAnimator.REVERSE);
                ivStateIcon.setRepeatCount(ValueAnimator.INFINITE);
                ivStateIcon.playAnimation();
                tvCourseState.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
            } else {
                llCourseState.setVisibility(View.GONE);
            }
        } else {
            llCourseState.setVisibility(View.GONE);
        }

        // This runs on every bind, so binding the same entry again, for example after scrolling
        // back, reports it again.
        StudyScheduleBuryUtil.showScheduleListItem(studyDetailInfo, position);

        // A new listener replaces the old one on each bind, so a click always acts on the entry
        // last bound to this row.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                BuryUtil.click(R.string.click_03_30_002, studyDetailInfo.getGradeId(), studyDetailInfo.getSubjectId(),
                        studyDetailInfo.getCourseId(), studyDetailInfo.getClassId(), studyDetailInfo.getPlanId());
                StudyScheduleBuryUtil.clickScheduleListItem(studyDetailInfo, position);
                // The entry's type goes into the Bundle under the key "code", next to stuCouId and
                // planId.
                Bundle bundle = new Bundle();
                bundle.putString("stuCouId", studyDetailInfo.getStuCouId());
                bundle.putString("planId", studyDetailInfo.getPlanId());
                bundle.putString("code", studyDetailInfo.getType());
                // With no URL, the plan-detail module route opens with the Bundle; otherwise the
                // URL is parsed and passed to JumpBll, and the Bundle is not used.
                if (TextUtils.isEmpty(studyDetailInfo.getUrl())) {
                    EvriRexRouter.startModule(mContext, "/studycenter/PlanDetailActivity/xrsmodule", bundle);
                } else {
                    // Any exception from parsing or jumping is printed and dropped, so the refresh
                    // post below still runs.
                    try {
                        JumpBll.getInstance(mContext).startMoudle(Uri.parse(studyDetailInfo.getUrl()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after either navigation branch, so each click requests a refresh of the
                // schedule.
                StudyCenterV3EventHelper.INSTANCE.postSchedulePendingToRefresh();
            }
        });
    }
}
