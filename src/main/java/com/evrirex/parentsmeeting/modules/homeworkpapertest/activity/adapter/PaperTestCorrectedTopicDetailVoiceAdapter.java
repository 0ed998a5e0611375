/*
 * Shows the evaluation voice clips of a corrected question as numbered labels and marks the
 * selected one. A caller picks a row with setSeclection, then has the list redrawn. During that
 * redraw getView colours the selected label red and the others gray. It also sets each drawn
 * entity's isCurrentPlay flag, so the flags match the selection only for rows that have been drawn
 * since it changed.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoVoiceEntity;

import java.util.List;

/**
 * 批改详情的多语音评测item
 */

public class PaperTestCorrectedTopicDetailVoiceAdapter extends BaseAdapter {


    /**
     * Built once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * 选择位置
     **/
    private int mClickTemp = -1;
    /**
     * 是否正在播放的动画
     **/
    private boolean mIsAnim;
    /**
     * 本地Context
     **/
    Context mContext;
    /**
     * 作业纠错多语音列表
     **/
    private List<HomeWorkCorrectInfoVoiceEntity> mLstHomeWorkCorrectVoiceEntity;
    /**
     * 动画图标
     **/
    private AnimationDrawable animationDrawable;
    /**
     * ViewHolder
     **/
    private ViewHolder holder;

    /**
     * 构造方法
     *
     * @param context         上下文
     * @param homeWorkVoiceId 批改评测list
     */
    public PaperTestCorrectedTopicDetailVoiceAdapter(Context context, List<HomeWorkCorrectInfoVoiceEntity> homeWorkVoiceId) {
        // The inflater is created from the application context, while mContext keeps the context
        // passed in.
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        this.mContext = context;
        // The caller's list is held by reference, so items the caller adds or removes show up in
        // the next getCount and getView calls.
        mLstHomeWorkCorrectVoiceEntity = homeWorkVoiceId;
    }

    /**
     * 设置播放的位置，并传递是否播放的状态
     *
     * @param position position
     * @param isAnim   isAnim
     */
    public void setSeclection(int position, boolean isAnim) {
        // This only records state and does not notify the list. The red label and isCurrentPlay
        // flags change when the caller triggers a redraw. The default -1 matches no row.
        mClickTemp = position;
        mIsAnim = isAnim;
    }

    @Override
    public int getCount() {
        return mLstHomeWorkCorrectVoiceEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return mLstHomeWorkCorrectVoiceEntity == null ? 0
                : mLstHomeWorkCorrectVoiceEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The entity is read before the view is bound, because the selection check below writes
        // its isCurrentPlay flag.
        HomeWorkCorrectInfoVoiceEntity entity = mLstHomeWorkCorrectVoiceEntity.get(position);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_homework_papertest_correct_detail_voice, null);
            // This is one holder field shared by all rows. It is valid only for the row being
            // bound in the current call.
            holder = new ViewHolder();

            holder.rlVoiceBackground = (RelativeLayout) convertView.findViewById(R.id.rl_activity_papertest_correctvoice_detail_item);
            holder.mVoiceName = (TextView) convertView.findViewById(R.id.tv_papertest_correct_voice_detail_item_evalution_title);
            // Storing the holder as the view's tag lets recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This gives two-digit labels for the first nine rows. The format joins a literal 0 with
        // the number: position 0 gives "01" and position 8 gives "09". Position 9 falls to the
        // else branch and gives "10".
        if (position < 9) {
            holder.mVoiceName.setText(String.format("%s%s", 0, position + 1));
        } else {
            holder.mVoiceName.setText(String.valueOf(position + 1));
        }
        // With no selection (mClickTemp of -1), every row is gray and every drawn entity is marked
        // as not playing.
        if (mClickTemp == position) {
            entity.setIsCurrentPlay(true);
            holder.mVoiceName.setBackgroundResource(R.drawable.shape_homework_mult_voice_red);
        } else {
            entity.setIsCurrentPlay(false);
            holder.mVoiceName.setBackgroundResource(R.drawable.shape_homework_mult_voice_gray);
        }

        return convertView;
    }

    private class ViewHolder {
        /**
         * 语音序号
         **/
        private TextView mVoiceName;
        /**
         * 背景
         **/
        private RelativeLayout rlVoiceBackground;
    }

}
