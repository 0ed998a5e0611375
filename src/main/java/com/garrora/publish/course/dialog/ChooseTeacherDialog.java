/*
 * Shows a centered dialog that lists the resources of one study-content source and opens the video
 * screen for whichever entry is tapped. init builds and shows the dialog, fills the adapter
 * straight from the source's resource_list, and wires the close icon and item taps. A tap fills
 * the tapped entry with the source's column IDs and content IDs before handing it to
 * VideoPlayEnterUtil, then closes the dialog.
 */
package com.garrora.publish.course.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.adapter.StudyContentDialogAdapter;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.framework.utils.ScreenUtil;

public class ChooseTeacherDialog {

    private Context context;
    private StudyContentResourceListBean.SourceListX sourceListX;

    public ChooseTeacherDialog(StudyContentResourceListBean.SourceListX sourceListX, Context context) {
        this.sourceListX = sourceListX;
        this.context = context;
    }

    /**
     * Stays null until init runs, so calling destroyDialog earlier does nothing.
     */
    private BaseDialog dialog;

    public void init() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View mView = View.inflate(context, com.garrora.publish.course.R.layout.activity_study_content_choose_dialog, null);
        dialog.setContentView(mView);
        // The width is 350 dp converted to pixels, and the height wraps the content. setLayout is
        // called after setContentView so the window already exists.
        dialog.getWindow().setLayout(ScreenUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RecyclerView dialog_rcy = mView.findViewById(com.garrora.publish.course.R.id.dialog_rcy);

        StudyContentDialogAdapter studyContentDialogAdapter = new StudyContentDialogAdapter(context);
        dialog_rcy.setAdapter(studyContentDialogAdapter);
        // The adapter shows this same list, so the position given to the click callback indexes
        // directly into resource_list.
        studyContentDialogAdapter.setList(sourceListX.resource_list);

        ImageView close_icon = mView.findViewById(com.garrora.publish.course.R.id.closeIcon);
        close_icon.setOnClickListener(v -> destroyDialog());

        studyContentDialogAdapter.setOnItemClickListener((v, position) -> {
            //点击老师回调
            StudyContentJumpBean studyContentJumpBean = sourceListX.resource_list.get(position);

            // This must run before content_id is overwritten with unionid two lines down;
            // otherwise the fallback would copy unionid instead of the original content_id.
            if (studyContentJumpBean.getSource_number_id() == null)
                studyContentJumpBean.source_number_id = sourceListX.resource_list.get(position).content_id;

            studyContentJumpBean.content_id = sourceListX.resource_list.get(position).unionid;
            studyContentJumpBean.min_column_id = String.valueOf(sourceListX.min_column_id);
            studyContentJumpBean.min_column_unionid = String.valueOf(sourceListX.min_column_unionid);
            studyContentJumpBean.column_id = String.valueOf(sourceListX.big_column_id);
            // Stores the teacher's unionid under the source's resource_id only when the entry has
            // a first-play file ID.
            if (!TextUtils.isEmpty(studyContentJumpBean.getFirstPlayFid())){
                BookShareDataManager.getInstance()
                        .put(String.valueOf(sourceListX.resource_id),
                                studyContentJumpBean.teacher_unionid,
                                2);
            }
            // The context passed to the constructor must be an Activity, or this cast fails when
            // an entry is tapped.
            VideoPlayEnterUtil.getInstance.enterVideoActivity(studyContentJumpBean, (Activity) context, false);
            destroyDialog();
        });
    }

    public void destroyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
