/*
 * Shows a ListView of a teacher's voice messages from one History record, with one row per audio
 * URL. Each row shows the teacher's name and avatar, a duration and an unheard marker. The marker
 * state is read and saved through MediaUtil, keyed by URL. Tapping a bubble clears the marker and
 * starts playback through AudioPlayerManager on the path AudioCacheManager maps the URL to. The
 * player callbacks then drive the row's voice animation and duration text. The name and avatar URL
 * are read from History once in the constructor, and the audio list is kept by reference.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.manager.AudioCacheManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.MediaUtil;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class TeacherVoiceAdapter extends BaseAdapter {

    private Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    private Context mContext;
    private List<String> audioUrlList;
    private String teacherName;
    private String teacherImgUrl;
    /**
     * History and its audio list must be non-null, since getCount calls size on the list.
     */
    public TeacherVoiceAdapter(Context context , History history){
        this.mContext = context;
        audioUrlList = history.getAudioUrl();
        teacherName = history.getTeacherName();
        teacherImgUrl = history.getTeacherImgUrl();

    }
    @Override
    public int getCount() {
        return audioUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads audioUrlList by position and does not call getItem or getItemId, so these
        // fixed values do not affect the rows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder ;
        View view;
        // A new row is inflated and its views are cached in a Holder tag, while a recycled row
        // reuses its Holder. Every view state below is therefore set on each call to replace the
        // previous row's state.
        if(convertView == null) {
            holder = new Holder();
            view = View.inflate(mContext, R.layout.item_practice_teacher_voice, null);
            holder.circleImageView = (CircleImageView) view.findViewById(R.id.civ_item_practice_teacher_voice_head);
            holder.ivVoiceCornerBg = (ImageView) view.findViewById(R.id.iv_item_pratice_teacher_voice_bacground);
            holder.ivVoiceAnimation = (ImageView) view.findViewById(R.id.iv_item_practice_teacher_voice_animation);
            holder.tvDuration = (TextView) view.findViewById(R.id.tv_item_practice_teacher_voice_duration);
            holder.ivRedPoint = (ImageView) view.findViewById(R.id.iv_item_practice_teacher_voice_red_point);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_practice_teacher_voice_name);
            view.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        // Name and avatar are the same for every row, so skipping them when blank leaves a
        // recycled row as the layout or an earlier bind left it.
        if(!StringUtils.isSpace(teacherName)){
            holder.tvName.setText(teacherName);
        }
        // The square default head is shown while loading and again if the load fails.
        if(!StringUtils.isSpace(teacherImgUrl)){
            ImageLoader.with(ContextManager.getContext()).load(teacherImgUrl).placeHolder(R.drawable.ic_default_head_square).
                    error(R.drawable.ic_default_head_square).into(holder.circleImageView);
        }
        // The marker is keyed by the audio URL, so two rows with the same URL share one marker
        // state.
        boolean showRedPoint = MediaUtil.getAudioRedPoint(audioUrlList.get(position));
        // Both branches set visibility and background together, so a recycled row never keeps a
        // stale marker or bubble.
        if(showRedPoint) {
            holder.ivRedPoint.setVisibility(View.VISIBLE);
            holder.ivVoiceCornerBg.setBackgroundResource(R.drawable.bg_bubble_chat_left_orange);
        }
        else {
            holder.ivRedPoint.setVisibility(View.GONE);
            holder.ivVoiceCornerBg.setBackgroundResource(R.drawable.im_mainlist_dialogue_bg_normal);
        }

        // A fresh listener is attached on each bind, capturing this call's position and holder, so
        // a recycled row plays its current URL.
        holder.ivVoiceCornerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The marker is saved before playback starts, and the row's views are updated
                // directly rather than through notifyDataSetChanged.
                MediaUtil.saveAudioRedPoint(audioUrlList.get(position));
                holder.ivRedPoint.setVisibility(View.GONE);
                holder.ivVoiceCornerBg.setBackgroundResource(R.drawable.im_mainlist_dialogue_bg_normal);
                playTeacherAudio(holder , audioUrlList.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    private void playTeacherAudio(final Holder holder , String url){
        // Reports a custom analytics event, labelled by a string resource, each time playback
        // starts.
        UmsAgentManager.umsAgentCustomerBusiness(mContext , mContext.getResources().getString(R.string.homeworkpapertest_11055008));
        final String audioPath = AudioCacheManager.getInstance().getAudioUrl(url);
        // The callbacks update the captured holder's views directly, so they are tied to that
        // holder rather than to a list position.
        AudioPlayerManager.get(mContext).start(audioPath, new PlayerCallback() {

            @Override
            public void onCompletion(Object playerId, AudioPlayerManager audioPlayerManager) {
                // The instanceof check stops the animation only when the background is still the
                // animation list, and then the static voice icon is restored.
                if (holder.ivVoiceAnimation.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) holder.ivVoiceAnimation.getBackground()).stop();
                }
                holder.ivVoiceAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onPlaying(Object playerId, AudioPlayerManager audioPlayerManager) {
                super.onPlaying(playerId, audioPlayerManager);
                // Setting the animation list as background gives a new AnimationDrawable, which
                // starts only when start is called on it.
                holder.ivVoiceAnimation.setBackgroundResource(R.drawable.animlst_homework_papertest_bluecolor_voice_left_anim);
                ((AnimationDrawable)holder.ivVoiceAnimation.getBackground()).start();
            }

            @Override
            public void onPause(Object playerId, AudioPlayerManager audioPlayerManager) {
                // Pause resets the icon the same way completion does.
                super.onPause(playerId, audioPlayerManager);
                if (holder.ivVoiceAnimation.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) holder.ivVoiceAnimation.getBackground()).stop();
                }
                holder.ivVoiceAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onStop(Object playerId, AudioPlayerManager audioPlayerManager) {
                // Stop resets the icon the same way completion and pause do.
                super.onStop(playerId, audioPlayerManager);
                if (holder.ivVoiceAnimation.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) holder.ivVoiceAnimation.getBackground()).stop();
                }
                holder.ivVoiceAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
            }

            @Override
            public void onGetMaxDuration(int duration) {
                // Integer division truncates, so 5800 ms shows 5 and anything under 1000 ms shows
                // 0.
                super.onGetMaxDuration(duration);
                // duration is in milliseconds, shown in whole seconds
                holder.tvDuration.setText(""+duration/1000);
            }

            @Override
            public void onProgress(int currentPosition, Object playerId, AudioPlayerManager audioPlayerManager) {
                // Progress goes only to the base callback, so the row shows no running position.
                super.onProgress(currentPosition, playerId, audioPlayerManager);
            }
        });
    }

    /**
     * Caches a row's views in the row's tag, so getView reaches them on reuse without calling
     * findViewById again.
     */
    class Holder{
        private CircleImageView circleImageView;
        private TextView tvDuration, tvName;
        private ImageView ivVoiceCornerBg, ivVoiceAnimation, ivRedPoint;
    }
}
