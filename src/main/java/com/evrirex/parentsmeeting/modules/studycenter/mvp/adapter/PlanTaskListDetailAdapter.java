/*
 * Binds the rows of a study-plan task list and decides what a tap on a row does. convert sends
 * type-10 rows to bindLiveTaskView. That method first resets views a recycled holder may have
 * changed. It then picks one of four layouts from the plan type and the task code, applies the
 * status colours, and zeroes the bottom margin of the last row. setOnItemClick checks the task
 * code, status and rstatus, and may show a toast or a dialog built from the task's msgWindow
 * instead of passing the tap to the base adapter. The Activity and the plan info come from the
 * constructor and are read by every bind and every click. The original title max ems and row
 * bottom margin are cached as view tags so recycled rows can get them back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.app.Application;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务计划--列表规划主页--任务详情
 */

public class PlanTaskListDetailAdapter extends BaseMultiItemQuickAdapter<StudyTask, BaseViewHolder> {
    /**
     * Supplies the resources for text colours and is the Activity passed to MoudleActionMgr.start
     * in startModule.
     */
    private final Activity activity;
    /**
     * Plan whose type selects the layout branch and the click rules; it must be non-null before
     * the first bind, because isLiveType calls getType on it.
     */
    private PlanDetailInfo planDetailInfo;
    private StudyTaskItem.OnTaskClickListener mOnTaskClickListener;

    public PlanTaskListDetailAdapter(List<StudyTask> data, PlanDetailInfo planDetailInfo, Activity activity) {
        super(data);
        this.activity = activity;
        this.planDetailInfo = planDetailInfo;
        // Only item type 10 gets a layout here, and convert binds only that type.
        addItemType(10, R.layout.item_plan_task_detail_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTask item) {

        // Rows of any other item type get no binding from this adapter.
        if (item.getItemType() == 10) {
            bindLiveTaskView(helper, item);
        }
    }

    /**
     * Resets shared views, loads the icon, chooses a layout branch, then fixes the row's bottom
     * margin. All branches except the card branch also call switchStyleByStatus, which decides
     * last whether the state line shows.
     */
    private void bindLiveTaskView(BaseViewHolder tiv, StudyTask task) {

        ((TextView) tiv.getView(R.id.tv_task_title)).setText(task.getName());
        // These resets undo earlier binds of a recycled holder: setLivingStyle hides the icon and
        // shows the Lottie view, several branches show the finished label, and the card branch
        // shows the sub-state and narrows the title.
        tiv.getView(R.id.iv_task_icon).setVisibility(View.VISIBLE);
        tiv.getView(R.id.lottie_view).setVisibility(View.GONE);
        tiv.getView(R.id.tv_status_finished).setVisibility(View.GONE);
        // In this BaseViewHolder, setGone with false sets the view to GONE and true sets it to
        // VISIBLE.
        tiv.setGone(R.id.tv_task_sub_state, false);
        // Must run before the layout branch, because setCardTaskLayout can narrow the title to 6
        // ems afterwards.
        restoreTitleMaxEms(tiv);
        ImageLoader.with(ContextUtil.getContext())
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .load(task.getTaskIcon()).into((ImageView) tiv.getView(R.id.iv_task_icon));
        //任务计划类型判断：直播课程、辅导 （都是直播课程类型）
        if (isLiveType(planDetailInfo, task)) {

            // Live layout sets the time line and the button; switchStyleByStatus then sets the
            // state line and the title colour.
            setLiveLayout(tiv, task);
            switchStyleByStatus(tiv, task);

        } else if (TextUtils.equals(planDetailInfo.getType(), "2") && TextUtils.equals(task.getCode(), "2")) {
            //录播课

            setRecordLayout(tiv, task);
            // Reached only for plan type "2" with task code "2", and only when isLiveType was
            // false.
            switchStyleByStatus(tiv, task);
        } else if (StudyCenterConfig.CARD_SUBJECT.equals(task.getCode())) {
            // The card branch sets the state line itself and skips switchStyleByStatus, so its
            // title colour is not changed here.
            setCardTaskLayout(tiv, task);

        } else {
            //其他
            setOtherLayout(tiv, task);
            switchStyleByStatus(tiv, task);
        }
        // On the first bind of a row view, its inflated bottom margin is saved in a tag so it can
        // be restored after being zeroed.
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) tiv.getView(R.id.ll_task_parent).getLayoutParams();
        if (tiv.getView(R.id.ll_task_parent).getTag(R.id.ll_task_parent) == null) {
            tiv.getView(R.id.ll_task_parent).setTag(R.id.ll_task_parent, layoutParams1.bottomMargin);
        }
        // For example, with a 12px inflated margin the row at index size-1 gets 0. When that
        // holder is later rebound at index 0, the margin goes back to 12 from the tag.
        if ((tiv.getAdapterPosition()) == mData.size() - 1) {
            layoutParams1.bottomMargin = 0;
        } else {
            layoutParams1.bottomMargin = (Integer) tiv.getView(R.id.ll_task_parent).getTag(R.id.ll_task_parent);
        }
        tiv.getView(R.id.ll_task_parent).setLayoutParams(layoutParams1);

    }

    /**
     * Brings back the title's inflated width limit, which setCardTaskLayout may have replaced with
     * 6 ems.
     */
    private void restoreTitleMaxEms(BaseViewHolder tiv) {
        TextView title = (TextView) tiv.getView(R.id.tv_task_title);
        Object original = title.getTag(R.id.tv_task_title);
        if (original == null) {
            // TextView.getMaxEms returns -1 when the limit is not set in ems, so a negative cached
            // value means the limit must be lifted rather than restored.
            original = title.getMaxEms();
            title.setTag(R.id.tv_task_title, original);
        }
        if ((Integer) original >= 0) {
            title.setMaxEms((Integer) original);
        } else {
            // Integer.MAX_VALUE as the max width removes the cap for layouts that had no ems
            // limit.
            title.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * Card-task layout: the sub-state line shows statusName, the state line shows the plan
     * description, and the button style depends on status.
     */
    private void setCardTaskLayout(BaseViewHolder tiv, StudyTask task) {
        if (!TextUtils.isEmpty(task.getStatusName())) {
            ((TextView) tiv.getView(R.id.tv_task_title)).setMaxEms(6);
            tiv.setGone(R.id.tv_task_sub_state, true);
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(task.getStatusName());
            // For statusName "3/5", lastIndexOf returns 1, so the span covers index 2 to 3 and
            // greys only "5". With no slash nothing is greyed.
            int startIndex = task.getStatusName().lastIndexOf("/");
            if (startIndex >= 0) {
                // 斜杠之后的部分置灰
                style.setSpan(new ForegroundColorSpan(UIUtil
                                .getColor(R.color.studycenter_color_999999)), startIndex + 1, style.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tiv.setText(R.id.tv_task_sub_state, style);
        }
        // Card rows never show the time line.
        tiv.setGone(R.id.tv_task_time, false);
        if (!TextUtils.isEmpty(task.getPlanDescription())) {
            tiv.setGone(R.id.tv_task_state, true);
            tiv.setText(R.id.tv_task_state, task.getPlanDescription());
        } else {
            tiv.setGone(R.id.tv_task_state, false);
        }
        if (TextUtils.isEmpty(task.getButtonText())) {
            tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
        } else {
            // A string switch on null throws, so status must be non-null here. Status "1" gives a
            // grey pill, "2" a light-red pill, and "3" plain grey text with no background. Any
            // other value leaves the button as the last bind left it.
            switch (task.getStatus()) {
                case "1":
                    setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_66999999);
                    break;
                case "2":
                    setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_ffefef, R.color.COLOR_F93834);
                    break;
                case "3":
                    tiv.getView(R.id.tv_study_status).setVisibility(View.VISIBLE);
                    ((TextView) tiv.getView(R.id.tv_study_status)).setText(task.getButtonText());
                    tiv.getView(R.id.tv_study_status).setBackground(null);
                    ((TextView) tiv.getView(R.id.tv_study_status)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                    break;
                default:

                    break;
            }
        }
    }


    /**
     * 直播课程、直播辅导课、面授课
     */

    public static boolean isLiveType(PlanDetailInfo planDetailInfo, StudyTask task) {
        // Because && binds tighter than ||, this is true for: plan type 3 or 4; type 11 with code
        // 2; type 1 or 14 with code 2 or 54; or code 66 under any plan type. For example, type "1"
        // with code "54" is true, type "2" with code "66" is true, and type "2" with code "2" is
        // false and falls to the record branch.
        return TextUtils.equals(planDetailInfo.getType(), "3") ||
                TextUtils.equals(planDetailInfo.getType(), "4") ||
                (TextUtils.equals(planDetailInfo.getType(), "11") &&
                        TextUtils.equals(task.getCode(), "2")) ||
                (TextUtils.equals(planDetailInfo.getType(), "1") ||
                        TextUtils.equals(planDetailInfo.getType(), "14")) &&
                        (TextUtils.equals(task.getCode(), "2") || TextUtils.equals(task.getCode(), "54")) ||
                TextUtils.equals(task.getCode(), "66") ||
                (TextUtils.equals(planDetailInfo.getType(), "14")
                        && TextUtils.equals(task.getCode(), "54"));

    }

    // 直播类型布局
    private void setLiveLayout(BaseViewHolder tiv, StudyTask task) {
        // Time-line text in order of priority: the task tips when support is "0", then the task
        // description, then the plan description; if none is set, the line is hidden.
        if (TextUtils.equals(task.getSupport(), "0") && !TextUtils.isEmpty(task.getTips())) { //子任务信息
            ((TextView) tiv.getView(R.id.tv_task_time)).setText(task.getTips());
            tiv.getView(R.id.tv_task_time).setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(task.getPlanDescription())) {
            ((TextView) tiv.getView(R.id.tv_task_time)).setText(task.getPlanDescription());
            tiv.getView(R.id.tv_task_time).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(planDetailInfo.getPlanDescription())) {
            ((TextView) tiv.getView(R.id.tv_task_time)).setText(planDetailInfo.getPlanDescription());
            tiv.getView(R.id.tv_task_time).setVisibility(View.VISIBLE);
        } else {
            tiv.getView(R.id.tv_task_time).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(task.getButtonText())) {
            tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
        } else {
            //根据type来判断如何解读rstatus

            if (TextUtils.equals(planDetailInfo.getType(), "3")) {
                switch (task.getRstatus()) {
                    case "0":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                        break;
                    case "1":
                        setLivingStyle(tiv, task);
                        break;
                    case "2":
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        tiv.getView(R.id.tv_status_finished).setVisibility(View.VISIBLE);
                        ((TextView) tiv.getView(R.id.tv_status_finished)).setText(task.getButtonText());
                        // Reports a show event through BuryUtil each time a finished label is
                        // bound.
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        break;
                }
            } else if (TextUtils.equals(planDetailInfo.getType(), "4")) {
                // For type 4, "1" and "3" give grey pills, "2" the live style and "4" the finished
                // label.
                switch (task.getRstatus()) {
                    case "1":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                        break;
                    case "2":
                        setLivingStyle(tiv, task);
                        break;
                    case "3":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                        break;
                    case "4":
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        tiv.getView(R.id.tv_status_finished).setVisibility(View.VISIBLE);
                        ((TextView) tiv.getView(R.id.tv_status_finished)).setText(task.getButtonText());
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        break;
                }
            } else {
                // For all other live plan types, "4" adds a light-red pill and "5" is the finished
                // label.
                switch (task.getRstatus()) {
                    case "1":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                        break;
                    case "2":
                        setLivingStyle(tiv, task);
                        break;
                    case "3":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                        break;
                    case "4":
                        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_ffefef, R.color.COLOR_F93834);
                        break;
                    case "5":
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        tiv.getView(R.id.tv_status_finished).setVisibility(View.VISIBLE);
                        ((TextView) tiv.getView(R.id.tv_status_finished)).setText(task.getButtonText());
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                        break;
                }
            }
        }
    }


    // 录播类型布局
    private void setRecordLayout(BaseViewHolder tiv, StudyTask task) {
        // Recorded-course layout; the button style follows status only, and rstatus is not read.
        switch (task.getStatus()) {
            case "1":
                setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                break;
            case "2":
                // Status "2" with code "2" gets a solid red pill with white text; other codes get
                // the light-red style.
                if (TextUtils.equals(task.getCode(), "2")) {
                    //课程学习  圆角按钮 背景色：#f93834  按钮文字：#ffffff
                    setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_f93834, R.color.white);
                } else {
                    setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_ffefef, R.color.COLOR_F93834);
                }
                break;
            case "3":
                tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                tiv.getView(R.id.tv_status_finished).setVisibility(View.VISIBLE);
                ((TextView) tiv.getView(R.id.tv_status_finished)).setText(task.getButtonText());
                break;
            default:
                tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                break;
        }
    }

    // 其他情况布局
    private void setOtherLayout(BaseViewHolder tiv, StudyTask task) {
        // The state line is hidden first. Status "6" may show it below, but switchStyleByStatus
        // runs afterwards and has the final say on its visibility.
        tiv.getView(R.id.tv_task_state).setVisibility(View.GONE);

        //任务状态文案显示
        if (TextUtils.isEmpty(task.getTips())) {
            // With no tips, the time line is hidden.
            tiv.getView(R.id.tv_task_time).setVisibility(View.GONE);
        } else {
            tiv.getView(R.id.tv_task_time).setVisibility(View.VISIBLE);
            ((TextView) tiv.getView(R.id.tv_task_time)).setText(task.getTips());
        }
        // Status "1" and "4" give grey pills, "2" a light-red pill, "3" and "5" the finished
        // label, and "6" a grey pill plus the status name. Other values hide the button.
        switch (task.getStatus()) {
            case "1":
            case "4":
                setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                break;
            case "2":
                setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_ffefef, R.color.COLOR_F93834);
                break;
            case "3":
            case "5":
                tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                tiv.getView(R.id.tv_status_finished).setVisibility(View.VISIBLE);
                ((TextView) tiv.getView(R.id.tv_status_finished)).setText(task.getButtonText());
                break;
            case "6":
                setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_1a999999, R.color.color_999999);
                tiv.getView(R.id.tv_task_state).setVisibility(TextUtils.isEmpty(task.getStatusName()) ? View.GONE : View.VISIBLE);
                ((TextView) tiv.getView(R.id.tv_task_state)).setText(task.getStatusName());
                break;
            default:
                tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The state line shows only for status "2" or "6" with a non-empty statusName and an rstatus
     * other than "3". For example, status "2", statusName set and rstatus "3" hides it.
     */
    private void switchStyleByStatus(BaseViewHolder tiv, StudyTask task) {
        if ((TextUtils.equals(task.getStatus(), "2") || TextUtils.equals(task.getStatus(), "6")) && !TextUtils.isEmpty(task.getStatusName())
                && !TextUtils.equals(task.getRstatus(), "3")) {
            tiv.getView(R.id.tv_task_state).setVisibility(View.VISIBLE);
            ((TextView) tiv.getView(R.id.tv_task_state)).setText(task.getStatusName());
        } else {
            tiv.getView(R.id.tv_task_state).setVisibility(View.GONE);
        }
        // Status "1" and "6" dim the title; "2" to "5" darken it. Any other status keeps the
        // colours from the holder's previous bind.
        switch (task.getStatus()) {
            case "1":
            case "6":
                ((TextView) tiv.getView(R.id.tv_task_title)).setTextColor(activity.getResources().getColor(R.color.color_666666));// 666666
                ((TextView) tiv.getView(R.id.tv_task_state)).setTextColor(activity.getResources().getColor(R.color.color_999999));// 999999
                break;
            case "2":
            case "3":
            case "4":
            case "5":
                ((TextView) tiv.getView(R.id.tv_task_title)).setTextColor(activity.getResources().getColor(R.color.color_333333));// 333333
                ((TextView) tiv.getView(R.id.tv_task_state)).setTextColor(activity.getResources().getColor(R.color.color_999999));// 999999
                break;

            default:

                break;
        }
    }

    /**
     * Both int arguments are resource ids, a drawable and a colour. An empty buttonText hides the
     * button whatever style is asked for.
     */
    private void setButtonStyle(BaseViewHolder tiv, StudyTask task, int shape_corners_background, int textColor) {
        if (TextUtils.isEmpty(task.getButtonText())) {
            tiv.getView(R.id.tv_study_status).setVisibility(View.GONE);
        } else {
            ((TextView) tiv.getView(R.id.tv_study_status)).setText(task.getButtonText());
            tiv.getView(R.id.tv_study_status).setBackground(UIUtil.getDrawable(shape_corners_background));
            ((TextView) tiv.getView(R.id.tv_study_status)).setTextColor(activity.getResources().getColor(textColor));
            tiv.getView(R.id.tv_study_status).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives a solid red button and swaps the static icon for a looping Lottie animation read from
     * the given asset path. bindLiveTaskView swaps them back on the next bind.
     */
    private void setLivingStyle(BaseViewHolder tiv, StudyTask task) {
        setButtonStyle(tiv, task, R.drawable.shape_corners_14dp_f93834, R.color.white);
        // 直播闪频
        tiv.getView(R.id.iv_task_icon).setVisibility(View.GONE);
        LottieAnimationView iconLottie = (LottieAnimationView) tiv.getView(R.id.lottie_view);
        iconLottie.setVisibility(View.VISIBLE);
        iconLottie.setAnimation("plan_list_lottie/live_playing_big_data.json");
        // REVERSE with INFINITE makes the animation play forward and back without end.
        iconLottie.setRepeatMode(LottieDrawable.REVERSE);
        iconLottie.setRepeatCount(LottieDrawable.INFINITE);
        iconLottie.playAnimation();
        // Reports a show event each time a live-style row is bound.
        BuryUtil.show(R.string.show_03_91_006);
    }


    /**
     * Blocks or redirects taps according to code, status and rstatus; only taps that pass every
     * check reach the base adapter. For example, code "2", status "2", plan type "3" and rstatus
     * "1" passes, while the same task with rstatus "0" is dropped silently.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        StudyTask task = getItem(position);
        // Codes 2, 54, 66 and 62 go through the status checks and then the plan-type rstatus
        // checks; other codes go through the status checks only.
        if ((TextUtils.equals(task.getCode(), "2") || TextUtils.equals(task.getCode(), "54") || TextUtils.equals(task.getCode(), "66") || TextUtils.equals(task.getCode(), "62"))) {
            if (TextUtils.equals(task.getStatus(), "1")) {
                //不可点击
                return;
            } else if (TextUtils.equals(task.getStatus(), "4") && !TextUtils.isEmpty(task.getToastMsg())) {
                //业务报错提示
                XesToastUtils.showToastAtCenter(task.getToastMsg());
                // Status "4" with an empty toastMsg does not stop here and goes on to the rstatus
                // checks.
                return;
            } else if (TextUtils.equals(task.getStatus(), "7")) {
                //弹框提示
                showDialogTip(planDetailInfo, task);
                return;
            }
            // For plan type 3, rstatus "0" blocks the tap. For types 1 and 4, rstatus "1" blocks
            // it, and rstatus "3" blocks it too, showing the toast when status is "4".
            if (TextUtils.equals(planDetailInfo.getType(), "3")) {
                if (TextUtils.equals(task.getRstatus(), "0")) {
                    return;
                }
            } else if (TextUtils.equals(planDetailInfo.getType(), "1") ||
                    TextUtils.equals(planDetailInfo.getType(), "4")) {
                if (TextUtils.equals(task.getRstatus(), "1")) {
                    return;
                } else if (TextUtils.equals(task.getRstatus(), "3")) {
                    if (TextUtils.equals(task.getStatus(), "4")) {
                        XesToastUtils.showToastAtCenter(task.getToastMsg());
                    }
                    return;
                }
            }
        } else if (TextUtils.equals(task.getStatus(), "4") && !TextUtils.isEmpty(task.getToastMsg())) {
            //业务报错提示
            XesToastUtils.showToastAtCenter(task.getToastMsg());
            return;
        } else if (TextUtils.equals(task.getStatus(), "7")) {
            //弹框提示
            showDialogTip(planDetailInfo, task);
            return;
        } else if (TextUtils.equals(task.getStatus(), "1") || TextUtils.equals(task.getStatus(), "6")) {
            //不可点击
            return;
        }

        // Hands the tap to the base adapter's own item-click handling.
        super.setOnItemClick(v, position);
    }

    /**
     * 弹框提示
     */
    private void showDialogTip(final PlanDetailInfo planDetailInfo, final StudyTask data) {
        // Shows nothing when the task has no msgWindow, when both title and description are empty,
        // or when there are no buttons.
        final StudyTask.MsgWindow msgWindow = data.getMsgWindow();
        if (msgWindow == null) {
            return;
        }
        String title = msgWindow.getWindowTitle();
        String msg = msgWindow.getWindowDesc();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            return;
        }
        List<StudyTask.WindowButton> windowButtons = msgWindow.getWindowButton();
        if (windowButtons == null || windowButtons.isEmpty()) {
            return;
        }
        // 2、10：双按钮样式；4、3：单按钮样式
        int type = (windowButtons.size() > 1) ? 2 : 4;
        if (TextUtils.isEmpty(msg)) {
            //没有msg显示类型修改
            type = type == 2 ? 10 : 3;
        }
        String cancelDesc = null;
        String confirmDesc = "知道啦";
        Action cancelAction = null;
        final Action confirmAction;
        if (type == 2
                || type == 10) {
            // With two or more buttons, index 0 is cancel and index 1 is confirm; any further
            // buttons are ignored.
            StudyTask.WindowButton cancelButton = windowButtons.get(0);
            StudyTask.WindowButton confirmButton = windowButtons.get(1);
            cancelDesc = cancelButton.getDesc();
            confirmDesc = confirmButton.getDesc();
            cancelAction = cancelButton.getAction();
            confirmAction = confirmButton.getAction();
        } else {
            StudyTask.WindowButton confirmButton = windowButtons.get(0);
            confirmDesc = confirmButton.getDesc();
            confirmAction = confirmButton.getAction();
        }

        // A button without a desc falls back to the default confirm label set above.
        if (TextUtils.isEmpty(confirmDesc)) {
            confirmDesc = "知道啦";
        }
        // mContext is later cast to Activity in the button listeners, so this adapter's context
        // must be an Activity.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, type);
        if (TextUtils.isEmpty(msg)) {
            confirmAlertDialog.initInfo(title);
        } else {
            confirmAlertDialog.initInfo(title, msg);
        }
        // The cancel button gets text and a listener only when the first button has a desc, which
        // only happens in the two-button styles.
        if (!TextUtils.isEmpty(cancelDesc)) {
            final Action lAction = cancelAction;
            confirmAlertDialog.setCancelShowText(cancelDesc).setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (lAction != null) {
                        // Starts the button's action before reporting the click. The reporting
                        // block catches and prints any exception so a bad field cannot break the
                        // tap.
                        MoudleActionMgr.start(lAction, (Activity) mContext, null);
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("course_id", planDetailInfo.getCourseId());
                            map.put("plan_id", planDetailInfo.getPlanId());
                            map.put("subject_id", planDetailInfo.getSubjectId());
                            map.put("usage_scenario", "" + msgWindow.getUsageScenario());
                            map.put("pop_back_type", "" + msgWindow.getWindowButton().get(0).getType());
                            BuryUtil.click4("click_03_52_004", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        final Action rAction = confirmAction;
        confirmAlertDialog.setVerifyShowText(confirmDesc).setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (rAction != null) {
                    MoudleActionMgr.start(rAction, (Activity) mContext, null);
                    try {
                        List<StudyTask.WindowButton> buttons = msgWindow.getWindowButton();
                        // 单按钮时确认按钮是第一个
                        int confirmIndex = buttons.size() > 1 ? 1 : 0;
                        Map<String, String> map = new HashMap<>();
                        map.put("course_id", planDetailInfo.getCourseId());
                        map.put("plan_id", planDetailInfo.getPlanId());
                        map.put("subject_id", planDetailInfo.getSubjectId());
                        map.put("usage_scenario", "" + msgWindow.getUsageScenario());
                        map.put("pop_back_type", "" + buttons.get(confirmIndex).getType());
                        BuryUtil.click4("click_03_52_004", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The dialog is shown first, then its show event is reported. Report failures are caught
        // so they cannot undo the dialog.
        confirmAlertDialog.showDialog();
        try {
            Map<String, String> map = new HashMap<>();
            map.put("course_id", planDetailInfo.getCourseId());
            map.put("plan_id", planDetailInfo.getPlanId());
            map.put("subject_id", planDetailInfo.getSubjectId());
            map.put("usage_scenario", "" + msgWindow.getUsageScenario());
            BuryUtil.show4("show_03_52_004", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the launch parameters for a task: plan fields are turned into JSON and read back as a
     * JsonParamAction, then task fields are copied in, a click is reported, and the task's action
     * is started with the serialised parameters. It returns without doing anything if the parse
     * gives null.
     */
    private void startModule(PlanDetailInfo planDetailInfo, StudyTask task) {
        String jsonParams = setJsonParams(planDetailInfo);
        JsonParamAction jsonParamAction = GsonUtil.fromJson(jsonParams, JsonParamAction.class);
        if (jsonParamAction == null) {
            return;
        }
        jsonParamAction.setStatus(task.getStatus());
        jsonParamAction.setRstatus(task.getRstatus());
        jsonParamAction.setDataInfo(task.getDataInfo());
        jsonParamAction.setMid(task.getMid());
        jsonParamAction.setCode(task.getCode());
        jsonParamAction.setPattern(task.getPattern());
        jsonParamAction.setName(task.getName());
        BuryUtil.click(R.string.click_03_91_002, jsonParamAction.getGradeId(), jsonParamAction.getSubjectId(),
                jsonParamAction.getCourseId(), jsonParamAction.getClassId(),
                jsonParamAction.getPlanId(), "", 0, jsonParamAction.getCode(), "5", task.getName(), jsonParamAction.getStatus(), planDetailInfo.getType(), jsonParamAction.getRstatus(), task.getButtonText(),
                task.getTaskType() + "");
        String param = GsonUtil.toJson(jsonParamAction);
        MoudleActionMgr.start(task.getAction(), activity, param);
    }

    /**
     * Converts the plan into the JSON-parameter form via JsonParamConverter and serialises it with
     * GsonUtil.
     */
    private String setJsonParams(PlanDetailInfo planDetailInfo) {
        return GsonUtil.toJson(JsonParamConverter.convertToJsonParam(planDetailInfo));
    }


    /**
     * Stores the listener in mOnTaskClickListener, replacing any earlier one.
     */
    public void setOnTaskClickListener(StudyTaskItem.OnTaskClickListener onTaskClickListener) {
        this.mOnTaskClickListener = onTaskClickListener;
    }

    @Override
    public void setNewData(List<StudyTask> data) {
        // Passes the new list to the base adapter; the plan info and the cached tags are not
        // reset.
        super.setNewData(data);

    }

}
