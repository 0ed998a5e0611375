/*
 * Shows a plan's study tasks as rows of one layout, styles each row from the task's status, and
 * filters taps before they reach the base adapter's click handling. convert hands type-11 items to
 * bindDataView, which turns the status string into a numeric state and picks the background, text
 * colours and trailing icon from that state. setOnItemClick checks the task code, the task status,
 * the plan type and the task's rstatus. Depending on those, it ignores the tap, shows a centred
 * toast, opens a dialog through showDialogTip, or passes the tap to super. showDialogTip builds a
 * ConfirmAlertDialog from the task's message window and sends show and click tracking events that
 * carry ids from the planDetailInfo given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanPreReadListAdapter extends BaseMultiItemQuickAdapter<StudyTask, BaseViewHolder> {

    /**
     * Supplies the Resources used for row colours in bindDataView.
     */
    private final Activity activity;
    /**
     * Set only in the constructor; setNewData replaces the tasks but keeps this plan, whose type
     * drives click filtering and whose ids go into tracking events.
     */
    private PlanDetailInfo planDetailInfo;
    private final Map<String, String> buryMap = new HashMap<>();

    public PlanPreReadListAdapter(List<StudyTask> data, PlanDetailInfo planDetailInfo, Activity activity) {
        super(data);
        this.activity = activity;
        this.planDetailInfo = planDetailInfo;
        // Only item type 11 is registered, and it uses the pre-read row layout.
        addItemType(11, R.layout.item_plan_pre_read_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyTask item) {
        // Only type-11 items are bound; items of any other type get no binding here.
        if (item.getItemType() == 11) {
            bindDataView(holder, item);
        }
    }

    private void bindDataView(final BaseViewHolder holder, final StudyTask item) {
        ((TextView) holder.getView(R.id.tv_pre_read_title)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_pre_read_state)).setText(item.getButtonText());
        // Maps status to a style state: "1"→0, "6"→1, "4"→2, "3"→3, "5"→4, "2"→5. Any other
        // status, "7" included, keeps -1.
        int state = -1;
        switch (item.getStatus()) {
            case "2":
                state = 5;
                break;
            case "3":
                state = 3;
                break;
            case "5":
                state = 4;
                break;
            case "4":
                state = 2;
                break;
            case "6":
                state = 1;
                break;
            case "1":
                state = 0;
                break;
            default:
        }
        // States 0–2 get a muted grey row with no icon, and 3–4 get a dark title with a grey
        // arrow. State 5 and anything unmapped get red text with a red arrow. For example, status
        // "2" gives state 5, a red row; status "7" gives -1, which falls to default and is also
        // red.
        switch (state) {
            case 0:
            case 1:
            case 2:
                holder.getView(R.id.ll_pre_read_parent).setBackgroundResource(R.drawable.shape_corners_8dp_f8f8f8);
                ((TextView) holder.getView(R.id.tv_pre_read_title)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 3:
            case 4:
                holder.getView(R.id.ll_pre_read_parent).setBackgroundResource(R.drawable.shape_corners_8dp_f7f7f7);
                ((TextView) holder.getView(R.id.tv_pre_read_title)).setTextColor(activity.getResources().getColor(R.color.color_333333));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_read_item_right_bg_grey, 0);
                break;
            case 5:
            case 6:
            default:
                holder.getView(R.id.ll_pre_read_parent).setBackgroundResource(R.drawable.shape_corners_8dp_ffefef);
                ((TextView) holder.getView(R.id.tv_pre_read_title)).setTextColor(activity.getResources().getColor(R.color.color_f93834));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setTextColor(activity.getResources().getColor(R.color.color_f93834));
                ((TextView) holder.getView(R.id.tv_pre_read_state)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_read_item_right_arrow_red, 0);
                break;
        }
    }

    /**
     * Only a tap that passes every check below reaches super.setOnItemClick. Example: code "54",
     * status "2", plan type "1", rstatus "2" passes every check and reaches super; the same item
     * with rstatus "1" is ignored.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        final StudyTask item = getItem(position);
        // These four codes get extra gating on the plan type and rstatus. Every other code only
        // has its status checked.
        if (TextUtils.equals(item.getCode(), "2") || TextUtils.equals(item.getCode(), "54")
                || TextUtils.equals(item.getCode(), "66") || TextUtils.equals(item.getCode(), "62")) {
            if (TextUtils.equals(item.getStatus(), "1")) {
                return;
            } else if (TextUtils.equals(item.getStatus(), "4") && !TextUtils.isEmpty(item.getToastMsg())) {
                XesToastUtils.showToastAtCenter(item.getToastMsg());
                return;
            } else if (TextUtils.equals(item.getStatus(), "7")) {
                showDialogTip(planDetailInfo, item);
                return;
            }
            // Reached only when the status is not "1" or "7" and the status-"4" toast case did not
            // apply.
            if (TextUtils.equals(planDetailInfo.getType(), "3")) {
                if (TextUtils.equals(item.getRstatus(), "0")) {
                    return;
                }
            } else if (TextUtils.equals(planDetailInfo.getType(), "1") || TextUtils.equals(planDetailInfo.getType(), "4")) {
                if (TextUtils.equals(item.getRstatus(), "1")) {
                    return;
                } else if (TextUtils.equals(item.getRstatus(), "3")) {
                    if (TextUtils.equals(item.getStatus(), "4")) {
                        XesToastUtils.showToastAtCenter(item.getToastMsg());
                    }
                    return;
                }
            }
        } else if (TextUtils.equals(item.getStatus(), "4") && !TextUtils.isEmpty(item.getToastMsg())) {
            XesToastUtils.showToastAtCenter(item.getToastMsg());
            return;
        } else if (TextUtils.equals(item.getStatus(), "7")) {
            showDialogTip(planDetailInfo, item);
            return;
        } else if (TextUtils.equals(item.getStatus(), "1") || TextUtils.equals(item.getStatus(), "6")) {
            if (!TextUtils.isEmpty(item.getToastMsg())) {
                XesToastUtils.showToastAtCenter(item.getToastMsg());
            }
            return;
        }
        super.setOnItemClick(v, position);
    }

    /**
     * Returns without showing anything when there is no message window, when both title and
     * description are empty, or when the button list is null or empty.
     */
    private void showDialogTip(final PlanDetailInfo planDetailInfo, final StudyTask item) {
        StudyTask.MsgWindow msgWindow = item.getMsgWindow();
        if (msgWindow == null) {
            return;
        }
        final String title = msgWindow.getWindowTitle();
        String content = msgWindow.getWindowDesc();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        final List<StudyTask.WindowButton> windowButtons = msgWindow.getWindowButton();
        if (windowButtons == null || windowButtons.isEmpty()) {
            return;
        }

        // The dialog type comes from the button count and whether a description exists: more than
        // one button gives 2, otherwise 4. With no description, 2 becomes 10 and 4 becomes 3.
        // Example: two buttons and an empty description give type 10.
        int type;
        if (windowButtons.size() > 1) {
            type = 2;
        } else {
            type = 4;
        }
        if (TextUtils.isEmpty(content)) {
            if (type == 2) {
                type = 10;
            } else {
                type = 3;
            }
        }
        String cancelBtn = null;
        String verifyBtn = null;
        Action cancelAction = null;
        Action verifyAction = null;
        // Two-button types use button 0 as cancel and button 1 as confirm; buttons after index 1
        // are ignored.
        if (type == 2 || type == 10) {
            //双按钮
            StudyTask.WindowButton cancelWindowButton = windowButtons.get(0);
            StudyTask.WindowButton verifyWindowButton = windowButtons.get(1);
            cancelBtn = cancelWindowButton.getDesc();
            verifyBtn = verifyWindowButton.getDesc();
            cancelAction = cancelWindowButton.getAction();
            verifyAction = verifyWindowButton.getAction();
        } else {
            //单按钮
            StudyTask.WindowButton windowButton = windowButtons.get(0);
            verifyBtn = windowButton.getDesc();
            verifyAction = windowButton.getAction();
        }

        // A confirm label is always shown, falling back to a fixed default text when the button
        // has no description.
        if (TextUtils.isEmpty(verifyBtn)) {
            verifyBtn = "知道啦";
        }

        // mContext is later cast to Activity to start actions, so this adapter must be used with
        // an Activity context.
        final ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, type);
        if (TextUtils.isEmpty(content)) {
            dialog.initInfo(title);
        } else {
            dialog.initInfo(title, content);
        }
        // The cancel button is wired only when the first of two buttons has a label; in
        // single-button dialogs cancelBtn stays null, so no cancel button is set.
        if (!TextUtils.isEmpty(cancelBtn)) {
            // Copied into a final local because cancelAction is reassigned above and the anonymous
            // listener can capture only final or effectively final locals.
            final Action clickCancelAction = cancelAction;
            dialog.setCancelShowText(cancelBtn).setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The click event is sent only after an action is started. Tracking errors are
                    // caught, so they cannot break the click.
                    if (clickCancelAction != null) {
                        MoudleActionMgr.start(clickCancelAction, (Activity) mContext, null);
                        //埋点
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("course_id", planDetailInfo.getCourseId());
                            params.put("plan_id", planDetailInfo.getPlanId());
                            params.put("subject_id", planDetailInfo.getSubjectId());
                            params.put("usage_scenario", "" + msgWindow.getUsageScenario());
                            // Index 0 matches the button used as cancel.
                            params.put("pop_back_type", "" + msgWindow.getWindowButton().get(0).getType());
                            BuryUtil.click4("click_03_52_004", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Same final copy as for the cancel action, needed for capture by the listener below.
        final Action clickVerifyAction = verifyAction;
        dialog.setVerifyShowText(verifyBtn).setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickVerifyAction != null) {
                    MoudleActionMgr.start(clickVerifyAction, (Activity) mContext, null);
                    //埋点
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("course_id", planDetailInfo.getCourseId());
                        params.put("plan_id", planDetailInfo.getPlanId());
                        params.put("subject_id", planDetailInfo.getSubjectId());
                        params.put("usage_scenario", "" + msgWindow.getUsageScenario());
                        // the confirm button is the second one only when two buttons are shown
                        params.put("pop_back_type", "" + msgWindow.getWindowButton().get(windowButtons.size() > 1 ? 1 : 0).getType());
                        BuryUtil.click4("click_03_52_004", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Shown before the show event is logged; the try/catch keeps a tracking failure from
        // affecting the dialog that is already visible.
        dialog.showDialog();
        //埋点
        try {
            Map<String, String> params = new HashMap<>();
            params.put("course_id", planDetailInfo.getCourseId());
            params.put("plan_id", planDetailInfo.getPlanId());
            params.put("subject_id", planDetailInfo.getSubjectId());
            params.put("usage_scenario", "" + msgWindow.getUsageScenario());
            BuryUtil.show4("show_03_52_004", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(List<StudyTask> data) {
        // A full notifyDataSetChanged after replacing the data redraws every row.
        super.setNewData(data);
        notifyDataSetChanged();
    }
}
