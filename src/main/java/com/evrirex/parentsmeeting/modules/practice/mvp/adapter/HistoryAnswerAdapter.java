/*
 * Lists a student's past answers to a practice item, one row per History entry. Binding shows or
 * hides each part of a row (answer time, answer text, student recording, correction images,
 * teacher voice notes) depending on whether that data is empty. It also formats the answer text
 * according to the type code given at construction. Both kinds of recording resolve their URL
 * through AudioCacheManager and play on the shared AudioPlayerManager. Player callbacks drive
 * either the row's play icon, seek bar and times, or a voice note's animation and duration label.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.manager.AudioCacheManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ImageUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.MediaUtil;
import com.evrirex.xesalib.string.StringUtil;

import java.util.List;

public class HistoryAnswerAdapter extends RecyclerView.Adapter<HistoryAnswerAdapter.HistoryAnswerHolder> {
    private Logger logger=LoggerFactory.getLogger(getClass().getSimpleName());
    private Context mContext;
    /**
     * The list is kept by reference; the caller's later changes appear only once the adapter is
     * notified.
     */
    private List<History> historyList;
    /**
     * This type code is compared as a string in onBindViewHolder and decides how stuAnswer is
     * turned into display text.
     */
    private String mType;

    public HistoryAnswerAdapter(Context context, List<History> historyList,String type) {
        this.mContext = context;
        this.historyList = historyList;
        this.mType=type;
    }

    @Override
    public HistoryAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practive_history_answer, parent, false);
        return new HistoryAnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryAnswerHolder holder, final int position) {
        History history = historyList.get(position);
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // previous item's shown or hidden state.
        if(StringUtil.isEmpty(history.getAnswerTime())){
            holder.tvTime.setVisibility(View.GONE);
        }else{
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        // Text is set in every case, so a recycled row never shows the previous item's time.
        holder.tvTime.setText(history.getAnswerTime());
        if(StringUtil.isEmpty(history.getStuAnswer())){
            holder.tvAnswer.setVisibility(View.GONE);
        }else{
            holder.tvAnswer.setVisibility(View.VISIBLE);
            switch (mType){
                case "1":
                case "2":
                    // For types "1" and "2", the answer is split by ExamUtil.getH5Answer and
                    // rejoined with commas and no spaces. A list of "A" and "C" shows as "A,C",
                    // and an empty list gives empty text.
                    List<String> h5Answer = ExamUtil.getH5Answer(history.getStuAnswer());
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i=0;i<h5Answer.size();i++){
                        stringBuilder.append(h5Answer.get(i));
                        if(i!=h5Answer.size()-1){
                            stringBuilder.append(",");
                        }
                    }
                    holder.tvAnswer.setText(stringBuilder);
                    break;
                case "3":
                case "4":
                case "101":
                case "102":
                case "103":
                case "104":
                case "105":
                case "106":
                    // Every other type, listed here or not, shows stuAnswer unchanged.
                    holder.tvAnswer.setText(history.getStuAnswer());
                    break;
                    default:
                        holder.tvAnswer.setText(history.getStuAnswer());
                        break;
            }

        }
        if (StringUtil.isEmpty(historyList.get(position).getStuAudioUrl())) {
            holder.rlStudentAudio.setVisibility(View.GONE);
        } else {
            holder.rlStudentAudio.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, replacing the holder's previous one. It reads the URL
        // from the list again at click time.
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playStudentAudio(holder, historyList.get(position).getStuAudioUrl());
            }
        });
        // The image column is rebuilt each bind with one full-width ImageView per URL, each given
        // a bottom margin of 20 through ImageUtil.
        if(ListUtil.isEmpty(history.getImgUrl())){
            holder.llImage.setVisibility(View.GONE);
        }else{
            holder.llImage.setVisibility(View.VISIBLE);
            // 复用的holder可能还留着上一条的图片
            holder.llImage.removeAllViews();
            for(String url:history.getImgUrl()){
                ImageView imageView=new ImageView(mContext);
                holder.llImage.addView(imageView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageUtil.loadImage(mContext,imageView,url);
                ImageUtil.setBottomMargin(imageView,20);
            }
        }
        if(ListUtil.isEmpty(history.getAudioUrl())){
            holder.llTeacherAudio.setVisibility(View.GONE);
        }else{
            holder.llTeacherAudio.setVisibility(View.VISIBLE);
            // Cleared first for the same recycling reason as the image column; otherwise voice
            // rows would pile up on every bind.
            holder.llTeacherAudio.removeAllViews();
            for(final String audioUrl : history.getAudioUrl()){
                // One row is inflated per teacher audio URL, and every row of an item shows the
                // same teacher name and avatar.
                View view = View.inflate(mContext, R.layout.item_practice_teacher_voice, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_item_practice_teacher_voice_name);
                final ImageView ivHead = (ImageView) view.findViewById(R.id.civ_item_practice_teacher_voice_head);
                final ImageView ivAnimation = (ImageView) view.findViewById(R.id.iv_item_practice_teacher_voice_animation);
                final TextView tvDuration = (TextView) view.findViewById(R.id.tv_item_practice_teacher_voice_duration);
                final ImageView ivBackground = (ImageView) view.findViewById(R.id.iv_item_pratice_teacher_voice_bacground);
                final ImageView ivRedPoint = (ImageView) view.findViewById(R.id.iv_item_practice_teacher_voice_red_point);
                // Name and avatar are set only when not blank; otherwise the freshly inflated row
                // keeps its layout defaults.
                if(!StringUtils.isSpace(history.getTeacherName())){
                    tvName.setText(history.getTeacherName());
                }
                if (!StringUtils.isSpace(history.getTeacherImgUrl())) {
                    ImageLoader.with(ContextManager.getContext())
                            .load(history.getTeacherImgUrl())
                            .placeHolder(R.drawable.ic_default_head_square)
                            .error(R.drawable.ic_default_head_square)
                            .into(ivHead);
                }
                // An unheard note shows the red dot on an orange bubble, and a heard one shows the
                // normal bubble without the dot.
                if(MediaUtil.getAudioRedPoint(audioUrl)){
                    ivRedPoint.setVisibility(View.VISIBLE);
                    ivBackground.setBackgroundResource(R.drawable.bg_bubble_chat_left_orange);
                }else{
                    ivRedPoint.setVisibility(View.GONE);
                    ivBackground.setBackgroundResource(R.drawable.im_mainlist_dialogue_bg_normal);
                }
                ivBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The note is marked as heard before playback starts, so the dot stays off
                        // on later binds as well.
                        MediaUtil.saveAudioRedPoint(audioUrl);
                        ivRedPoint.setVisibility(View.GONE);
                        ivBackground.setBackgroundResource(R.drawable.im_mainlist_dialogue_bg_normal);
                        playTeacherAudio(ivAnimation,tvDuration,audioUrl);
                    }
                });
                holder.llTeacherAudio.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Looks up the row's child views once per holder. The current time, total time and seek bar
     * views are driven only by the student-audio callbacks.
     */
    class HistoryAnswerHolder extends RecyclerView.ViewHolder {
        TextView tvTime;//时间
        TextView tvAnswer;//答案
        RelativeLayout rlStudentAudio;//学生录音
        ImageView ivPlay;//播放暂停
        TextView tvCurrentTime;//当前时间
        TextView tvTotalTime;//总时长
        SeekBar seekBar;//进度
        LinearLayout llImage;//老师批改照片
        LinearLayout llTeacherAudio;//老师批改音频
        View vDivider;//分割线


        HistoryAnswerHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_practice_history_answer_time);
            tvAnswer = itemView.findViewById(R.id.tv_practice_history_answer_answer);
            rlStudentAudio = itemView.findViewById(R.id.rl_practice_history_answer_student_audio);
            ivPlay = itemView.findViewById(R.id.iv_practice_history_answer_student_audio_play);
            tvCurrentTime = itemView.findViewById(R.id.tv_practice_history_answer_student_audio_current_time);
            tvTotalTime = itemView.findViewById(R.id.tv_practice_history_answer_student_audio_total_time);
            seekBar = itemView.findViewById(R.id.sb_practice_history_answer_student_audio_progress);
            llImage = itemView.findViewById(R.id.ll_practice_history_answer_image);
            llTeacherAudio = itemView.findViewById(R.id.ll_practice_history_answer_audio);
            vDivider = itemView.findViewById(R.id.v_practice_history_answer_divider);
        }
    }

    /**
     * 播放学生录音
     * @param studentAudioUrl
     */
    private void playStudentAudio(final HistoryAnswerHolder holder, String studentAudioUrl) {
        // The player is given the URL that AudioCacheManager maps the remote URL to, not the
        // remote URL itself.
        String audioUrl = AudioCacheManager.getInstance().getAudioUrl(studentAudioUrl);
        AudioPlayerManager.get(mContext).start(audioUrl, new PlayerCallback() {
            @Override
            public void onCompletion(Object id, AudioPlayerManager player) {
                // On completion the bar returns to the start and the icon to play; the
                // current-time text is not reset here.
                holder.seekBar.setProgress(0);
                holder.ivPlay.setImageResource(R.drawable.icon_pratice_play);
            }

            @Override
            public void onPlaying(Object id, AudioPlayerManager player) {
                super.onPlaying(id, player);
                holder.ivPlay.setImageResource(R.drawable.icon_pratice_pause);
            }

            @Override
            public void onPause(Object id, AudioPlayerManager player) {
                super.onPause(id, player);
                holder.ivPlay.setImageResource(R.drawable.icon_pratice_play);
            }

            @Override
            public void onStop(Object id, AudioPlayerManager player) {
                super.onStop(id, player);
                holder.ivPlay.setImageResource(R.drawable.icon_pratice_play);
                holder.tvCurrentTime.setText(ExamUtil.formatTime(0));
                // Stop sets the max to 0, so the bar reads empty until the next onGetMaxDuration
                // sets a new max.
                holder.seekBar.setMax(0);
            }

            @Override
            public void onGetMaxDuration(int d) {
                super.onGetMaxDuration(d);
                // Integer division by 1000 truncates, so 65432 becomes 65. That whole number is
                // both the total-time text and the seek bar max.
                int duration = d / 1000;
                holder.tvTotalTime.setText(ExamUtil.formatTime(duration));
                holder.seekBar.setMax(duration);
            }

            @Override
            public void onProgress(int progress, Object id, AudioPlayerManager player) {
                super.onProgress(progress, id, player);
                // This uses the same division as the max, so 30999 gives progress 30 against a max
                // of 65, keeping bar and text on one scale.
                int currentProgress = progress / 1000;
                holder.tvCurrentTime.setText(ExamUtil.formatTime(currentProgress));
                holder.seekBar.setProgress(currentProgress);
            }
        });
    }
    /**
     * 播放老师语音
     * @param teacherAudioUrl
     */
    private void playTeacherAudio(final  ImageView ivAnimation,final TextView tvDuration, final String teacherAudioUrl) {
        String audioUrl = AudioCacheManager.getInstance().getAudioUrl(teacherAudioUrl);
        AudioPlayerManager.get(mContext).start(audioUrl, new PlayerCallback() {
            @Override
            public void onCompletion(Object id, AudioPlayerManager player) {
                // The instanceof guard is needed because the background is an AnimationDrawable
                // only after onPlaying has swapped it in; before that it is the static icon.
                if (ivAnimation.getBackground() instanceof  AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) ivAnimation.getBackground();
                    drawable.stop();
                }
                // Completion, pause and stop all end the same way, with the animation stopped and
                // the static icon restored.
                ivAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onPlaying(Object id, AudioPlayerManager player) {
                super.onPlaying(id, player);
                // The animation list must be set as the background before getBackground can be
                // cast and started.
                ivAnimation.setBackgroundResource(R.drawable.animlst_homework_papertest_bluecolor_voice_left_anim);
                AnimationDrawable drawable = (AnimationDrawable) ivAnimation.getBackground();
                drawable.start();
            }

            @Override
            public void onPause(Object id, AudioPlayerManager player) {
                super.onPause(id, player);
                if (ivAnimation.getBackground() instanceof  AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) ivAnimation.getBackground();
                    drawable.stop();
                }
                ivAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onStop(Object id, AudioPlayerManager player) {
                super.onStop(id, player);
                if (ivAnimation.getBackground() instanceof  AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) ivAnimation.getBackground();
                    drawable.stop();
                }
                ivAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onGetMaxDuration(int d) {
                super.onGetMaxDuration(d);
                int duration = d / 1000;
                // The duration is shown as the bare truncated number without formatting, so 7800
                // shows as "7".
                tvDuration.setText(duration+"");
            }

            @Override
            public void onProgress(int progress, Object id, AudioPlayerManager player) {
                // Progress is not shown for teacher notes; only the animation and the duration
                // label change.
                super.onProgress(progress, id, player);
            }
        });
    }
}
