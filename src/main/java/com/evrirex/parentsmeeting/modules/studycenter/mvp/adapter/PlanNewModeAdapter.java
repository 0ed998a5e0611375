/*
 * Binds a mixed list of study-plan rows to views, where each row's item type picks a layout and
 * type 0 rows get a title badge, a day header, a status prompt and up to three nested task lists
 * (accompany-read, live and other tasks) built as child RecyclerViews. Tapping a child task builds
 * a JSON parameter object from the plan and the task and starts a module; tasks with the card code
 * instead request a card URL and open a card screen. Every task tap is passed to the listener
 * given to setOnTaskClickListener. Horizontal scroll positions of two nested lists are kept per
 * plan id, so rebinding a recycled row restores them. setNewData must run before the shading in
 * setCourseLP is correct, because it counts non-type-0 rows and finds the last day.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.GetCardContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CardRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.IconPrompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.ListScrollEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.UIDataMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MetadataDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements StudyTaskItem.OnTaskClickListener so nested adapters can report task taps through
 * onTaskClick, which forwards them to the outer listener with the parent row position.
 */
public class PlanNewModeAdapter extends BaseMultiItemQuickAdapter<PlanDetailInfo, BaseViewHolder> implements StudyTaskItem.OnTaskClickListener {

    private final Activity activity;
    CardRequestCallback cardRequestCallback;
    /**
     * Computed once when the adapter is created, from the screen width at that moment minus 62 dp,
     * and never recomputed.
     */
    private int mStandardTaskViewWidth = UIDataMgr.getScreenWidth() - XesDensityUtils.dp2px(62);
    /**
     * Shared by buryProgramGuide, which clears it on each call so keys from an earlier event are
     * not sent again; onCardLayoutClick uses its own local map instead.
     */
    private final Map<String, String> buryMap = new HashMap<>();


    /**
     * Holds the task whose card was requested, so the asynchronous reply from DataManager can read
     * that task's screen orientation; success opens the card screen with the returned extra
     * string, and failure shows the returned message.
     */
    private class CardRequestCallback implements GetCardContract.IRequestCallback {
        /**
         * Must be set through setStudyTask before the request is sent, because onRequestSuccess
         * reads its action without a null check.
         */
        StudyTask studyTask;

        public CardRequestCallback() {

        }

        public void setStudyTask(StudyTask studyTask) {
            this.studyTask = studyTask;
        }

        /**
         * A new callback is made for every card request, so each reply reads the orientation of
         * its own task. Orientation "1" opens the card in landscape.
         */
        @Override
        public void onRequestSuccess(String extra) {
            boolean land = "1".equals(studyTask.getAction().getScreenOrientation());
            OtherModuleEnter.openCardActivity(mContext, extra, land);
        }

        @Override
        public void onRequestFailure(String message) {
            // The failure text comes straight from the request layer and is shown to the user
            // unchanged.
            XesToastUtils.showToast(message);
        }
    }

    public PlanNewModeAdapter(List<PlanDetailInfo> data, Activity activity) {
        super(data);
        // The count of non-type-0 rows starts at 0 here; only setNewData recounts it, so rows
        // passed to this constructor are not counted until setNewData is called.
        endOtherCount = 0;
        this.activity = activity;
        // The scroll-position maps are cleared so a new adapter starts every nested list at its
        // default position.
        mPreReadScrollMap.clear();
        mOtherTaskScrollMap.clear();
        // Each item type number is tied to one layout; convert switches on the same numbers, and
        // type 3 has no case there, so its layout is shown exactly as inflated.
        addItemType(13, R.layout.item_text_content);
        addItemType(0, R.layout.item_plan_new_mode_list_live_video);
        addItemType(8, R.layout.item_plan_list_program_guide);
        addItemType(3, R.layout.item_room_no_more_common_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailInfo item) {
        // Dispatches on the row's item type; only types 0, 13 and 8 get data bound.
        switch (item.getItemType()) {
            case 0:
                bindLiveVideoView(helper, item);
                break;
            case 13:
                helper.setText(R.id.tv_course_has_del, item.getCourseDelTip());
                break;
            case 8:
                // Removes any click listener left on the root from an earlier binding of this
                // recycled view, so only the unlock button reacts.
                helper.getView(R.id.clRoot).setOnClickListener(null);
                // Opens the row's guide URL through the router first, then records the click
                // event, so a failing event report cannot block navigation.
                helper.getView(R.id.tvUnLock).setOnClickListener(v -> {
                    StartPath.start(activity, item.getGuideUrl());
                    buryProgramGuide(item);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends a click event with course, student and grade ids. The try block catches any exception
     * from the user-info chain or the event call and only prints it, so a missing user never
     * crashes the tap.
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
     * Serializes the converter's parameter object for a plan. startModule and startOtherModule
     * parse this string back into a JsonParamAction, so each tap starts from a fresh object built
     * from the plan.
     */
    private String setJsonParams(PlanDetailInfo data) {
        return GsonUtil.toJson(JsonParamConverter.convertToJsonParam(data));
    }

    /**
     * Runs on every bind of a type 0 row, so the exposure event fires again each time the row
     * scrolls back into view and is rebound.
     */
    private void bindLiveVideoView(final BaseViewHolder helper, final PlanDetailInfo planItem) {
        // 曝光埋点
        if ("12".equals(planItem.getType())) {
            XrsBury.showBury(UIUtil.getString(R.string.show_03_90_009), planItem.getCourseId());
        } else {
            XrsBury.showBury(UIUtil.getString(R.string.show_03_90_008), planItem.getSubjectId(),
                    planItem.getCourseId(), planItem.getGradeId(), planItem.getClassId(), planItem.getPlanId()
            );
        }

        setPlanName(helper, planItem);

        // Only the row at adapter position 0 is treated as first.
        setDividerVisible(helper, helper.getAdapterPosition() == 0);
        setCourseLP(helper, planItem);
        setTimeFlagStyle(helper, planItem);
        setTime(helper, planItem);
        // setPrompt has to run before setPlanTaskDetail, because the latter hides or reshows the
        // prompt line depending on the expand state.
        setPrompt(helper, planItem);

        setPlanTaskDetail(helper, planItem, setJsonParams(planItem));
        try {
            // The test hook is wrapped so any exception it throws is printed and the row stays
            // bound.
            if (AutoLiveTestStudy.testStu()) {
                AutoLiveTestStudy.bindLiveVideoView(planItem, helper.itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDividerVisible(BaseViewHolder helper, boolean isFirst) {
        // BaseViewHolder.setGone takes a visible flag: true shows the view and false makes it
        // GONE, so the header divider appears only on the first row.
        helper.setGone(R.id.item_header_divider, isFirst);
    }

    /**
     * Builds the title as an optional badge image, then the plan number followed by a space, then
     * the plan name. For example, a tip, number "3" and name "Unit A" give the badge followed by
     * "3 Unit A"; with no tip and no number only the name remains.
     */
    private void setPlanName(BaseViewHolder helper, PlanDetailInfo item) {
        IconPrompt iconPrompt = item.getIconPrompt();
        String tipNum = item.getPlanNum();
        String tipName = item.getPlanName();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Any non-empty tip produces a badge drawn from the tip text on the prompt's color with
        // white text. Color.parseColor throws on a missing or malformed color string, which would
        // abort binding of this row.
        if (iconPrompt != null && !TextUtils.isEmpty(iconPrompt.getTips())) {
            if (iconPrompt.getTips().equals("已调讲")) {
                Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(),
                        Color.parseColor(iconPrompt.getColor()), UIUtil.getColor(R.color.COLOR_FFFFFF), 11, 3, 3);
                sb.append(getSpannableString(new RealVericalImageSpanImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, XesDensityUtils.dp2px(3))));
            } else if (iconPrompt.getTips().equals("考试")) {
                Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(),
                        Color.parseColor(iconPrompt.getColor()), Color.parseColor("#FFFFFF"), 11, 3, 3);
                sb.append(getSpannableString(new RealVericalImageSpanImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, XesDensityUtils.dp2px(3))));
            } else if (!TextUtils.isEmpty(iconPrompt.getTips())) {
                Drawable drawable = BusinessUtils.createDrawable(iconPrompt.getTips(),
                        Color.parseColor(iconPrompt.getColor()), UIUtil.getColor(R.color.COLOR_FFFFFF), 11, 3, 3);
                sb.append(getSpannableString(new RealVericalImageSpanImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, XesDensityUtils.dp2px(3))));
            }
        }
        if (!TextUtils.isEmpty(tipNum)) {
            // The trailing space separates the number from the name and is added only when a
            // number exists.
            sb.append(tipNum).append(" ");
        }
        if (!TextUtils.isEmpty(tipName)) {
            sb.append(tipName);
        }
        ((TextView) helper.getView(R.id.tv_title)).setText(sb);
    }

    private void setTimeFlagStyle(BaseViewHolder helper, PlanDetailInfo item) {
        // Only a highlight value of exactly "1" gets the red time flag and dark day text; any
        // other value, including null, gets the grey style.
        if (TextUtils.equals("1", item.getHighLight())) {
            helper.setBackgroundRes(R.id.view_time_flag, R.drawable.study_plan_list_time_flag_red);
            helper.setTextColor(R.id.tv_tip, UIUtil.getColor(R.color.studycenter_color_333333));
        } else {
            helper.setBackgroundRes(R.id.view_time_flag, R.drawable.study_plan_list_time_flag_grey);
            helper.setTextColor(R.id.tv_tip, UIUtil.getColor(R.color.studycenter_color_999999));
        }
    }

    private void setCourseLP(BaseViewHolder helper, PlanDetailInfo item) {
        // In landscape, the date block and the content card get fixed left margins of 12 dp and 26
        // dp; in portrait the layout's own margins are kept.
        if (PadAdaptionGlobalConfig.isLandscapeMode()) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) helper.getView(R.id.ll_date).getLayoutParams();
            llp.leftMargin = XesDensityUtils.dp2px(mContext, 12);
            helper.getView(R.id.ll_date).setLayoutParams(llp);

            LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_content_card).getLayoutParams();
            llp1.leftMargin = XesDensityUtils.dp2px(mContext, 26);
            helper.getView(R.id.rl_content_card).setLayoutParams(llp1);
        }
        // The holder's adapter position is read once here and used both for the background shading
        // and for the day-group check below.
        int position = helper.getAdapterPosition();
        // Rows on the last day, as found by getLastDay, get the grey background.
        if (TextUtils.equals(item.getDay(), mLastDay)) {
            helper.setBackgroundColor(R.id.ll_course_item, UIUtil.getColor(R.color.studycenter_color_F7F7F8));
        } else if (position == mData.size() - 1 - endOtherCount) {
            helper.setBackgroundColor(R.id.ll_course_item, UIUtil.getColor(R.color.studycenter_color_F7F7F8));
        } else {
            helper.setBackgroundColor(R.id.ll_course_item, UIUtil.getColor(R.color.transparent));
        }
        View courseItemView = helper.getView(R.id.ll_course_item);
        RecyclerView.LayoutParams courseItemViewLp = (RecyclerView.LayoutParams) courseItemView.getLayoutParams();
        // The date header appears only on the first row of each run of equal days; rows with an
        // empty day never show it. For example, days A, A, B show the header on positions 0 and 2
        // only.
        if ((position != 0 && TextUtils.equals(item.getDay(), mData.get(position - 1).getDay())) || TextUtils.isEmpty(item.getDay())) {
            helper.setGone(R.id.ll_date, false);
            courseItemViewLp.topMargin = 0;
        } else {
            helper.setVisible(R.id.ll_date, true);
            helper.setText(R.id.tv_tip, item.getDay());
            // The first row of a later day gets a 16 dp top gap to separate day groups, while
            // position 0 and rows inside a group get none.
            if (position == 0) {
                courseItemViewLp.topMargin = 0;
            } else {
                courseItemViewLp.topMargin = XesDensityUtils.dp2px(mContext, 16);
            }
        }
        // The layout params are set again so the changed top margin is applied to the recycled
        // view.
        courseItemView.setLayoutParams(courseItemViewLp);
    }

    private void setTime(BaseViewHolder helper, PlanDetailInfo item) {
        // The description line is shown only when the plan has text for it; otherwise it is
        // removed from layout.
        if (!TextUtils.isEmpty(item.getPlanDescription())) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, item.getPlanDescription());
        } else {
            helper.setGone(R.id.tv_time, false);
        }
    }

    /**
     * 直播课程计划任务
     */
    private void setPlanTaskDetail(final BaseViewHolder helper, PlanDetailInfo item, String liveDetailJsonParam) {
        // The effectively final copy is captured by the title-area click listener, so expand-state
        // changes made there are written back to this row's model.
        final PlanDetailInfo detailInfo = item;

        ImageView openState = (ImageView) helper.getView(R.id.iv_task_open_state);
        // isExpandable 0 means the row never shows a task list or an arrow.
        if (detailInfo.getIsExpandable() == 0) {
            openState.setVisibility(View.GONE);
            helper.getView(R.id.ll_task_list_parent).setVisibility(View.GONE);
        } else {
            openState.setVisibility(View.VISIBLE);
            // When all three task sources are null or empty, the row is downgraded in the model to
            // not expandable and collapsed, so later binds and the click handler treat it as a
            // plain row.
            if (detailInfo.getPlanDetail() == null || detailInfo.getPlanDetail().getTasks() == null || (
                    (detailInfo.getPlanDetail().getTasks().getLiveTask() == null || detailInfo.getPlanDetail().getTasks().getLiveTask().getList() == null || detailInfo.getPlanDetail().getTasks().getLiveTask().getList().size() == 0)
                            && (detailInfo.getPlanDetail().getTasks().getAccompanyReadTask() == null || detailInfo.getPlanDetail().getTasks().getAccompanyReadTask().getList() == null || detailInfo.getPlanDetail().getTasks().getAccompanyReadTask().getList().size() == 0)
                            && (detailInfo.getPlanDetail().getTasks().getOtherTask() == null || detailInfo.getPlanDetail().getTasks().getOtherTask().size() == 0)
            )) {
                openState.setVisibility(View.GONE);//无任务列表数据
                detailInfo.setIsExpandable(0);
                detailInfo.setExpandState(0);
            }
            // This runs after setPrompt. When expanded it hides the prompt line that setPrompt may
            // have shown, and when collapsed it shows it again if a tip of type 1, 2 or 5 exists.
            if (detailInfo.getExpandState() == 1) {
                helper.getView(R.id.ll_task_list_parent).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_schedule_course_state).setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.iv_task_open_state, R.drawable.icon_up_arrow);
            } else {
                helper.getView(R.id.ll_task_list_parent).setVisibility(View.GONE);
                if (detailInfo.getIsExpandable() == 0) {
                    openState.setVisibility(View.GONE);
                } else {
                    helper.setBackgroundRes(R.id.iv_task_open_state, R.drawable.icon_down_arrow);
                }
                if (detailInfo.getPrompt() != null && !TextUtils.isEmpty(detailInfo.getPrompt().getTip())
                        && ("1".equals(detailInfo.getPrompt().getType()) || "2".equals(detailInfo.getPrompt().getType()) || "5".equals(detailInfo.getPrompt().getType()))) {
                    helper.getView(R.id.ll_schedule_course_state).setVisibility(View.VISIBLE);
                }
            }
        }
        // The whole title and time area toggles the task list. The chosen state is stored in the
        // model, so the next bind of this row shows the same state.
        helper.getView(R.id.ll_plan_titel_time_parent).setOnClickListener(new OnUnDoubleClickListener(500) {
            @Override
            public void onUnDoubleClick(View v) {
                // Rows that cannot expand instead act as a normal item click: the flag set here
                // lets setOnItemClick pass type 0 rows through once.
                if (detailInfo.getIsExpandable() == 0) {
                    isItemClickEnable = true;
                    setOnItemClick(v,helper.getAdapterPosition());
                } else {
                    // The current state is read from the list's visibility rather than the model,
                    // so the toggle matches what is on screen.
                    if (helper.getView(R.id.ll_task_list_parent).getVisibility() == View.VISIBLE) {
                        helper.getView(R.id.ll_task_list_parent).setVisibility(View.GONE);
                        if (detailInfo.getPrompt() != null && !TextUtils.isEmpty(detailInfo.getPrompt().getTip())
                                && ("1".equals(detailInfo.getPrompt().getType()) || "2".equals(detailInfo.getPrompt().getType()) || "5".equals(detailInfo.getPrompt().getType()))) {
                            helper.getView(R.id.ll_schedule_course_state).setVisibility(View.VISIBLE);
                        }
                        helper.setBackgroundRes(R.id.iv_task_open_state, R.drawable.icon_down_arrow);
                        detailInfo.setExpandState(0);
                    } else {
                        helper.getView(R.id.ll_task_list_parent).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_schedule_course_state).setVisibility(View.GONE);
                        helper.setBackgroundRes(R.id.iv_task_open_state, R.drawable.icon_up_arrow);
                        detailInfo.setExpandState(1);
                    }
                }
            }
        });
        // All three nested lists are rebuilt on every bind; each method hides its own section when
        // its data is empty.
        initPlanPreReadTaskAdapter(helper, detailInfo);
        initPlanTaskListDetailAdapter(helper, detailInfo);
        initPlanOtherTaskListAdapter(helper, detailInfo);
    }

    /**
     * Keyed by plan id; each entry holds the first visible child's adapter position and left
     * offset, written when a nested list stops scrolling and read on the next bind.
     */
    private Map<String, ListScrollEntity> mPreReadScrollMap = new HashMap<>();
    private Map<String, ListScrollEntity> mOtherTaskScrollMap = new HashMap<>();

    private void initPlanPreReadTaskAdapter(final BaseViewHolder helper, final PlanDetailInfo detailInfo) {
        // Shows the accompany-read section only when that task list exists and has at least one
        // entry.
        if (detailInfo.getPlanDetail() != null && detailInfo.getPlanDetail().getTasks() != null && detailInfo.getPlanDetail().getTasks().getAccompanyReadTask() != null && detailInfo.getPlanDetail().getTasks().getAccompanyReadTask().getList() != null && detailInfo.getPlanDetail().getTasks().getAccompanyReadTask().getList().size() > 0) {
            final StudyTaskInfo readTask = detailInfo.getPlanDetail().getTasks().getAccompanyReadTask();
            helper.getView(R.id.ll_plan_pre_read_task_parent).setVisibility(View.VISIBLE);
            ImageLoader.with(ContextUtil.getContext())
                    .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                    .error(R.drawable.shape_circle_color_e7e8eb).load(readTask.getTaskIcon())
                    .into((ImageView) helper.getView(R.id.iv_plan_pre_read_icon));
            ((TextView) helper.getView(R.id.tv_plan_pre_read_title)).setText(readTask.getTitle());
            // The status line uses the server's status name when present; otherwise it shows
            // finished/total. The text after the last slash is greyed, so finish 2 and total 5
            // grey only the "5". Without a slash nothing is greyed.
            SpannableStringBuilder stateTipString = new SpannableStringBuilder();
            int indexSlash;
            if (TextUtils.isEmpty(readTask.getStatusName())) {
                String stateStr = String.format("已完成 %s/%s", readTask.getFinish(), readTask.getTotal());
                indexSlash = stateStr.lastIndexOf("/");
                stateTipString.append(stateStr);
            } else {
                indexSlash = readTask.getStatusName().lastIndexOf("/");
                stateTipString.append(readTask.getStatusName());
            }
            if (indexSlash >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(UIUtil.getColor(R.color.studycenter_color_999999));
                stateTipString.setSpan(span, indexSlash + 1, stateTipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_plan_pre_read_state, stateTipString);
            // A read task with status 1 gets the lighter title color; any other status gets the
            // darker one.
            if (readTask.getStatus() == 1) {
                ((TextView) helper.getView(R.id.tv_plan_pre_read_title)).setTextColor(activity.getResources().getColor(R.color.color_666666));
            } else {
                ((TextView) helper.getView(R.id.tv_plan_pre_read_title)).setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
            // A fresh child adapter is created on each bind, so listeners from the previous
            // binding of this recycled view are dropped with the old adapter.
            PlanPreReadListAdapter planTaskListDetailAdapter = new PlanPreReadListAdapter(readTask.getList(),
                    detailInfo.getPlanDetail(), activity);
            planTaskListDetailAdapter.setOnItemClickListener(new OnItemClickListener() {//设置子项之间的监听
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The tapped position indexes the same list handed to the child adapter, so
                    // the two must stay the same list.
                    StudyTask taskItem = readTask.getList().get(position);
                    startModule(detailInfo.getPlanDetail(), taskItem);
                    // Reports the parent row's current adapter position, read at tap time, rather
                    // than the position the row had when it was bound.
                    onTaskClick(helper.getAdapterPosition());

                }

            });
            final RecyclerView rvPlanPreReadTaskDetail = helper.getView(R.id.rv_plan_pre_read_task_detail);
            WrapperLinearLayoutManager layoutManager3 = new WrapperLinearLayoutManager(activity);
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPlanPreReadTaskDetail.setLayoutManager(layoutManager3);
            final WrapperLinearLayoutManager layoutManager = layoutManager3;
            rvPlanPreReadTaskDetail.setAdapter(planTaskListDetailAdapter);
            planTaskListDetailAdapter.setNewData(readTask.getList());
            // With no saved position for this plan, the list jumps to the first task whose status
            // is "1" or "2". For example, statuses "3", "2", "1" scroll to index 1; if none match
            // it starts at 0.
            if (mPreReadScrollMap.get(detailInfo.getPlanDetail().getPlanId()) == null) {
                boolean isScrollToPositon = false;
                for (int i = 0; i < readTask.getList().size(); i++) {
                    StudyTask task = readTask.getList().get(i);
                    if (TextUtils.equals(task.getStatus(), "1") || TextUtils.equals(task.getStatus(), "2")) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        isScrollToPositon = true;
                        break;
                    }
                }
                if (!isScrollToPositon) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            } else {
                // A saved position and offset restore exactly where the user left this plan's
                // list.
                ListScrollEntity listScrollEntity = mPreReadScrollMap.get(detailInfo.getPlanDetail().getPlanId());
                layoutManager.scrollToPositionWithOffset(listScrollEntity.getPosition(), listScrollEntity.getOffset());
            }
            // Recycled views keep their scroll listeners, so old ones are cleared first; otherwise
            // a listener from an earlier row would keep saving under that row's plan id.
            rvPlanPreReadTaskDetail.clearOnScrollListeners();
            rvPlanPreReadTaskDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Runs only when scrolling settles. The first attached child may be partly
                        // off screen, so its left offset can be negative;
                        // scrollToPositionWithOffset replays that offset on restore.
                        View firstChild = layoutManager.getChildAt(0);
                        if (firstChild != null) {
                            int firstChildLeftOffset = firstChild.getLeft();
                            int firstVisibleChildPosition = layoutManager.getPosition(firstChild);
                            ListScrollEntity listScrollEntity = new ListScrollEntity(firstVisibleChildPosition, firstChildLeftOffset);
                            mPreReadScrollMap.put(detailInfo.getPlanDetail().getPlanId(), listScrollEntity);
                        }
                    }
                }
            });
        } else {
            helper.getView(R.id.ll_plan_pre_read_task_parent).setVisibility(View.GONE);
        }
    }

    /**
     * Other tasks show in a horizontal list with a divider; unlike the read list, there is no
     * default jump, and a position is restored only when one was saved.
     */
    private void initPlanOtherTaskListAdapter(final BaseViewHolder helper, final PlanDetailInfo detailInfo) {
        if (detailInfo.getPlanDetail() != null && detailInfo.getPlanDetail().getTasks() != null &&
                detailInfo.getPlanDetail().getTasks().getOtherTask() != null &&
                detailInfo.getPlanDetail().getTasks().getOtherTask().size() > 0) {

            helper.setGone(R.id.view_other_task_divider, true);
            helper.setGone(R.id.rv_other_task_detail, true);
            PlanOtherTaskListAdapter planTaskListDetailAdapter = new PlanOtherTaskListAdapter(detailInfo.getPlanDetail().getTasks().getOtherTask(), activity);
            planTaskListDetailAdapter.setOnItemClickListener(new OnItemClickListener() {//设置子项之间的监听
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StudyTask taskItem = detailInfo.getPlanDetail().getTasks().getOtherTask().get(position);
                    // Taps on other tasks with status "1" or "4" are ignored: no module starts and
                    // no task click is reported.
                    if(TextUtils.equals(taskItem.getStatus(), "1") || TextUtils.equals(taskItem.getStatus(), "4")){
                        return;
                    }
                    startOtherModule(detailInfo.getPlanDetail(), taskItem);
                    onTaskClick(helper.getAdapterPosition());
                }
            });
            final RecyclerView recyclerView = helper.getView(R.id.rv_other_task_detail);
            WrapperLinearLayoutManager layoutManager3 = new WrapperLinearLayoutManager(activity);
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(layoutManager3);
            final WrapperLinearLayoutManager layoutManager = layoutManager3;
            recyclerView.setAdapter(planTaskListDetailAdapter);
            planTaskListDetailAdapter.setNewData(detailInfo.getPlanDetail().getTasks().getOtherTask());

            if (mOtherTaskScrollMap.get(detailInfo.getPlanDetail().getPlanId()) != null) {
                ListScrollEntity listScrollEntity = mOtherTaskScrollMap.get(detailInfo.getPlanDetail().getPlanId());
                layoutManager.scrollToPositionWithOffset(listScrollEntity.getPosition(), listScrollEntity.getOffset());
            }
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View firstChild = layoutManager.getChildAt(0);
                        if (firstChild != null) {
                            int firstChildLeftOffset = firstChild.getLeft();
                            int firstVisibleChildPosition = layoutManager.getPosition(firstChild);
                            ListScrollEntity listScrollEntity = new ListScrollEntity(firstVisibleChildPosition, firstChildLeftOffset);
                            mOtherTaskScrollMap.put(detailInfo.getPlanDetail().getPlanId(), listScrollEntity);
                        }
                    }
                }
            });
        } else {
            helper.setGone(R.id.view_other_task_divider, false);
            helper.setGone(R.id.rv_other_task_detail, false);
        }
    }

    /**
     * Live tasks use a layout manager with no orientation set, unlike the two horizontal lists,
     * and they keep no saved scroll position.
     */
    private void initPlanTaskListDetailAdapter(final BaseViewHolder helper, final PlanDetailInfo detailInfo) {
        if (detailInfo.getPlanDetail() != null && detailInfo.getPlanDetail().getTasks() != null &&
                detailInfo.getPlanDetail().getTasks().getLiveTask() != null &&
                detailInfo.getPlanDetail().getTasks().getLiveTask().getList() != null &&
                detailInfo.getPlanDetail().getTasks().getLiveTask().getList().size() > 0) {

            helper.setGone(R.id.rv_plan_task_detail, true);

            PlanTaskListDetailAdapter planTaskListDetailAdapter = new PlanTaskListDetailAdapter(detailInfo.getPlanDetail().getTasks().getLiveTask().getList(),
                    detailInfo.getPlanDetail(), activity);
            planTaskListDetailAdapter.setOnItemClickListener(new OnItemClickListener() {//设置子项之间的监听
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StudyTask taskItem = detailInfo.getPlanDetail().getTasks().getLiveTask().getList().get(position);
                    startModule(detailInfo.getPlanDetail(), taskItem);
                    onTaskClick(helper.getAdapterPosition());
                }

            });
            // Task clicks raised inside the child items are forwarded with the parent row's
            // position, the same as item clicks.
            planTaskListDetailAdapter.setOnTaskClickListener(new StudyTaskItem.OnTaskClickListener() {
                @Override
                public void onTaskClick(int postion) {
                    PlanNewModeAdapter.this.onTaskClick(helper.getAdapterPosition());
                }
            });
            WrapperLinearLayoutManager layoutManager3 = new WrapperLinearLayoutManager(activity);
            final RecyclerView recyclerView = helper.getView(R.id.rv_plan_task_detail);
            recyclerView.setLayoutManager(layoutManager3);

            recyclerView.setAdapter(planTaskListDetailAdapter);
            planTaskListDetailAdapter.setNewData(detailInfo.getPlanDetail().getTasks().getLiveTask().getList());
        } else {
            helper.setGone(R.id.rv_plan_task_detail, false);
        }
    }

    /**
     * Only card tasks with status "2" or "3" do anything; any other status, or a null plan or
     * task, is ignored.
     */
    private void onCardLayoutClick(PlanDetailInfo planData, StudyTask task) {
        if (planData == null || task == null) {
            return;
        }
        // Status "2" fetches the card URL from the server using the plan's student-course, plan
        // and catalog ids; the screen opens later in the callback.
        if (TextUtils.equals("2", task.getStatus())) {
            CardRequest cardRequest = new CardRequest();
            cardRequest.setStuCouId(planData.getStuCouId());
            cardRequest.setPlanId(planData.getPlanId());
            cardRequest.setCatalogId(planData.getCatalog());
            cardRequestCallback = new CardRequestCallback();
            cardRequestCallback.setStudyTask(task);
            DataManager.getInstance().getCardUrl(cardRequest, cardRequestCallback);

            Map<String, String> buryMap = new HashMap<>();
            buryMap.put("class_id", planData.getClassId());
            buryMap.put("course_id", planData.getCourseId());
            buryMap.put("grade_id", planData.getGradeId());
            buryMap.put("plan_id", planData.getPlanId());
            buryMap.put("subject_id", planData.getSubjectId());
            XrsBury.clickBury4id("click_03_140_001", buryMap);
        } else if (TextUtils.equals("3", task.getStatus())) {
            // Status "3" already carries the card target in its action and opens it at once,
            // always in portrait.
            OtherModuleEnter.openCardActivity(mContext, task.getAction().getTarget(), false);
            Map<String, String> buryMap = new HashMap<>();
            buryMap.put("class_id", planData.getClassId());
            buryMap.put("course_id", planData.getCourseId());
            buryMap.put("grade_id", planData.getGradeId());
            buryMap.put("plan_id", planData.getPlanId());
            buryMap.put("subject_id", planData.getSubjectId());
            XrsBury.clickBury4id("click_03_140_002", buryMap);
        }
    }

    private void startModule(PlanDetailInfo planData, StudyTask taskItem) {
        // Card-coded tasks leave the normal module path entirely and are handled by
        // onCardLayoutClick.
        if (StudyCenterConfig.CARD_SUBJECT.equals(taskItem.getCode())) {
            onCardLayoutClick(planData, taskItem);
            return;
        }

        // If the plan's parameters cannot be parsed back, the tap is dropped without feedback.
        JsonParamAction jsonParam = GsonUtil.fromJson(setJsonParams(planData), JsonParamAction.class);
        if (jsonParam == null) {
            return;
        }
        // Task-level fields overwrite the plan-level object, so the started module sees the tapped
        // task's status, code, pattern and name.
        jsonParam.setStatus(taskItem.getStatus());
        jsonParam.setRstatus(taskItem.getRstatus());
        jsonParam.setDataInfo(taskItem.getDataInfo());
        jsonParam.setMid(taskItem.getMid());
        jsonParam.setCode(taskItem.getCode());
        jsonParam.setPattern(taskItem.getPattern());
        jsonParam.setName(taskItem.getName());

        BuryUtil.click(R.string.click_03_91_002, jsonParam.getGradeId(), jsonParam.getSubjectId(),
                jsonParam.getCourseId(), jsonParam.getClassId(), jsonParam.getPlanId(), "", 0, jsonParam.getCode(),
                "5", taskItem.getName(), jsonParam.getStatus(), planData.getType(), jsonParam.getRstatus(),
                taskItem.getButtonText(), "" + taskItem.getTaskType());

        // The module receives the merged parameters as a JSON string together with the task's
        // action.
        MoudleActionMgr.start(taskItem.getAction(), activity, GsonUtil.toJson(jsonParam));
    }

    private void startOtherModule(PlanDetailInfo planData, final StudyTask taskItem){
        // Unlike startModule, a failed parse falls back to an empty object, and plan fields are
        // set explicitly below, so the module still gets course and plan ids.
        JsonParamAction jsonParam = GsonUtil.fromJson(setJsonParams(planData), JsonParamAction.class);
        if (jsonParam == null) {
            jsonParam = new JsonParamAction();
        }
        jsonParam.setStatus(taskItem.getStatus());
        jsonParam.setRstatus(taskItem.getRstatus());
        jsonParam.setDataInfo(taskItem.getDataInfo());
        jsonParam.setMid(taskItem.getMid());
        jsonParam.setPattern(taskItem.getPattern());
        jsonParam.setName(taskItem.getName());
        jsonParam.setCourseId(planData.getCourseId());
        jsonParam.setStuCouId(planData.getStuCouId());
         jsonParam.setType(planData.getType());
        jsonParam.setOutline(planData.getOutline());
        jsonParam.setCourseName(planData.getCourseName());
        jsonParam.setPlanName(planData.getPlanName());
        // Plain concatenation with no separator: number "3" and name "Unit A" give "3Unit A", and
        // a null number would add the text "null".
        jsonParam.setPlanName2(planData.getPlanNum() + planData.getPlanName());
        jsonParam.setCode(taskItem.getCode());
        jsonParam.setCourseType(planData.getType());
        jsonParam.setPlanId(planData.getPlanId());
        jsonParam.setGradeId(planData.getGradeId());
        jsonParam.setSubjectId(planData.getSubjectId());
        jsonParam.setReferPage("PlanActivityV2");
        // A target of "classpoint" opens the document detail screen with the task's note type
        // instead of the action router; the action must be non-null here.
        if ("classpoint".equals(taskItem.getAction().getTarget())) {//文档详情页面跳转
            MetadataDetailActivity.start(activity, planData.getPlanId(), planData.getStuCouId(), taskItem.getNoteType());
            jsonParam.setCourseType(taskItem.getNoteType());
        } else {
            MoudleActionMgr.start(taskItem.getAction(), activity, GsonUtil.toJson(jsonParam));
        }
        // The click event is recorded after navigation starts and always sends an empty rstatus.
        BuryUtil.click(R.string.click_03_91_002, jsonParam.getGradeId(), jsonParam.getSubjectId(),
                jsonParam.getCourseId(), jsonParam.getClassId(), jsonParam.getPlanId(), "", 0, jsonParam.getCode(),
                "5", taskItem.getName(), jsonParam.getStatus(), planData.getType(), "",
                taskItem.getButtonText(), "" + taskItem.getTaskType());
    }

    /**
     * Animates the view's vertical scale from startY to endY over the given duration; when the
     * target is 0 the view is set GONE in onAnimationStart, at the start rather than the end of
     * the animation.
     */
    private void setScaleYAnima(final View view, float startY, final float endY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{startY, endY});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (endY == 0 && view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 设置标志
     */
    private void setPrompt(final BaseViewHolder helper, final PlanDetailInfo item) {

        // A null prompt or an empty tip hides the whole prompt line. Types "1" and "5" show grey
        // text with no live icon, "2" shows red text with a looping live animation, and any other
        // type hides the line again.
        Prompt prompt1 = item.getPrompt();
        if (prompt1 == null || TextUtils.isEmpty(prompt1.getTip())) {
            helper.setGone(R.id.ll_schedule_course_state, false);
            return;
        }
        helper.setVisible(R.id.ll_schedule_course_state, true);
        helper.setText(R.id.tv_schedule_course_state, prompt1.getTip());

        if ("1".equals(prompt1.getType()) || "5".equals(prompt1.getType())) {

            helper.setTextColor(R.id.tv_schedule_course_state, UIUtil.getColor(R.color.studycenter_color_999999));

            helper.setGone(R.id.ll_schedule_living_icon, false);

        } else if ("2".equals(prompt1.getType())) {
            helper.setVisible(R.id.ll_schedule_living_icon, true);
            LottieAnimationView animationView = (LottieAnimationView) helper.getView(R.id.iv_schedule_course_living);
            // The asset is loaded on every bind; REVERSE with INFINITE plays it forward and back
            // without end.
            animationView.setAnimation("plan_list_lottie/live_playing_small_data.json");
            animationView.setRepeatMode(LottieDrawable.REVERSE);
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();

            helper.setTextColor(R.id.tv_schedule_course_state, UIUtil.getColor(R.color.color_f93834));
        } else {
            helper.setGone(R.id.ll_schedule_course_state, false);
        }
    }

    /**
     * Three placeholder characters are used: the image span covers the first two and the third
     * stays as a space between the badge and the plan number.
     */
    private SpannableString getSpannableString(ImageSpan imgSpan) {
        SpannableString ss = new SpannableString("xk ");
        ss.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    //////////////////////////////////////////////////for taskClick callback/////////////////////////
    @Override
    public void onTaskClick(int position) {
        // A no-op until setOnTaskClickListener has been called.
        if (mOnTaskClickListener != null) {
            mOnTaskClickListener.onTaskClick(position);
        }
    }

    @Override
    public void setOnItemClick(View view, int position) {
        // Positions past the end of the data skip every check and go straight to the reset and the
        // base call.
        if(mData!=null && mData.size()>position){
            PlanDetailInfo item = mData.get(position);
            // Type 0 and type 3 rows ignore item clicks unless the title-area handler set
            // isItemClickEnable just before. In that case the method returns here without calling
            // the base method.
            if (item!=null && (item.getItemType()== 0||item.getItemType()==3)&&!isItemClickEnable){
                return;
            }
            if(item != null){
                onTaskClick(position);
            }
        }
        // Reset after each pass-through so the next plain click on a type 0 row is blocked again.
        isItemClickEnable = false;
        super.setOnItemClick(view,position);
    }

    /**
     * Declares the same single method as StudyTaskItem.OnTaskClickListener; the setter below takes
     * the StudyTaskItem type, not this one.
     */
    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }

    /**
     * Receives every task tap from this adapter and its nested lists as a parent row position.
     */
    private StudyTaskItem.OnTaskClickListener mOnTaskClickListener;

    public void setOnTaskClickListener(StudyTaskItem.OnTaskClickListener mOnTaskClickListener) {
        this.mOnTaskClickListener = mOnTaskClickListener;
    }
    /**
     * Day of the last row that is neither type 13 nor type 3; set in setNewData and read by
     * setCourseLP.
     */
    private String mLastDay;
    @Override
    public void setNewData(List<PlanDetailInfo> data) {
        // Counts every non-type-0 row anywhere in the list, not only at the end. A null list would
        // throw here before reaching the base method.
        endOtherCount=0;
        for(PlanDetailInfo planDetailInfo : data){
            if(planDetailInfo.getItemType() != 0){
                endOtherCount ++;
            }
        }
        // The last day is computed after the base call so it reads the new data.
        super.setNewData(data);
        mLastDay = getLastDay(mData.size() - 1);
        notifyDataSetChanged();
    }
    /**
     * Walks backward from the given position past type 13 and type 3 rows. For example, types 0,
     * 0, 13, 3 return the day of position 1; an empty list or all-skipped rows return an empty
     * string.
     */
    private String getLastDay(int adapterPosition){
        if(adapterPosition < 0){
            return "";
        }
        if(getItemViewType(adapterPosition) == 13 || getItemViewType(adapterPosition) == 3){
            return getLastDay(adapterPosition-1);
        }
        PlanDetailInfo item = getItem(adapterPosition);
        if(item == null){
            return "";
        } else {
            return item.getDay();
        }
    }

    /**
     * Used with the data size in setCourseLP to find the last type-0 row, assuming the counted
     * rows sit at the end.
     */
    private int endOtherCount = 0;
    /**
     * Set only by the title-area handler of non-expandable rows and cleared in setOnItemClick, so
     * it allows exactly one click through.
     */
    private boolean isItemClickEnable = false;
}
