/*
 * Binds a mixed list of study-plan entries to four row layouts, keyed by item type: 0 for course
 * rows, 3 for a text tip, 18 for mixed record rows and 8 for a guide row. convert dispatches each
 * row to a bind method, and these share helpers for the divider, margins, date header, highlight
 * flag and title. Course rows build one JSON parameter string per bind and hand it to both the
 * quick button and the embedded StudyTaskItem. setNewData caches the day of the last non-tip item
 * in mLastDay, which setCourseLP reads to tint rows, so the cache must be refreshed before rows
 * bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.IconPrompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.UIDataMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanAdapterV2 extends BaseMultiItemQuickAdapter<PlanDetailInfo, BaseViewHolder> implements StudyTaskItem.OnTaskClickListener {

    /**
     * Width for the standard task view, computed once at construction as screen width minus 62dp
     * and passed to every StudyTaskItem; it does not follow later screen size changes.
     */
    private int mStandardTaskViewWidth = UIDataMgr.getScreenWidth() - XesDensityUtils.dp2px(62);
    /**
     * Outer receiver for task clicks; onTaskClick forwards to it only when it has been set.
     */
    private StudyTaskItem.OnTaskClickListener mOnTaskClickListener;
    private final Activity activity;
    /**
     * One map reused by every guide click; buryProgramGuide clears it first so keys from an
     * earlier report never leak into the next one.
     */
    private final Map<String, String> buryMap = new HashMap<>();

    /**
     * Each addItemType pairs a type value with a layout, and convert switches on the same values;
     * a new type needs both a layout here and a case there.
     */
    public PlanAdapterV2(List<PlanDetailInfo> data, Activity activity) {
        super(data);
        this.activity = activity;

        addItemType(3, R.layout.item_text_content);
        addItemType(0, R.layout.item_plan_list_live_video);
        addItemType(18, R.layout.item_plan_record_mixed);
        addItemType(8, R.layout.item_plan_list_program_guide);
    }

    /**
     * Day of the last non-tip row in the data, or "" when there is none; it is written only by
     * setNewData.
     */
    private String mLastDay;

    @Override
    protected void convert(BaseViewHolder holder, PlanDetailInfo item) {
        switch (item.getItemType()) {
            case 0:
                bindLiveVideoView(holder, item);
                break;
            case 3:
                holder.setText(R.id.tv_course_has_del, item.getCourseDelTip());
                break;
            case 18:
                bindLiveRecordItem(holder, item);
                break;
            case 8:
                // Clears any root click listener, so only the unlock button reacts. Its click
                // opens the item's guide URL and then reports the click.
                holder.getView(R.id.clRoot).setOnClickListener(null);
                holder.getView(R.id.tvUnLock).setOnClickListener(v -> {
                    // 跳转
                    StartPath.start(activity, item.getGuideUrl());
                    // 埋点
                    buryProgramGuide(item);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Fills a mixed record row. The title is the plan number and name joined by a space, the state
     * text is red only when buttonColor is 1, and the progress bar shows the completed share of
     * the tasks.
     */
    private void bindLiveRecordItem(BaseViewHolder holder, PlanDetailInfo item) {
        setDivider(holder); //分割线
        setCourseLP(holder, item, true, true);
        setTimeFlagStyle(holder, item);
        String planNum = item.getPlanNum();
        String planTitle = item.getPlanName();
        holder.setText(R.id.tv_title, planNum + " " + planTitle);
        if (item.getButtonColor() != 1) {          //非高亮
            holder.setTextColor(R.id.tv_state, Color.parseColor("#666666"));
            holder.setImageResource(R.id.iv_state_arrow, R.drawable.icon_plan_item_right_arrow_grey);
        } else {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#F93834"));
            holder.setImageResource(R.id.iv_state_arrow, R.drawable.icon_plan_item_right_arrow_red);
        }
        holder.setText(R.id.tv_state, item.getButtonName());
        if (item.getTotalTask() != 0) {
            // Integer percent; for example, 3 required of 8 total gives 300 / 8 = 37. The zero
            // check above keeps an empty task count from dividing by zero.
            holder.setProgress(R.id.pb_progress, (item.getTotalRequireTask() * 100) / item.getTotalTask());
        } else {
            holder.setProgress(R.id.pb_progress, 0);
        }
        // Shows the raw counts, such as "3/8", next to the bar.
        holder.setText(R.id.tv_subtitle, String.format("%d/%d", item.getTotalRequireTask(), item.getTotalTask()));
        // Test-only hook; any exception it throws is printed and swallowed so that binding goes
        // on.
        try {
            if (AutoLiveTestStudy.testStu()) {
                AutoLiveTestStudy.bindLiveVideoView(item, holder.itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the guide unlock click with course, student and grade ids. A failure, such as
     * missing user info, is caught and printed so that the click itself still works.
     */
    private void buryProgramGuide(PlanDetailInfo item) {
        try {
            buryMap.clear();
            buryMap.put("courseid", item.getCourseId());
            buryMap.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            buryMap.put("gradeid", item.getGradeId());
            XrsBury.clickBury4id("click_Uca3COI5", buryMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置上报埋点等参数的 json
     *
     * @param data item数据
     * @return json 字符串
     */
    private String setJsonParams(PlanDetailInfo data) {
        // Built once per bind and shared by setQuick and setTaskUI, so both act on the same
        // parameters.
        return GsonUtil.toJson(JsonParamConverter.convertToJsonParam(data));
    }

    /**
     * 录播视频 12
     *
     * @param helper
     * @param data   item数据
     */
    private void bindLiveVideoView(final BaseViewHolder helper, final PlanDetailInfo data) {  //课程item
        // Type "12" sends a show event with only the course id; every other type sends a different
        // event that also carries subject, grade, class and plan ids.
        if ("12".equals(data.getType())) {
            XrsBury.showBury(UIUtil.getString(R.string.show_03_90_009), data.getCourseId());
        } else {
            XrsBury.showBury(UIUtil.getString(R.string.show_03_90_008), data.getSubjectId(), data.getCourseId(), data.getGradeId(), data.getClassId(), data.getPlanId());
        }

        // The order matters: setCourseLP needs the row's adapter position and mLastDay, and the
        // params string must exist before the quick button and task views are bound.
        setPlanName(helper, data); //课程标题
        setDivider(helper); //分割线
        setCourseLP(helper, data, false, false);
        setTimeFlagStyle(helper, data);
        setTime(helper, data);
        setPrompt(helper, data);
        String params = setJsonParams(data);
        setQuick(params, helper, data);
        setTaskUI(params, data.getStudyTask(), helper);
        try {
            if (AutoLiveTestStudy.testStu()) {
                AutoLiveTestStudy.bindLiveVideoView(data, helper.itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置分割线,首条不显示,可能一些非课程 item也需要设置分割线
     *
     * @param helper ;
     */
    private void setDivider(BaseViewHolder helper) {
        // setGone with true shows the divider, so it is hidden only at adapter position 0 and
        // shown on every later row.
        helper.setGone(R.id.item_header_divider, helper.getAdapterPosition() != 0);
    }

    /**
     * 第几 节 + 课程名称
     *
     * @param helper
     * @param data   item数据
     */
    private void setPlanName(BaseViewHolder helper, PlanDetailInfo data) {  //名称
        // Builds the title as an optional tag image, then the plan number and a space, then the
        // plan name; each part is skipped when its text is empty.
        IconPrompt iconPrompt = data.getIconPrompt();
        String planNum = data.getPlanNum();
        String planTitle = data.getPlanName();
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (iconPrompt != null && !TextUtils.isEmpty(iconPrompt.getTips())) { //状态标志
            // The two exact tip values below use RealVericalImageSpanImageSpan; any other
            // non-empty tip uses VericalImageSpan. The tag color is read from iconPrompt, and
            // Color.parseColor throws on a malformed color string, with nothing here to catch it.
            if (iconPrompt.getTips().equals("已调讲")) {
                Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(), Color.parseColor(iconPrompt.getColor()), UIUtil.getColor(R.color.COLOR_FFFFFF));
                RealVericalImageSpanImageSpan vericalImageSpan = new RealVericalImageSpanImageSpan(drawable);
                spannable.append(getSpannableString(vericalImageSpan));
            } else if (iconPrompt.getTips().equals("考试")) {
                Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(), Color.parseColor(iconPrompt.getColor()), Color.parseColor("#FFFFFF"));
                RealVericalImageSpanImageSpan vericalImageSpan = new RealVericalImageSpanImageSpan(drawable);
                spannable.append(getSpannableString(vericalImageSpan));
            } else {
                if (!TextUtils.isEmpty(iconPrompt.getTips())) {
                    Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(), Color.parseColor(iconPrompt.getColor()), UIUtil.getColor(R.color.COLOR_FFFFFF));
                    VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
                    spannable.append(getSpannableString(vericalImageSpan));
                }
            }
        }
        if (!TextUtils.isEmpty(planNum)) {
            spannable.append(planNum).append(" ");
        }
        if (!TextUtils.isEmpty(planTitle)) {
            spannable.append(planTitle);
        }
        TextView tvPlanName = helper.getView(R.id.tv_title);
        tvPlanName.setText(spannable);
    }

    /**
     * 设置：是否高亮
     *
     * @param helper
     * @param data   item 数据
     */
    private void setTimeFlagStyle(BaseViewHolder helper, PlanDetailInfo data) {
        // Only the exact string "1" selects the red flag and dark tip text; null or any other
        // value falls back to grey.
        if (TextUtils.equals("1", data.getHighLight())) {
            helper.setBackgroundRes(R.id.view_time_flag, R.drawable.shape_corners_1dp_solid_e02727);
            helper.setTextColor(R.id.tv_tip, UIUtil.getColor(R.color.studycenter_color_212831));
        } else {
            helper.setBackgroundRes(R.id.view_time_flag, R.drawable.shape_corners_1dp_solid_878e9a);
            helper.setTextColor(R.id.tv_tip, UIUtil.getColor(R.color.studycenter_color_87879a));
        }
    }

    /**
     * 设置item 参数
     *
     * @param helper
     * @param data   item 数据
     */
    private void setCourseLP(BaseViewHolder helper, PlanDetailInfo data, boolean recordItem, boolean recordMix) {
        // recordItem chooses which container gets the left margin: rl_info for mixed record rows
        // and rl_content_card otherwise. Type "2" uses 12dp and other types use 25dp.
        int position = helper.getAdapterPosition();
        if (!recordItem) {
            ViewGroup rl_content_card = helper.getView(R.id.rl_content_card); //设置文字与左边距离
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content_card.getLayoutParams();
            if (TextUtils.equals(data.getType(), "2")) {
                layoutParams.leftMargin = XesDensityUtils.dp2px(12);
            } else {
                layoutParams.leftMargin = XesDensityUtils.dp2px(25);
            }
            rl_content_card.setLayoutParams(layoutParams);
        } else {
            ViewGroup rl_content_card = helper.getView(R.id.rl_info); //设置文字与左边距离
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content_card.getLayoutParams();
            if (TextUtils.equals(data.getType(), "2")) {
                layoutParams.leftMargin = XesDensityUtils.dp2px(12);
            } else {
                layoutParams.leftMargin = XesDensityUtils.dp2px(25);
            }
            rl_content_card.setLayoutParams(layoutParams);
        }
        /** 与列表最后一天相同的 item 使用背景色*/
        if (!TextUtils.equals(data.getType(), "2") && TextUtils.equals(data.getDay(), mLastDay)) {
            helper.setBackgroundColor(R.id.ll_course_item, UIUtil.getColor(R.color.studycenter_color_F7F7F8));
        } else {
            helper.setBackgroundColor(R.id.ll_course_item, UIUtil.getColor(R.color.transparent));
        }
        View relativeLayout = helper.getView(R.id.ll_course_item);
        // This cast assumes ll_course_item is the row's root view, attached directly to the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();//为设置日期部分
        /** 解锁时间描述*/
        String desc;
        // Mixed record rows label the date header with the unlock description, while course rows
        // use the day text itself.
        if (recordMix) {
            desc = data.getUnLockDesc();
        } else {
            desc = data.getDay();
        }
        // The date header appears only for a row whose type is not "2", whose day is not empty,
        // and which is first or has a different day from the row before it, looked up in mData.
        // For example, days A, A, B show headers at positions 0 and 2. Both branches set the same
        // top margin: 0 at position 0 and 12dp elsewhere.
        if (!TextUtils.equals(data.getType(), "2") && (position == 0 || !TextUtils.equals(data.getDay(), mData.get(position - 1).getDay())) && !TextUtils.isEmpty(data.getDay())) {
            helper.setVisible(R.id.ll_date, true);
            helper.setText(R.id.tv_tip, desc);
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(12);
            }
        } else {
            helper.setGone(R.id.ll_date, false);
            helper.setText(R.id.tv_tip, desc);
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(12);
            }
        }
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置:item 时间描述
     *
     * @param helper
     * @param data   item 数据
     */
    private void setTime(BaseViewHolder helper, PlanDetailInfo data) {
        // An empty description removes tv_time from the layout instead of leaving blank space.
        if (!TextUtils.isEmpty(data.getPlanDescription())) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, data.getPlanDescription());
        } else {
            helper.setGone(R.id.tv_time, false);
        }
    }

    /**
     * 设置:跳转快进到听课模式
     *
     * @param jsonParams 上报参数等内容
     * @param helper     ;
     * @param item       item 数据
     */
    private void setQuick(final String jsonParams, final BaseViewHolder helper, final PlanDetailInfo item) {
        // No quick object hides the whole quick area. Otherwise show "2" makes it clickable, "1"
        // shows it disabled, and any other value hides only the button.
        if (item.getQuick() != null) {
            helper.setGone(R.id.ll_quick_parent, true);
            if ("2".equals(item.getQuick().getShow())) { //2-可点击  1-不可点击  其他-不显示
                helper.setVisible(R.id.tv_quick, true);
                helper.setText(R.id.tv_quick, item.getQuick().getButtonText());
                helper.setTextColor(R.id.tv_quick, UIUtil.getColor(R.color.COLOR_FFFFFF));
                helper.setBackgroundRes(R.id.tv_quick, R.drawable.ic_studycenter_quick);
                RxViewUtils.clicks(helper.getView(R.id.tv_quick), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each click parses the bound params string again and overlays the quick
                        // object's status, rstatus, data info and mid, so changes made here never
                        // alter the shared string.
                        JsonParamAction jsonParamAction = GsonUtil.getGson().fromJson(jsonParams, JsonParamAction.class);
                        jsonParamAction.setStatus(item.getQuick().getStatus());
                        jsonParamAction.setRstatus(item.getQuick().getRstatus());
                        jsonParamAction.setDataInfo(item.getQuick().getDataInfo());
                        jsonParamAction.setMid(item.getQuick().getMid());
                        // The adapter context is cast to Activity, so this adapter must be created
                        // with an Activity context.
                        MoudleActionMgr.start(item.getQuick().getAction(), (Activity) mContext, GsonUtil.getGson().toJson(jsonParamAction));

                        BuryUtil.click(R.string.study_click_03_29_001
                                , item.getGradeId(), item.getSubjectId(), item.getCourseId(), item.getClassId(), item.getPlanId()
                                , "", helper.getAdapterPosition(), item.getQuick().getCode(), "3", item.getQuick().getTips(), item.getQuick().getStatus(), "");
                    }
                });
            } else if ("1".equals(item.getQuick().getShow())) {
                // Clears any listener left from an earlier bind of this recycled view, so the
                // disabled button does nothing.
                helper.getView(R.id.tv_quick).setOnClickListener(null);
                helper.setVisible(R.id.tv_quick, true);
                helper.setText(R.id.tv_quick, item.getQuick().getButtonText());
                helper.setTextColor(R.id.tv_quick, UIUtil.getColor(R.color.studycenter_color_dadde3));
                helper.setBackgroundRes(R.id.tv_quick, R.drawable.sc_quick_btn_disable);
            } else {
                helper.setGone(R.id.tv_quick, false);
            }

        } else {
            helper.setGone(R.id.ll_quick_parent, false);
        }
    }

    /**
     * 设置:课程状态提示
     *
     * @param helper
     * @param data   item 数据
     */
    private void setPrompt(BaseViewHolder helper, PlanDetailInfo data) {
        // A null prompt or an empty tip hides the state row. Types "1" and "5" show grey text with
        // no live icon; type "2" shows red text and a looping Lottie animation that plays forward
        // and back; any other type hides the row even though its text was just set.
        Prompt prompt = data.getPrompt();
        if (prompt != null && !TextUtils.isEmpty(prompt.getTip())) {
            helper.setVisible(R.id.ll_schedule_course_state, true);
            helper.setText(R.id.tv_schedule_course_state, prompt.getTip());
            if ("1".equals(prompt.getType()) || "5".equals(prompt.getType())) {
                helper.setTextColor(R.id.tv_schedule_course_state, UIUtil.getColor(R.color.studycenter_color_87879a));
                helper.setGone(R.id.ll_schedule_living_icon, false);
            } else if ("2".equals(prompt.getType())) {
                helper.setVisible(R.id.ll_schedule_living_icon, true);
                LottieAnimationView lottieAnimationView = helper.getView(R.id.iv_schedule_course_living);
                // The image folder is set before the animation JSON so the animation can resolve
                // its images from the assets folder.
                lottieAnimationView.setImageAssetsFolder("live_course_lottie/images");
                lottieAnimationView.setAnimation("live_course_lottie/data.json");
                lottieAnimationView.setRepeatMode(ValueAnimator.REVERSE);
                lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                lottieAnimationView.playAnimation();
                helper.setTextColor(R.id.tv_schedule_course_state, UIUtil.getColor(R.color.studycenter_color_eb002a));
            } else {
                helper.setGone(R.id.ll_schedule_course_state, false);
            }
        } else {
            helper.setGone(R.id.ll_schedule_course_state, false);
        }
    }

    /**
     * Wraps the image span in a three-character placeholder: the span replaces the first two
     * characters with the drawable, and the trailing space stays as a gap before the title.
     */
    private SpannableString getSpannableString(ImageSpan imgSpan) {
        SpannableString spString = new SpannableString("xk ");
        spString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * 刷新 item中 的班级任务的显示
     *
     * @param jsonParams
     * @param task
     */
    private void setTaskUI(String jsonParams, StudyTaskInfo task, BaseViewHolder helper) {
        // Starts hidden and is made visible only when both the standard and the other task lists
        // are non-empty; otherwise the task area stays gone.
        helper.setGone(R.id.ll_task, false);
        LinearLayout llTask = helper.getView(R.id.ll_task);
        StudyTaskItem studyTask = helper.getView(R.id.study_task);
        if (task != null) {
            if (XesEmptyUtils.isNotEmpty(task.getStandard()) && XesEmptyUtils.isNotEmpty(task.getOther())) {
                llTask.setVisibility(View.VISIBLE);
                studyTask.setFromType("3", "3");
                // Passes the shared params, the fixed standard width and this row's adapter
                // position, which StudyTaskItem reports back through onTaskClick.
                studyTask.setData(jsonParams, (Activity) mContext, task.getStandard(), task.getOther(), mStandardTaskViewWidth, helper.getAdapterPosition());
                // The adapter registers itself as the listener, so task clicks pass through
                // onTaskClick to the outer listener.
                studyTask.setOnTaskClickListener(this);
                studyTask.setTaskVisibility(1, XesEmptyUtils.isEmpty(task.getStandard()));
                studyTask.setTaskVisibility(2, XesEmptyUtils.isEmpty(task.getOther()));
            } else {
                llTask.setVisibility(View.GONE);
            }
        } else {
            llTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskClick(int position) {
        // With no outer listener set, the task click is dropped.
        if (mOnTaskClickListener != null) {
            mOnTaskClickListener.onTaskClick(position);
        }
    }

    public void setOnTaskClickListener(StudyTaskItem.OnTaskClickListener mOnTaskClickListener) {
        this.mOnTaskClickListener = mOnTaskClickListener;
    }

    @Override
    public void setNewData(List<PlanDetailInfo> data) {
        super.setNewData(data);
        // mLastDay must be computed after super.setNewData has replaced mData, because getLastDay
        // reads items by index. An empty list gives index -1 and so "".
        mLastDay = getLastDay(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Walks backward from index, skipping type-3 tip rows, and returns the first other item's day.
     * For example, with [course day A, course day B, tip], index 2 is skipped and day B is
     * returned. A null item or running past index 0 returns "".
     */
    private String getLastDay(int index) {
        if (index < 0) {
            return "";
        }
        if (getItemViewType(index) == 3) {
            return getLastDay(index - 1);
        } else {
            PlanDetailInfo item = getItem(index);
            if (item == null) {
                return "";
            } else {
                return item.getDay();
            }
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }
}
