/*
 * Builds the teacher's overall-comment dialog: a name heading, an avatar loaded from imgUrl, the
 * comment text and an optional voice row. setData stores the four values that initData later
 * reads, so it must be called before initData runs. Clicks go to onClick, which closes the dialog
 * and releases shared audio playback, or logs an event and plays the voice clip.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.dialog.DialogBuilder;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.MediaUtil;
import com.evrirex.ui.widget.CircleImageView;

public class DialogTeacherSpeak extends DialogBuilder implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvTeacherName;
    private CircleImageView teacherHead;
    private RelativeLayout rlTeacherVocie;
    private TextView tvDuration;
    private TextView tvVoiceContent;
    private ImageView ivVoice;
    private String title;
    private String content;
    private String audioUrl;
    private String imgUrl;

    @Override
    public void buildContentView() {
        dialog.setMyContentView(R.layout.dialog_teacher_speak_homework_kq);

    }

    @Override
    public void initView() {
        ivClose = (ImageView) dialog.findViewById(R.id.iv_close_teacher_speak_muti_homework);
        tvTeacherName = (TextView) dialog.findViewById(R.id.tv_teacher_name_muti_homework);
        teacherHead = (CircleImageView) dialog.findViewById(R.id.iv_teacher_head_muti_homework);
        rlTeacherVocie = (RelativeLayout) dialog.findViewById(R.id.rl_teacher_voice_muti_homework);
        tvDuration = (TextView) dialog.findViewById(R.id.tv_voice_duration_muti_homework);
        tvVoiceContent = (TextView) dialog.findViewById(R.id.tv_speak_content_muti_homework);
        ivVoice = (ImageView) dialog.findViewById(R.id.iv_teacher_speak_muti_homework);

    }

    @Override
    public void initData() {
        // The name is formatted into the heading template with "%s", so an empty name still leaves
        // the suffix text.
        tvTeacherName.setText(String.format("%s总评", title));
        // The default square head image is used both while the avatar loads and when loading
        // fails.
        ImageLoader.with(context).load(imgUrl).placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square).into(teacherHead);

        tvVoiceContent.setText(content);
        // With no audio URL the whole voice row is hidden, so its click listener can never fire.
        if (TextUtils.isEmpty(audioUrl)) {
            rlTeacherVocie.setVisibility(View.GONE);
        } else {
            // Shows the clip length from MediaUtil.getAudioDuration followed by two apostrophes,
            // for example 12 becomes "12''".
            tvDuration.setText(MediaUtil.getAudioDuration(audioUrl) + "''");

        }
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
        rlTeacherVocie.setOnClickListener(this);
    }

    public DialogTeacherSpeak setData(String name, String content, String audioUrl, String imgUrl) {
        this.title = name;
        this.content = content;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_teacher_speak_muti_homework) {
            dialog.dismiss();
            // Releases voice playback on the shared QuestionAudioBusiness instance, so a clip
            // started from this dialog stops when it closes.
            QuestionAudioBusiness.getInstance(ContextManager.getContext()).releasePlayVoice();
        } else if (id == R.id.rl_teacher_voice_muti_homework) {

            UmsAgentManager.umsAgentCustomerBusiness(context,context.getString(R.string.homeworkpapertest_11055004));
            playTotalVoice();
        }
        // Reports every click to the analytics auto-tracker, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    private void playTotalVoice() {
        // Passes the icon and duration views so MediaUtil can update them during playback of
        // audioUrl.
        MediaUtil.playAudio(ivVoice, tvDuration, audioUrl);
    }
}
