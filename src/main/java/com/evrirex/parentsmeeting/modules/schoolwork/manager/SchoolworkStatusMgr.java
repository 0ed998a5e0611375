/*
 * Binds a SchoolworkEntity onto a SchoolworkItemView. The public entry point chooses homework or
 * classwork rules by page type. Each branch sets the title, subtitle, status label and the action
 * button's text, enablement, visibility and colours from the entity's numeric status, and for
 * uncorrected work also from its objective status. It then attaches two OnUnDoubleClickListener
 * instances, one for the whole row and one for the button. These read the status again at click
 * time and call back into SchoolworkActivity to open the work or load its data. The nested classes
 * hold the integer codes the switches match.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.manager;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.schoolwork.ui.SchoolworkActivity;
import com.evrirex.parentsmeeting.modules.schoolwork.widget.SchoolworkItemView;

public class SchoolworkStatusMgr {

    /**
     * Every listed status except CANCELLED copies the subtitle and status name from the entity.
     * CANCELLED writes a fixed status text instead, and any unlisted status hides the whole row.
     */
    private static void setHomeworkStatus(final SchoolworkActivity activity, final SchoolworkItemView itemView, final
    SchoolworkEntity homework, final Context mContext) {
        itemView.setTitle(homework.getTitle());
        // Example: status 4 matches UNREVISED and shows an enabled "修改错题" button with white text
        // on the action background. Status 3 matches CORRECTED and hides the button.
        switch (homework.getStatus()) {
            case HomeworkStatus.UNPUBLISHED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonEnable(false);
                itemView.setButtonText("开始作答");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.schoolwork_disable_text_color);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_disable);
                break;
            case HomeworkStatus.UNCOMMITTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonText("开始作答");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            case HomeworkStatus.UNCORRECTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                // Only objective status UNREVISED (1) shows a "修改错题" button. NONE_OBJECT, ONE_SHOT
                // and REVISED hide it, and any other value leaves the button as the view already
                // had it.
                switch (homework.getObjectiveStatus()) {
                    case ObjectStatus.NONE_OBJECT:
                    case ObjectStatus.ONE_SHOT:
                    case ObjectStatus.REVISED:
                        itemView.setButtonVisibility(View.GONE);
                        break;
                    case ObjectStatus.UNREVISED:
                        itemView.setButtonEnable(true);
                        itemView.setButtonVisibility(View.VISIBLE);
                        itemView.setButtonText("修改错题");
                        itemView.setButtonTextColor(R.color.white);
                        itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                        break;
                }
                break;
            case HomeworkStatus.REJECTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonText("修改错题");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            case HomeworkStatus.CORRECTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonVisibility(View.GONE);
                break;
            case HomeworkStatus.UNREVISED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonText("修改错题");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            // The button text is set here, but the button is hidden in the same case.
            case HomeworkStatus.REVISION_UNCORRECTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonText("修改错题");
                itemView.setButtonVisibility(View.GONE);
                break;
            case HomeworkStatus.REVISION_REJECTED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonText("修改错题");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            case HomeworkStatus.REVISION_FINISHED:
                itemView.setSubtitle(homework.getMsg());
                itemView.setStatus(homework.getStatusName());
                itemView.setButtonVisibility(View.GONE);
                break;
            // The subtitle is not touched in this case, so it keeps whatever the view held before.
            case HomeworkStatus.CANCELLED:
                itemView.setStatus("老师已取消了课堂巩固");
                itemView.setButtonVisibility(View.GONE);
                break;
            // UNCORRELATED (-2) has no case in this switch, so it lands here together with unknown
            // codes. The entire item view is hidden, and the status text set next is not seen
            // unless the view is shown again.
            default:
                itemView.setVisibility(View.GONE);
                itemView.setStatus("当前课堂巩固不存在");
                itemView.setButtonVisibility(View.GONE);
                break;
        }

        // The row listener reads getStatus() when clicked, not when bound. UNCORRELATED and
        // UNPUBLISHED show a toast and return. All other statuses reach toHomework. With a null
        // mContext the toast is skipped, but the return or navigation still happens.
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (homework.getStatus()) {
                    case HomeworkStatus.UNCORRELATED:
                        if (mContext != null) {
                            Toast.makeText(mContext, "课堂巩固未关联", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    case HomeworkStatus.UNPUBLISHED:
                        if (mContext != null) {
                            Toast.makeText(mContext, "课堂巩固未发布", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    case HomeworkStatus.CANCELLED:
                        if (mContext != null) {
                            Toast.makeText(mContext, "课堂巩固已取消", Toast.LENGTH_SHORT).show();
                        }
                        // Because this is break rather than return, a cancelled homework is still
                        // opened through toHomework after its toast.
                        break;
                }
                activity.toHomework(homework);
            }
        });

        // The button listener opens UNCOMMITTED homework directly and loads data through
        // getHomeworkData for the four states that offer "修改错题". Any other status is ignored.
        itemView.setOnButtonClickedListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (homework.getStatus()) {
                    case HomeworkStatus.UNCOMMITTED:
                        activity.toHomework(homework);
                        break;
                    case HomeworkStatus.REJECTED:
                    // UNCORRECTED goes to getHomeworkData whatever its objective status is, though
                    // the button is only visible when that status is UNREVISED.
                    case HomeworkStatus.UNCORRECTED:
                    case HomeworkStatus.UNREVISED:
                    case HomeworkStatus.REVISION_REJECTED:
                        activity.getHomeworkData(homework);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A null entity returns before the view is touched, so its previous title and listeners stay
     * in place.
     */
    private static void setClassworkStatus(final SchoolworkActivity activity, final SchoolworkItemView itemView,
                                           final SchoolworkEntity classwork, final Context mContext) {
        if (classwork == null) {
            return;
        }
        itemView.setTitle(classwork.getTitle());
        switch (classwork.getStatus()) {
            case ClassworkStatus.FINISHED_AWARD:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                itemView.setButtonEnable(false);
                itemView.setButtonVisibility(View.GONE);
                break;
            // PUBLISHED enables and styles the button but never sets its visibility, so the button
            // keeps the visibility the view already had.
            case ClassworkStatus.PUBLISHED:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonText("开始作答");
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            case ClassworkStatus.UNCORRECTED:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                // The button is enabled before the objective status is checked. The objective
                // status then decides visibility, following the same rule as for uncorrected
                // homework.
                itemView.setButtonEnable(true);
                switch (classwork.getObjectiveStatus()) {
                    case ObjectStatus.NONE_OBJECT:
                    case ObjectStatus.ONE_SHOT:
                    case ObjectStatus.REVISED:
                        itemView.setButtonVisibility(View.GONE);
                        break;
                    case ObjectStatus.UNREVISED:
                        itemView.setButtonEnable(true);
                        itemView.setButtonVisibility(View.VISIBLE);
                        itemView.setButtonText("修改错题");
                        itemView.setButtonTextColor(R.color.white);
                        itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                        break;
                }
                break;
            case ClassworkStatus.UNREVISED:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                itemView.setButtonEnable(true);
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonText("修改错题");
                itemView.setButtonTextColor(R.color.white);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_action);
                break;
            case ClassworkStatus.FINISHED:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                itemView.setButtonVisibility(View.GONE);
                break;

            case ClassworkStatus.UNPUBLISHED:
                itemView.setSubtitle(classwork.getMsg());
                itemView.setStatus(classwork.getStatusName());
                itemView.setButtonEnable(false);
                itemView.setButtonText("开始作答");
                itemView.setButtonVisibility(View.VISIBLE);
                itemView.setButtonTextColor(R.color.schoolwork_disable_text_color);
                itemView.setButtonBackground(R.drawable.shape_schoolwork_disable);
                break;
            // NONE (7) and any unknown code end up here: the row is hidden and placeholder status
            // and subtitle texts are written.
            default:
                itemView.setVisibility(View.GONE);
                itemView.setStatus("数据异常");
                itemView.setSubtitle("状态异常");
                itemView.setButtonVisibility(View.GONE);
                break;
        }

        // PUBLISHED opens the classwork, and UNCORRECTED and UNREVISED load data with
        // getClassworkData. Every other status shows a toast made of the title followed by "状态异常",
        // which is skipped when mContext is null.
        itemView.setOnButtonClickedListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (classwork.getStatus()) {
                    case ClassworkStatus.PUBLISHED:
                        activity.toClasswork(classwork);
                        break;
                    case ClassworkStatus.UNCORRECTED:
                    case ClassworkStatus.UNREVISED:
                        activity.getClassworkData(classwork);
                        break;
                    default:
                        if (mContext != null) {
                            Toast.makeText(mContext, classwork.getTitle() + "状态异常", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        // The five listed statuses open the classwork and UNPUBLISHED shows a toast. NONE and
        // unknown codes match no case, so a row click does nothing.
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (classwork.getStatus()) {
                    case ClassworkStatus.FINISHED_AWARD:
                    case ClassworkStatus.PUBLISHED:
                    case ClassworkStatus.UNCORRECTED:
                    case ClassworkStatus.UNREVISED:
                    case ClassworkStatus.FINISHED:
                        activity.toClasswork(classwork);
                        break;
                    case ClassworkStatus.UNPUBLISHED:
                        if (mContext != null) {
                            Toast.makeText(mContext, classwork.getTitle() + "未发布", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Both comparisons call equals on the constant, so a null or unmatched page type leaves the
     * view unchanged. The entity itself must be non-null because getPageType is called on it
     * directly.
     */
    public static void setSchoolworkStatus(SchoolworkActivity activity, SchoolworkItemView itemView, SchoolworkEntity
            schoolworkEntity, Context mContext) {
        if (SchoolworkEntity.PAGE_TYPE_HOMEWORK.equals(schoolworkEntity.getPageType())) {
            setHomeworkStatus(activity, itemView, schoolworkEntity, mContext);
        } else if (SchoolworkEntity.PAGE_TYPE_CLASSWORK.equals(schoolworkEntity.getPageType())) {
            setClassworkStatus(activity, itemView, schoolworkEntity, mContext);
        }
    }

    /**
     * Homework codes run from -2 to 7, with 100 for a cancelled homework. They are matched against
     * getStatus() only for homework-page entities.
     */
    public static class HomeworkStatus {
        public static final int UNCORRELATED = -2;
        public static final int UNPUBLISHED = -1;
        public static final int UNCOMMITTED = 0;
        public static final int UNCORRECTED = 1;
        public static final int REJECTED = 2;
        public static final int CORRECTED = 3;
        public static final int UNREVISED = 4;
        public static final int REVISION_UNCORRECTED = 5;
        public static final int REVISION_REJECTED = 6;
        public static final int REVISION_FINISHED = 7;
        public static final int CANCELLED = 100;
    }

    /**
     * 0：无主观题
     * 1：未订正
     * 2：只批一遍
     * 3：已订正
     */
    public static class ObjectStatus {
        /**
         * These values come from getObjectiveStatus() and are only consulted when the main status
         * is UNCORRECTED.
         */
        public static final int NONE_OBJECT = 0;
        public static final int UNREVISED = 1;
        public static final int ONE_SHOT = 2;
        public static final int REVISED = 3;
    }

    /**
     * Classwork codes are numbered separately from HomeworkStatus, so the same number means
     * different things. For example, 1 is FINISHED_AWARD here but UNCORRECTED for homework, and
     * the page type must select the right table.
     */
    public static class ClassworkStatus {
        public static final int FINISHED_AWARD = 1;
        public static final int PUBLISHED = 2;
        public static final int UNCORRECTED = 3;
        public static final int UNREVISED = 4;
        public static final int FINISHED = 5;
        public static final int UNPUBLISHED = 6;
        /**
         * NONE has no case in any of the three classwork switches, so it is treated like an
         * unknown code.
         */
        public static final int NONE = 7;
    }
}
