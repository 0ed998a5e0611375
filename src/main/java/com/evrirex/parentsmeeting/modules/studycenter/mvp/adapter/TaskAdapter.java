/*
 * Binds a list of study schedule entries into data-bound rows: a date header shown only where the
 * day changes, a title built from an icon span plus plan number and name, an optional quick-action
 * button, and a task card handled by StudyTaskItem. Each bind first serializes the entry's key
 * fields to a JSON string through setJsonParams. That string is handed to the task card and parsed
 * back when the quick button is clicked, so MoudleActionMgr receives the fields plus quick-action
 * status. The card's collapse toggle writes its state into the entry itself and refreshes the
 * whole list, so setTaskUI reads it back on the next bind. Task clicks from the card and the quick
 * button both funnel through onTaskClick to one outer listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterTaskLiveVideoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.UIDataMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyScheduleBuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.StudyCenterV3EventHelper;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter implements StudyTaskItem.OnTaskClickListener {


    /**
     * Starts empty so getItemCount is 0 before setData; later it holds the caller's list by
     * reference.
     */
    private List<StudyDetailInfo> mData = new ArrayList<>();
    private Activity mActivity;
    private TaskAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Width handed to every task card: screen width minus 82dp, e.g. 1080px at density 3 gives
     * 1080 - 246 = 834px.
     */
    private final int mStandardTaskViewWidth;
    private StudyTaskItem.OnTaskClickListener mOnTaskClickListener;


    public TaskAdapter(Activity activity) {
        mActivity = activity;
        mStandardTaskViewWidth = UIDataMgr.getScreenWidth() - XesDensityUtils.dp2px(82);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStudyCenterTaskLiveVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_study_center_task_live_video, parent, false);
        return new TaskLiveVideoVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Guards against binding when the list is empty.
        if (mData.isEmpty()) {
            return;
        }
        final StudyDetailInfo studyDetailInfo = mData.get(position);
        final TaskLiveVideoVH task = (TaskLiveVideoVH) holder;
        // The JSON string is built once per bind and captured by the click handlers and the task
        // card below.
        String jsonParam = setJsonParams(studyDetailInfo);
        bindLiveVideoView(jsonParam, position, task, studyDetailInfo);
    }

    /**
     * Copies the entry's plan, course, class, term, teacher and type fields into a JsonParamAction
     * and serializes it with Gson; status fields are left unset here and are added only on the
     * quick-button path.
     */
    private String setJsonParams(StudyDetailInfo studyDetailInfo) {
        JsonParamAction jsonParamAction = new JsonParamAction();
        jsonParamAction.setPlanId(studyDetailInfo.getPlanId());
        jsonParamAction.setPlanNum(studyDetailInfo.getPlanNum());
        jsonParamAction.setPlanName(studyDetailInfo.getPlanName());
        jsonParamAction.setCourseId(studyDetailInfo.getCourseId());
        jsonParamAction.setStuCouId(studyDetailInfo.getStuCouId());
        jsonParamAction.setOriginPlanId(studyDetailInfo.getOriginPlanId());
        jsonParamAction.setOutline(studyDetailInfo.getOutline());
        jsonParamAction.setCatalog(studyDetailInfo.getCatalog());
        jsonParamAction.setClassId(studyDetailInfo.getClassId());
        jsonParamAction.setTermId(studyDetailInfo.getTermId());
        jsonParamAction.setSourceType(studyDetailInfo.getSourceType());
        jsonParamAction.setStime(studyDetailInfo.getStime());
        jsonParamAction.setTeacherId(studyDetailInfo.getTeacherId());
        jsonParamAction.setCourseName(studyDetailInfo.getCourseName());
        jsonParamAction.setGradeId(studyDetailInfo.getGradeId());
        jsonParamAction.setSubjectId(studyDetailInfo.getSubjectId());
        jsonParamAction.setPlanVersion(studyDetailInfo.getPlanVersion());
        jsonParamAction.setType(studyDetailInfo.getType());
        return GsonUtil.getGson().toJson(jsonParamAction);
    }

    private void bindLiveVideoView(final String jsonParam, final int position, final TaskLiveVideoVH task, final StudyDetailInfo studyDetailInfo) {

        //点击上课行为
        RxViewUtils.clicks(task.binding.llTaskItem, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A row click records two analytics events, then opens the plan detail module with
                // stuCouId, planId and type as "code" when the entry has no URL, or hands the
                // parsed URL to JumpBll otherwise.
                BuryUtil.click(R.string.study_click_03_27_005,
                        studyDetailInfo.getGradeId(),
                        studyDetailInfo.getSubjectId(),
                        studyDetailInfo.getCourseId(),
                        studyDetailInfo.getClassId(),
                        studyDetailInfo.getPlanId()
                );
                StudyScheduleBuryUtil.clickScheduleListItem(studyDetailInfo, position);
                Bundle bundle = new Bundle();
                bundle.putString("stuCouId", studyDetailInfo.getStuCouId());
                bundle.putString("planId", studyDetailInfo.getPlanId());
                bundle.putString("code", studyDetailInfo.getType());
                if (TextUtils.isEmpty(studyDetailInfo.getUrl())) {
                    EvriRexRouter.startModule(mActivity, "/studycenter/PlanDetailActivity/xrsmodule", bundle);
                } else {
                    // Any exception from parsing or jumping is printed and swallowed, so the
                    // refresh event below still fires.
                    try {
                        JumpBll.getInstance(mActivity).startMoudle(Uri.parse(studyDetailInfo.getUrl()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Posted after either navigation path, asking the schedule to refresh.
                StudyCenterV3EventHelper.INSTANCE.postSchedulePendingToRefresh();
            }
        });


        // The date header appears at the first row and wherever the day differs from the previous
        // row, e.g. days "03-01 Mon", "03-01 Mon", "03-02 Tue" show it at positions 0 and 2 only.
        // The white cover is used only at position 0; later headers use the transparent cover.
        if (position == 0) {
            task.binding.tvDateLayout.setVisibility(View.VISIBLE);
            task.binding.vCoverWhite.setVisibility(View.VISIBLE);
            task.binding.vCoverTransparency.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(mData.get(position).getDay(), mData.get(position - 1).getDay())) {
                task.binding.tvDateLayout.setVisibility(View.GONE);
                task.binding.vCoverWhite.setVisibility(View.GONE);
                task.binding.vCoverTransparency.setVisibility(View.GONE);
            } else {
                task.binding.tvDateLayout.setVisibility(View.VISIBLE);
                task.binding.vCoverWhite.setVisibility(View.GONE);
                task.binding.vCoverTransparency.setVisibility(View.VISIBLE);

            }
        }
        // Today styling applies only to a visible header. Both branches set the same colors,
        // drawable, size and margins, so a recycled holder never keeps the other style.
        if (task.binding.tvDateLayout.getVisibility() == View.VISIBLE && isToday(mData.get(position).getStime())) {//当前课程为今天
            task.binding.tvDateWeek.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_FF5E50));
            task.binding.tvDateDay.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_FF5E50));
            task.binding.vDataLine.setBackground(UIUtil.getDrawable(com.evrirex.parentsmeeting.modules.studycenter.R.drawable.shape_corners_2dp_solid_e02727));
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) task.binding.vDataLine.getLayoutParams();
            param1.width = XesDensityUtils.dp2px(4);
            param1.height = XesDensityUtils.dp2px(15);
            param1.setMarginStart(XesDensityUtils.dp2px(12.5f));
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) task.binding.tvDateDay.getLayoutParams();
            param2.setMarginStart(XesDensityUtils.dp2px(12));
        }else {
            task.binding.tvDateWeek.setTextColor(UIUtil.getColor(R.color.studycenter_color_858c96));
            task.binding.tvDateDay.setTextColor(UIUtil.getColor(R.color.studycenter_color_212831));
            task.binding.vDataLine.setBackground(UIUtil.getDrawable(R.drawable.shape_corners_1dp_solid_e02727));
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) task.binding.vDataLine.getLayoutParams();
            param1.width = XesDensityUtils.dp2px(2);
            param1.height = XesDensityUtils.dp2px(14);
            param1.setMarginStart(XesDensityUtils.dp2px(13.5f));
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) task.binding.tvDateDay.getLayoutParams();
            param2.setMarginStart(XesDensityUtils.dp2px(13));
        }

        //日期
        final String day = studyDetailInfo.getDay();
        if (!TextUtils.isEmpty(day)) {
            String[] splitStr = day.split(" ");
            if (splitStr.length > 1) {
                task.binding.tvDateWeek.setText(splitStr[1]);
                task.binding.tvDateDay.setText(splitStr[0]);
            }
        }

        String picUrl = "";
        String orderName = "";
        String lessonName = "";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // Always true when called from onBindViewHolder. The leading spaces make orderName and
        // lessonName non-empty whenever this branch runs, and they separate the parts of the
        // title.
        if (position >= 0 && mData.size() > position) {
            picUrl = mData.get(position).getIconText();
            orderName = " " + mData.get(position).getPlanNum();
            lessonName = " " + mData.get(position).getPlanName();
        }

        // The icon text is drawn into a drawable with the two given colors; the span covers the
        // first two placeholder characters, and the trailing space separates the icon from the
        // number.
        if (!TextUtils.isEmpty(picUrl)) {
            Drawable drawable = DrawUtil.create(picUrl,
                    com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_5E617C,
                    com.evrirex.parentsmeeting.modules.studycenter.R.color.COLOR_FFFFFF);
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }

        if (!TextUtils.isEmpty(orderName)) {
            SpannableString spannableString = new SpannableString(orderName);
            stringBuilder.append(spannableString);
        }

        if (!TextUtils.isEmpty(lessonName)) {
            SpannableString spannableString = new SpannableString(lessonName);
            stringBuilder.append(spannableString);
        }

        // Title order is icon, plan number, plan name, e.g. number "3" and name "Fractions" give
        // icon + " 3 Fractions".
        task.binding.tvTitle.setText(stringBuilder);


        // The course name line is removed from layout when empty rather than left blank.
        if (!TextUtils.isEmpty(studyDetailInfo.getCourseName())) {
            task.binding.tvContent.setVisibility(View.VISIBLE);
            task.binding.tvContent.setText(studyDetailInfo.getCourseName());
        } else {
            task.binding.tvContent.setVisibility(View.GONE);
        }


        //QuickInfo
        if (studyDetailInfo.getQuick() != null) {
            // Each part of the quick block is set or hidden on every bind, so recycled rows show
            // no stale tip, time or button.
            task.binding.llQuickParent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(studyDetailInfo.getQuick().getTips())) {
                task.binding.tvTip.setText(studyDetailInfo.getQuick().getTips());
                task.binding.tvTip.setVisibility(View.VISIBLE);
            } else {
                task.binding.tvTip.setVisibility(View.GONE);
            }

            // A missing start time hides the time as INVISIBLE, keeping its space; otherwise it
            // reads start-end.
            if (!TextUtils.isEmpty(studyDetailInfo.getQuick().getStartTime())) {
                task.binding.tvTime.setVisibility(View.VISIBLE);
                task.binding.tvTime.setText(studyDetailInfo.getQuick().getStartTime() + "-" + studyDetailInfo.getQuick().getEndTime());
            } else {
                task.binding.tvTime.setVisibility(View.INVISIBLE);
            }

            // Show value "2" gives an enabled button with white text, "1" a disabled grey one, and
            // any other value removes it.
            if ("2".equals(studyDetailInfo.getQuick().getShow())) {
                task.binding.tvQuick.setEnabled(true);
                task.binding.tvQuick.setVisibility(View.VISIBLE);
                task.binding.tvQuick.setText(studyDetailInfo.getQuick().getButtonText());
                task.binding.tvQuick.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.COLOR_FFFFFF));
                task.binding.tvQuick.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_quick));
            } else if ("1".equals(studyDetailInfo.getQuick().getShow())) {
                task.binding.tvQuick.setVisibility(View.VISIBLE);
                task.binding.tvQuick.setEnabled(false);
                task.binding.tvQuick.setText(studyDetailInfo.getQuick().getButtonText());
                task.binding.tvQuick.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.studycenter_color_dadde3));
                task.binding.tvQuick.setBackground(UIUtil.getDrawable(R.drawable.sc_quick_btn_disable));
            } else {
                task.binding.tvQuick.setVisibility(View.GONE);
            }
        } else {
            task.binding.llQuickParent.setVisibility(View.GONE);
        }

        Loger.e("距离查看", mStandardTaskViewWidth + "");
        // Made visible first; setTaskUI hides it again when there is no task to show.
        task.binding.llTask.setVisibility(View.VISIBLE);
        setTaskUI(jsonParam, studyDetailInfo.getStudyTask(), task.binding.llTask, task.binding.tvHidden, task.binding.studyTask, position);

        RxViewUtils.clicks(task.binding.tvHidden, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggles this entry's collapse flag and refreshes the list.
                clickHidden(studyDetailInfo);
            }
        });
        RxViewUtils.clicks(task.binding.tvQuick, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Notifies the outer task listener before starting the action.
                onTaskClick(position);
                // Parses the bound JSON into a fresh object, so adding the quick-action status,
                // rstatus, data info and mid does not alter the string shared with the task card.
                JsonParamAction jsonParamAction = GsonUtil.getGson().fromJson(jsonParam, JsonParamAction.class);
                jsonParamAction.setStatus(studyDetailInfo.getQuick().getStatus());
                jsonParamAction.setRstatus(studyDetailInfo.getQuick().getRstatus());
                jsonParamAction.setDataInfo(studyDetailInfo.getQuick().getDataInfo());
                jsonParamAction.setMid(studyDetailInfo.getQuick().getMid());
                // The action code picks the module to start; the enriched JSON is its parameter.
                MoudleActionMgr.start(studyDetailInfo.getQuick().getAction(), mActivity, GsonUtil.getGson().toJson(jsonParamAction));
                BuryUtil.click(R.string.study_click_03_29_001,
                        studyDetailInfo.getGradeId(),
                        studyDetailInfo.getSubjectId(),
                        studyDetailInfo.getCourseId(),
                        studyDetailInfo.getClassId(),
                        studyDetailInfo.getPlanId(),
                        "",
                        "" + position,
                        studyDetailInfo.getQuick().getCode(),
                        "0",
                        studyDetailInfo.getQuick().getTips(),
                        studyDetailInfo.getQuick().getStatus(),
                        ""
                );
            }
        });


        // Records an exposure event for this row on every bind.
        StudyScheduleBuryUtil.showScheduleListItem(studyDetailInfo, position);
    }

    /**
     * 点击 题卡的  收起/展开
     */
    private void clickHidden(StudyDetailInfo studyDetailInfo) {
        // Only "1" means collapsed: "1" becomes "2", and any other value, including null, becomes
        // "1". This assumes the entry's task info is non-null.
        if ("1".equals(studyDetailInfo.getStudyTask().getHidden())) {
            studyDetailInfo.getStudyTask().setHidden("2");
        } else {
            studyDetailInfo.getStudyTask().setHidden("1");
        }
        // A full refresh rebinds every row; setTaskUI then reads the new flag for the arrow and
        // the second section.
        notifyDataSetChanged();
    }


    /**
     * 填充Task
     */
    private void setTaskUI(String jsonParam, com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo
            studyTaskInfo, final LinearLayout
                                   taskView, final ImageView tvHidden,
                           final StudyTaskItem studyTask, int position) {
        // A null task info or one with both lists null or empty hides the whole task area and
        // skips the card.
        if (studyTaskInfo == null) {
            taskView.setVisibility(View.GONE);
            return;
        }

        if ((studyTaskInfo.getStandard() == null || studyTaskInfo.getStandard().isEmpty()) && (studyTaskInfo.getOther() == null || studyTaskInfo.getOther().isEmpty())) {
            taskView.setVisibility(View.GONE);
            return;
        }
        taskView.setVisibility(View.VISIBLE);

        // The card receives the JSON, both lists, the standard width and the position, and reports
        // clicks back to this adapter.
        studyTask.setData(jsonParam, mActivity, studyTaskInfo.getStandard(), studyTaskInfo.getOther(), mStandardTaskViewWidth, position);
        studyTask.setOnTaskClickListener(this);
        // Collapsed only when the flag is exactly "1".
        boolean hidden = "1".equals(studyTaskInfo.getHidden());

        // With standard tasks present, section 1 shows. When other tasks exist too, the arrow
        // appears (down when collapsed, up when expanded) and section 2 follows the flag.
        if (studyTaskInfo.getStandard() != null && !studyTaskInfo.getStandard().isEmpty()) {

            studyTask.setTaskVisibility(1, View.VISIBLE);
            if (studyTaskInfo.getOther() != null && !studyTaskInfo.getOther().isEmpty()) {
                tvHidden.setVisibility(View.VISIBLE);
                tvHidden.setImageResource(hidden ? R.drawable.study_card_arrow_down : R.drawable.study_card_arrow_up);
                studyTask.setTaskVisibility(2, hidden ? View.GONE : View.VISIBLE);
            } else {
                // Without other tasks nothing can be collapsed, so the arrow is INVISIBLE (keeping
                // its space) and section 2 is gone.
                tvHidden.setVisibility(View.INVISIBLE);
                studyTask.setTaskVisibility(2, View.GONE);

            }

        } else {
            // With only other tasks, section 2 always shows and the arrow stays invisible, so the
            // collapse flag has no effect.
            studyTask.setTaskVisibility(1, View.GONE);
            tvHidden.setVisibility(View.INVISIBLE);
            if (studyTaskInfo.getOther() != null && !studyTaskInfo.getOther().isEmpty()) {
                studyTask.setTaskVisibility(2, View.VISIBLE);
            } else {
                studyTask.setTaskVisibility(2, View.GONE);
            }
        }
    }

    /**
     * Stores the given list by reference and rebinds all rows; toggles from clickHidden mutate
     * entries in this same list.
     */
    public void setData(List<StudyDetailInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TaskAdapter.OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public class TaskLiveVideoVH extends RecyclerView.ViewHolder {

        ItemStudyCenterTaskLiveVideoBinding binding;

        public TaskLiveVideoVH(@NonNull ViewDataBinding view) {
            super(view.getRoot());
            // The binding is cast to the concrete row type so its named views are reachable.
            binding = (ItemStudyCenterTaskLiveVideoBinding) view;
        }
    }

    @Override
    public void onTaskClick(int postion) {
        // Forwards clicks from the task card and the quick button; nothing happens until a
        // listener is set.
        if (mOnTaskClickListener != null) {
            mOnTaskClickListener.onTaskClick(postion);
        }
    }

    public void setOnTaskClickListener(StudyTaskItem.OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }

    /**
     * 判断当前课程是否是今天课程
     */
    private boolean isToday(String stime) {
        // An empty start time counts as today.
        if (XesStringUtils.isEmpty(stime)) {
            return true;
        }
        // Start time is read as epoch seconds, matching the division by 1000 below.
        long classStartTime = Long.parseLong(stime);
        boolean isToday = false;
        try {
            DateFormat format = SimpleDateFormat.getDateInstance();
            String nowTimeStr = format.format(new Date());
            // Formatting now with a date-only format and parsing it back drops the time of day,
            // giving local midnight in seconds.
            long beginTime = format.parse(nowTimeStr).getTime() / 1000;
            long endTime = beginTime + 24 * 60 * 60;
            // Both bounds are exclusive, e.g. with midnight 1000000 the window is 1000001 to
            // 1086399, so a class at exactly midnight is not today. A parse failure also yields
            // false.
            isToday = classStartTime > beginTime && classStartTime < endTime ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToday;
    }

}
