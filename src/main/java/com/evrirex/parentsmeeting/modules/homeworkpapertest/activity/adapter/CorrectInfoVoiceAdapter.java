/*
 * Lists a teacher's voice comments in a ListView, each row showing the teacher avatar, a voice
 * bubble, a duration and a red dot. The adapter delegates red-dot state and playback to
 * CorrectVoiceTopicPager, keyed by each item's correctInfoId. Tapping a bubble logs an analytics
 * event, hides and records the dot, starts playback into that row's animation and duration views,
 * and remembers the row as playing. mPlayingPosition starts at -1, so rebinding resets every row
 * except the last one tapped.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.CorrectVoiceTopicPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectTeacherVoiceEntity;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class CorrectInfoVoiceAdapter extends BaseAdapter {
    private Context mContext;
    private int mPlayingPosition;
    private List<CorrectTeacherVoiceEntity> mVoiceList;
    private CorrectVoiceTopicPager mCorrectVoiceTopicPager;
    private String mTeacherImageUrl;

    public CorrectInfoVoiceAdapter(Context context, String teacherImageUrl, List<CorrectTeacherVoiceEntity> voiceList, CorrectVoiceTopicPager correctVoiceTopicPager) {
        this.mContext = context;
        mTeacherImageUrl = teacherImageUrl;
        mVoiceList = voiceList;
        mCorrectVoiceTopicPager = correctVoiceTopicPager;
        mPlayingPosition = -1;
    }

    @Override
    public int getCount() {
        return mVoiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        // Holder pattern: views are looked up once per inflated row and reused through the tag
        // when the ListView recycles the row.
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_correctinfo_voice_history, null);
            viewHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.civ_activity_correct_voice_teacher);
            viewHolder.ivVoiceCornerBg = (ImageView) convertView.findViewById(R.id.iv_item_correctinfo_voice_history_voice_bg);
            viewHolder.ivVoiceAnimation = (ImageView) convertView.findViewById(R.id.iv_item_correctinfo_voice_history_voice_animation);
            viewHolder.tvDuration = (TextView) convertView.findViewById(R.id.tv_item_correctinfo_voice_history_duration);
            viewHolder.ivRedPoint = (ImageView) convertView.findViewById(R.id.iv_item_correctinfo_voice_history_red_point);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        // 加载圆形教师图像
        if (!XesStringUtils.isSpace(mTeacherImageUrl)) {
            // The avatar loads only when XesStringUtils.isSpace rejects the URL; the default head
            // image is both placeholder and error image.
            ImageLoader.with(ContextManager.getContext()).load(mTeacherImageUrl).placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square).into(viewHolder.circleImageView);
        }
        //初始化播放时长
        if (mPlayingPosition != position) {
            viewHolder.tvDuration.setText("");
            viewHolder.ivVoiceAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
        }
        // Red-dot visibility is asked of the pager on every bind, so a recycled row never carries
        // over another item's dot.
        mCorrectVoiceTopicPager.getShowRedPoint(viewHolder.ivRedPoint, mVoiceList.get(position).getCorrectInfoId());

        // The listener is replaced on every bind, so position and holder always match the row as
        // currently bound.
        final Holder holder = viewHolder;
        viewHolder.ivVoiceCornerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string
                                .homeworkpapertest_1107013),
                        new Object[0]);
                holder.ivVoiceAnimation.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
                holder.ivRedPoint.setVisibility(View.GONE);
                // 记录已点击保存点击
                mCorrectVoiceTopicPager.clickSaveCancelRedPoint(mVoiceList.get(position).getCorrectInfoId());
                // 开始播放语音
                mCorrectVoiceTopicPager.playTeacherVoice(mVoiceList.get(position).getTeacherVoiceUrl(),
                        holder.ivVoiceAnimation, holder.tvDuration);
                // Only the stored position changes; the other rows keep showing their state until
                // they are next bound.
                mPlayingPosition = position;
            }
        });
        return convertView;
    }

    class Holder {
        private CircleImageView circleImageView;
        private ImageView ivVoiceCornerBg;
        private ImageView ivVoiceAnimation;
        private TextView tvDuration;
        private ImageView ivRedPoint;
    }
}
