/*
 * Shows a small dialog listing the resource_list of one SourceListX and passes unionid to its
 * adapter. The constructor calls init, so creating an instance immediately shows the dialog and
 * records a switch-video click. A tapped row goes to TeacherVideoListInterface.chooseTeacherVideo,
 * then the dialog closes. Every close made through destroyDialog also calls the interface's close.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.adapter.StudyContentCTDialogAdapter;
import com.garrora.publish.course.anthology.TeacherVideoListInterface;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.track.VideoTrackUtil;

public class VideoAnthologyCTDialog {



    private BaseDialog dialog;
    private StudyContentResourceListBean.SourceListX sourceListX;
    private Context context;
    private StudyContentCTDialogAdapter contentCTDialogAdapter;
    private TeacherVideoListInterface mTeacherVideoListInterface;
    private String unionid;

    public VideoAnthologyCTDialog(StudyContentResourceListBean.SourceListX sourceListX,String unionid,Context context, TeacherVideoListInterface teacherVideoListInterface) {
        this.sourceListX = sourceListX;
        this.context = context;
        mTeacherVideoListInterface = teacherVideoListInterface;
        this.unionid = unionid;
        init();
    }

    /**
     * Runs from the constructor; calling it again would build and show a second dialog and log
     * another click.
     */
    public void init(){
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        final View view = View.inflate(context, com.garrora.publish.course.R.layout.activity_study_video_choose_teacher_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(com.garrora.publish.course.R.id.dialog_rcy);
        contentCTDialogAdapter = new StudyContentCTDialogAdapter(context);
        recyclerView.setAdapter(contentCTDialogAdapter);
        contentCTDialogAdapter.setList(sourceListX.resource_list);
        contentCTDialogAdapter.setPlayingUnionId(unionid);
        ImageView closeIcon = view.findViewById(com.garrora.publish.course.R.id.closeIcon);
        // Outside touches do not dismiss it. Closing goes through destroyDialog, which keeps the
        // close() callback in step.
        dialog.setCanceledOnTouchOutside(false);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroyDialog();
            }
        });

        // The whole SourceListX is passed with the tapped index, so the receiver resolves the
        // resource itself.
        contentCTDialogAdapter.setOnItemClickListener((view1, i) -> {
            if (null!=mTeacherVideoListInterface){
                //切换教师
                mTeacherVideoListInterface.chooseTeacherVideo(sourceListX,i);
            }
            destroyDialog();

        });

        //上报切换视频点击
        VideoTrackUtil.hmkClickVideoSwtichOver();

    }



    /**
     * After an item pick, close() follows chooseTeacherVideo; a close-icon tap triggers only
     * close(). Both steps skip safely when their target is null.
     */
    public void destroyDialog() {
        if (dialog != null){
            dialog.dismiss();
        }
        if (null!=mTeacherVideoListInterface){
            mTeacherVideoListInterface.close();
        }

    }
}
