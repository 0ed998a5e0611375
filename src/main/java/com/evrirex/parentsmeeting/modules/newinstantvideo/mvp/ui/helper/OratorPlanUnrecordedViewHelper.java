/*
 * Drives the "plan not yet recorded" section of an OratorPlanPage. onCreate looks up views in the
 * page's Activity and wires clicks. setData then fills the title, task text, image, solving ideas
 * and an audio player from an OrationPlanEntity, while show and hide toggle the root. The record
 * button hands off to the page's recordVideo, and the task image opens a full-screen photo viewer.
 * The audio is paused in onPause and paused and released in onDestroy; tracking events send
 * whatever oratorParams holds at click time, which is null until setBuryParams runs.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.JuniorAudioPlayerManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.view.NewInstantVideoPlayAndProgressView;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;

/**
 * 计划未录制页
 *
 */

public class OratorPlanUnrecordedViewHelper extends OratorBaseViewHelper<OratorPlanPage> {

    private View viewRoot;
    private TextView tvPageTitle;
    private TextView tvTaskTitle;
    private TextView tvTaskDesc;
    private ImageView ivTaskImage;
    private ViewGroup vgRecordAction;
    private NewInstantVideoPlayAndProgressView playView;
    private TextView tvIdeas;
    /**
     * Only read inside click callbacks, so it can be set after onCreate.
     */
    private OratorParams oratorParams;

    @Override
    public void onCreate(OratorPlanPage oratorBasePage) {
        // Order matters: findViewById resolves through mPage, and bindListener needs the views
        // that bindView assigns.
        super.onCreate(oratorBasePage);
        bindView();
        bindListener();
    }

    /**
     * Created on the first setData with non-empty audio and reused by later calls.
     */
    private ExoPlayer mPlayer;
    private String audio;
    /**
     * Last non-null entity, kept so the image click can reread the task URL.
     */
    private OrationPlanEntity data;
    public void setData(OrationPlanEntity data) {
        // A null entity leaves the previously shown content unchanged.
        if (data == null) {
            return;
        }
        this.data = data;
        tvPageTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // Joined with a space, e.g. "Unit 1" and "Read" give "Unit 1 Read"; if both are empty the
        // result is " ", which is not empty, so the title view stays visible.
        String taskTitle = (TextUtils.isEmpty(data.getPlanSortName()) ? "" : data.getPlanSortName()) + " " +
                (TextUtils.isEmpty(data.getPlanName()) ? "" : data.getPlanName());
        // getTaskInfo() is dereferenced here without a check, so the entity must carry task info.
        String taskDesc = TextUtils.isEmpty(data.getTaskInfo().getDescription()) ? "" : data.getTaskInfo().getDescription();
        tvTaskTitle.setText(taskTitle);
        tvTaskDesc.setText(taskDesc);
        tvTaskTitle.setVisibility(TextUtils.isEmpty(taskTitle) ? View.GONE : View.VISIBLE);
        tvTaskDesc.setVisibility(TextUtils.isEmpty(taskDesc) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(data.getTaskInfo().getTask_url())) {
            ivTaskImage.setVisibility(View.GONE);
        } else {
            ImageLoader.with(mPage.getContext()).load(data.getTaskInfo().getTask_url()).into(ivTaskImage);
            ivTaskImage.setVisibility(View.VISIBLE);
        }
        //解题思路
        String ideas_title = "解题思路:\n";
        String ideas = data.getTaskInfo().getIdeas();
        tvIdeas.setVisibility(TextUtils.isEmpty(ideas) ? View.GONE : View.VISIBLE);
        String orator_ideas_title = ideas_title + ideas;
        SpannableString spannableString = new SpannableString(orator_ideas_title);
        // Bolds indices 0 to 4, the four heading characters before the colon, leaving the colon
        // and ideas text regular; the text is set even when the view is hidden.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvIdeas.setText(spannableString);
        audio = data.getTaskInfo().getAudio();
        if (TextUtils.isEmpty(audio)) {
            playView.setVisibility(View.GONE);
        } else {
            // On later calls the existing player is passed to the view with the new audio string.
            if (mPlayer == null) {
                //若Player还没创建,起播Player
                mPlayer = JuniorAudioPlayerManager.getInstance().startWithSpeed(mPage.getContext(), audio, 1, 1, 0);
            }
            playView.setPlayer(mPlayer, audio);
        }

    }

    public void hide() {
        // INVISIBLE keeps the section's layout space, unlike GONE.
        viewRoot.setVisibility(View.INVISIBLE);
    }

    public void show() {
        viewRoot.setVisibility(View.VISIBLE);
    }

    private void bindListener() {

        vgRecordAction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 03_124_001 立即录制按钮点击
                OratorBuryUtil.clickBuryNew("click_03_124_001", oratorParams);
                // The two debug events bracket recordVideo so its start and end can be matched in
                // logs.
                UmsAgentManager.umsAgentDebug(mPage.getContext(), "yjjRecordNowStart", "");
                mPage.recordVideo();
                UmsAgentManager.umsAgentDebug(mPage.getContext(), "yjjRecordNowEnd", "");
            }
        });
        //点击空白
        viewRoot.setOnClickListener(new View.OnClickListener() {
            // An empty listener still makes the root clickable, so taps on blank areas are
            // consumed and do not reach views beneath.
            @Override
            public void onClick(View view) {
            }
        });
        ivTaskImage.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Rechecked because the image can be tapped before setData has supplied data.
                if (data != null && data.getTaskInfo() != null && !TextUtils.isEmpty(data.getTaskInfo().getTask_url())) {
                    PhotoDetailActivity.openPhotoDetailActivity(mPage.getContext(), data.getTaskInfo().getTask_url(), Color.BLACK);
                }
            }
        });
    }

    private void bindView() {
        viewRoot = findViewById(R.id.orator_layout_plan_unrecorded_root);
        tvPageTitle = findViewById(R.id.orator_layout_plan_unrecorded_title_tv);
        tvTaskTitle = findViewById(R.id.orator_layout_plan_task_title);
        tvTaskDesc = findViewById(R.id.orator_layout_plan_task_desc);
        ivTaskImage = findViewById(R.id.orator_layout_plan_task_image);
        vgRecordAction = findViewById(R.id.orator_layout_plan_unrecorded_record_ll);
        playView = findViewById(R.id.orator_layout_plan_task_audio);
        tvIdeas = findViewById(R.id.orator_layout_plan_task_ideas);
        playView.setOnClickPlayBt(new NewInstantVideoPlayAndProgressView.OnClickPlayListener() {
            @Override
            public void onClick() {
                // The event is sent only when isPalying reports true at callback time.
                if(playView.isPalying()){
                    // 03_124_003 播放按钮点击
                    OratorBuryUtil.clickBuryNew("click_03_124_003", oratorParams);
                }
            }
        });


    }

    private <V extends View> V findViewById(int id) {
        // Unchecked cast: the page's context must be an Activity, or this throws
        // ClassCastException.
        return (V) ((Activity) mPage.getContext()).findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 退到后台，如果音频在播放着，暂停播放
        if (playView!= null) {
            // Pauses playback when the page leaves the foreground.
            playView.pauseVoice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playView!= null) {
            // Paused before release so playback stops before the player is freed.
            playView.pauseVoice();
            playView.relasePlayer();
        }
    }

    public void setBuryParams(OratorParams params) {
        oratorParams = params;
    }
}
