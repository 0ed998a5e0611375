/*
 * Shows a popup with a teacher's written comment, name, avatar and a voice-comment row, filled
 * from a HomeWorkPaperTestEntity. initDialogLayout binds the views, initInfo fills them and wires
 * the clicks, and the two event methods repaint the voice icon and the duration text while audio
 * plays. Playback itself is left to the two listeners: a tap on the voice row calls
 * OnDialogClickLinster, and the close button calls OnStopVoiceLinster after dismissing.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 教师话语弹屏
 *
 */
public class HomeWorkTeacherWordAlertDialog extends BaseAlertDialog {

    public HomeWorkTeacherWordAlertDialog(Context context, boolean animate) {
        super(context, null, animate);
    }

    @Override
    protected View initDialogLayout(int maxWidth) {
        // Inflates with no parent. Every view field below is assigned here, so initInfo and the
        // event methods depend on this having run first.
        View view = mInflater.inflate(R.layout.dialog_homework_teacherword_alert, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_homework_teacherword_close);
        tvTeacherName = (TextView) view.findViewById(R.id.tv_dialog_homework_teacherword_teacher);
        circleImageView = (CircleImageView) view.findViewById(R.id.civ_dialog_homework_teacherword_teacher_img);
        rlTeacherVocieLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog_homework_teacherword_teacher_voice);
        tvDuration = (TextView) view.findViewById(R.id.tv_dialog_homework_teacherword_teacher_voice_duration);
        vRedPoint = view.findViewById(R.id.v_red_point_homework);
        tvTeacherCommentTitle = (TextView) view.findViewById(R.id.tv_dialog_homework_teacherword_comment);
        ivVoice = (ImageView) view.findViewById(R.id.iv_dialog_homework_teacherword_teacher_voice);
        return view;
    }

    private CircleImageView circleImageView;
    private TextView tvTeacherName;
    private RelativeLayout rlTeacherVocieLayout;
    private ImageView ivClose;
    private TextView tvTeacherCommentTitle;
    private View vRedPoint;
    private TextView tvDuration;
    private ImageView ivVoice;

    /**
     * Fills the views from the entity and installs both click handlers. It returns this so a
     * caller can chain straight into showDialog.
     */
    public HomeWorkTeacherWordAlertDialog initInfo(HomeWorkPaperTestEntity homeworkEntity) {
        //1.设置教师评语
        tvTeacherCommentTitle.setMovementMethod(ScrollingMovementMethod.getInstance()); //设置滚动
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before stopping audio. With no stop listener set, closing only hides
                // the dialog and does nothing about playback.
                cancelDialog();
                if (OnStopVoice != null) {
                    OnStopVoice.stopVoice();
                }
            }
        });
        tvTeacherCommentTitle.setText(homeworkEntity.getCorrectComment());
        //2.设置老师名字
        tvTeacherName.setText(homeworkEntity.getTeacherName());
        //3.设置红点
        vRedPoint.setVisibility(PaperTestObjectiveBll.getInstance(mContext).getIsShowRedPoint(homeworkEntity.getHomeworkID()) ? View.INVISIBLE : View.VISIBLE);
        //4.设置老师头像
        ImageLoader.with(mContext).load(homeworkEntity.getTeacherImgUrl()).placeHolder(R.drawable
                .ic_default_head_square).error(R.drawable
                .ic_default_head_square).into(circleImageView);
        rlTeacherVocieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a click listener the tap does nothing, not even hiding the red point.
                // Hiding it here also leaves the stored flag read above unchanged.
                if (onDialogClick != null) {
                    onDialogClick.onclick();
                    vRedPoint.setVisibility(View.INVISIBLE);
                }
            }
        });
        return this;
    }

    private  OnDialogClickLinster onDialogClick;
    public void setOnDialogClick(OnDialogClickLinster listener){
        this.onDialogClick = listener;
    }
    public interface OnDialogClickLinster {
        void onclick();
    }

    @Override
    public void showDialog(boolean isShowBackground, boolean onTouchPop) {
        super.showDialog(isShowBackground, onTouchPop);
    }

    private OnStopVoiceLinster OnStopVoice;

    public void setOnStopVoice(OnStopVoiceLinster linster){
        this.OnStopVoice = linster;
    }
    public interface OnStopVoiceLinster {
        void stopVoice();
    }

    /**
     * Swaps ivVoice's background. While playing it loads an animation-list drawable and starts it;
     * otherwise it sets a static image, which replaces the animated one.
     */
    public void onVoicePlayStatusEvent(QuestionEvent.OnVoicePlayStatusEvent event) {
        if (event.isPlaying) {
            if (ivVoice != null) {
                ivVoice.setBackgroundResource(R.drawable.animlst_homework_papertest_voice_left_anim);
                // The cast relies on the resource inflating to an AnimationDrawable; any other
                // drawable type would throw ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                animationDrawable.start();
            }
        } else {
            if (ivVoice != null) {
                ivVoice.setBackgroundResource(R.drawable.bg_myanswer_voice_image);
            }
        }
    }

    public void onVoicePlayingCurrentProgressEvent(QuestionEvent.OnVoicePlayingCurrentProgressEvent
                                                      event) {
        // Integer division truncates, so 4500 becomes 4 and displays as 4''. Unlike ivVoice,
        // tvDuration is not null-checked, so this must not run before initDialogLayout.
        long s = event.getDuration() / 1000;
        tvDuration.setText(String.format("%s''", s));
    }
}
