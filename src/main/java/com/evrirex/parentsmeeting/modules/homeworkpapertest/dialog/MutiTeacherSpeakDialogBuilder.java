/*
 * Builds a dialog with a teacher's overall review: name, avatar, score message, written comment
 * and a tappable voice row, plus a red point tied to a stored flag. The DialogBuilder hooks
 * inflate the layout, bind the views, fill them from the entity given to setData and attach this
 * class as the click listener. Tapping the voice row saves the flag as true and calls playOrPause
 * on PaperTestObjectVoiceBll; closing dismisses the dialog and releases playback through
 * QuestionAudioBusiness. playStatusEvent and playProgressEvent repaint the voice icon and the
 * duration from player events.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.dialog.DialogBuilder;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectVoiceBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 老师总评的dialog
 */
public class MutiTeacherSpeakDialogBuilder extends DialogBuilder implements View.OnClickListener {

    private CircleImageView teacherHead;
    private TextView tvTeacherName;
    private TextView tvVoiceContent;
    private RelativeLayout rlTeacherVocie;
    private ImageView ivVoice;
    private TextView tvDuration;
    private TextView tvScore;
    private PaperTestObjectVoiceBll mVoiceBll;
    private View vRedPoint;
    private ImageView ivClose;
    /**
     * Set through setData and read by initData and onClick. It must be supplied before initData
     * runs, because initData dereferences it without a null check.
     */
    private HomeWorkPaperTestEntity homeworkEntity;

    @Override
    public void buildContentView() {
        dialog.setMyContentView(R.layout.dialog_teacher_speak_muti_homework);
    }

    @Override
    public void initView() {
        ivClose = (ImageView) dialog.findViewById(R.id.iv_close_teacher_speak_muti_homework);
        tvTeacherName = (TextView) dialog.findViewById(R.id.tv_teacher_name_muti_homework);
        teacherHead = (CircleImageView) dialog.findViewById(R.id.iv_teacher_head_muti_homework);
        rlTeacherVocie = (RelativeLayout) dialog.findViewById(R.id.rl_teacher_voice_muti_homework);
        tvDuration = (TextView) dialog.findViewById(R.id.tv_voice_duration_muti_homework);
        vRedPoint = dialog.findViewById(R.id.v_redpoint_muti_homework);
        tvVoiceContent = (TextView) dialog.findViewById(R.id.tv_speak_content_muti_homework);
        ivVoice = (ImageView) dialog.findViewById(R.id.iv_teacher_speak_muti_homework);
        tvScore = (TextView) dialog.findViewById(R.id.tv_score_muti_homework);
    }

    @Override
    public void initData() {
        // Creates a new voice helper, with 0 as its second argument, on each initData call;
        // onClick plays through this instance.
        mVoiceBll = new PaperTestObjectVoiceBll(context,0);
        tvTeacherName.setText(String.format("%s老师总评",homeworkEntity.getTeacherName()));
        ImageLoader.with(context).load(homeworkEntity.getTeacherImgUrl()).placeHolder(R.drawable
                .ic_default_head_square).error(R.drawable
                .ic_default_head_square).into(teacherHead);
        tvScore.setText(homeworkEntity.score_msg);
        tvVoiceContent.setText(homeworkEntity.getCorrectComment());
        // A true stored flag for this homework ID hides the point; false or absent shows it.
        vRedPoint.setVisibility(PaperTestObjectiveBll.getInstance(context).getIsShowRedPoint(homeworkEntity.getHomeworkID()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
        rlTeacherVocie.setOnClickListener(this);
    }

    public MutiTeacherSpeakDialogBuilder setData(HomeWorkPaperTestEntity homeworkLabelEntity){
        this.homeworkEntity = homeworkLabelEntity;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_teacher_speak_muti_homework) {
            dialog.dismiss();
            // Uses the application-wide context from ContextManager, not the dialog's own context.
            QuestionAudioBusiness.getInstance(ContextManager.getContext()).releasePlayVoice();
        } else if (id == R.id.rl_teacher_voice_muti_homework) {
            // Hides the point and saves the flag as true, so a later initData for this homework
            // keeps the point hidden. playTotalVoice saves the same flag again before playing.
            vRedPoint.setVisibility(View.INVISIBLE);
            PaperTestObjectiveBll.getInstance(context).saveIsShowRedPoint(homeworkEntity.getHomeworkID(), true);
            playTotalVoice();
        }
    }

    /**
     * 播放音频
     */
    private void playTotalVoice() {
        PaperTestObjectiveBll.getInstance(context).saveIsShowRedPoint(homeworkEntity.getHomeworkID(), true);
        // Runs on every tap of the voice row, passing the entity's audio URL and 0 to playOrPause.
        mVoiceBll.playOrPause(homeworkEntity.getAudioUrl(), 0);
    }

    /**
     * Playing loads and starts the animation list, so the cast needs that resource to be an
     * AnimationDrawable. A stopped state restores the static image.
     */
    public void playStatusEvent(QuestionEvent.OnVoicePlayStatusEvent event) {
        if (event.isPlaying) {
            if (ivVoice != null) {
                ivVoice.setBackgroundResource(R.drawable.animlst_homework_papertest_voice_left_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                animationDrawable.start();
            }
        } else {
            if (ivVoice != null) {
                ivVoice.setBackgroundResource(R.drawable.bg_myanswer_voice_image);
            }
        }
    }

    public void playProgressEvent(QuestionEvent.OnVoicePlayingCurrentProgressEvent event) {
        // Integer division by 1000 truncates, so 12800 shows as 12''. tvDuration is bound in
        // initView, so this must not run earlier.
        long s = event.getDuration() / 1000;
        tvDuration.setText(String.format("%s''", s));
    }
}
