/*
 * Shows one group of live-playback chapters as a list, with one row per chapter built from that
 * chapter's first section, and posts a playback event on the default EventBus when a row is
 * tapped. The constructor hands the entity to the base class and then calls initData. On its first
 * call initData creates the adapter and click listener; later calls only swap in the list and
 * invalidate it. setLivePlayState picks each row's colours and label from the section status.
 * scroolToSection jumps the list to the course's first-section index.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.XsBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LivePlayBackListPager extends BasePager<VideoCourseEntity.ShowVideoCourseList>{
    private ListView mLvChapterList;
    private ChapterAdapter mChapterAdapter;
    public LivePlayBackListPager(Context context, VideoCourseEntity.ShowVideoCourseList entity, boolean fromOtherModule) {
        super(context, entity,fromOtherModule);
        // Runs after super so mEntity is set; it also needs mLvChapterList to exist already,
        // because setAdapter is called on it.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_liveplayback_list, null);
        mLvChapterList = (ListView) mView.findViewById(R.id.lv_page_liveplayback_list);
        return mView;
    }

    @Override
    public void initData() {
        // Only mEntity is null-checked, so lstVideoChapter itself must be non-null. With an empty
        // chapter list no adapter is attached and the list stays blank.
        if (mEntity != null && mEntity.lstVideoChapter.size() != 0) {
            if (mChapterAdapter == null) {
                mChapterAdapter = new ChapterAdapter(mContext, mEntity.lstVideoChapter);
                mLvChapterList.setAdapter(mChapterAdapter);
                mLvChapterList.setOnItemClickListener(sectionListener);
            } else {
                // Invalidating rather than just notifying makes the ListView rebuild every row
                // from the new list.
                mChapterAdapter.setList(mEntity.lstVideoChapter);
                mChapterAdapter.notifyDataSetInvalidated();
            }
        }
    }


    private class ChapterAdapter extends XsBaseAdapter {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        public ChapterAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChapterViewHolder holder = null;
            // getCount counts the adapter's own list, but rows read mEntity.lstVideoChapter, so
            // both must hold the same chapters in the same order.
            VideoChapterEntity chapterEntity = mEntity.lstVideoChapter.get(position);
            if (convertView == null) {
                holder = new ChapterViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_video_live_playback,parent,false);
                holder.tvLiveTitle = (TextView) convertView.findViewById(R.id.tv_item_video_live_playback_section_name);
                holder.tvLiveTime = (TextView)convertView.findViewById(R.id.tv_item_video_live_playback_section_date);
                holder.tvLiveState = (TextView) convertView.findViewById(R.id.tv_item_video_live_playback_section_state);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }
            // Only the first section of each chapter is shown, so every chapter needs at least one
            // section here.
            VideoSectionEntity sectionEntity = chapterEntity.getLstVideoSection().get(0);
            setLivePlayState(sectionEntity, holder);
            return convertView;
        }

    }

    class  ChapterViewHolder{
        public TextView tvLiveTitle;
        public TextView tvLiveTime;
        public TextView tvLiveState;//直播的状态
    }

    private void setLivePlayState(VideoSectionEntity sectionEntry, ChapterViewHolder holder) {
        // The label is hidden first because rows are recycled, so a label left over from another
        // status would otherwise remain.
        holder.tvLiveState.setVisibility(View.INVISIBLE);
        int status = sectionEntry.getStatus();
        switch (status) {
            // Status 1, 3 and 5 grey out the row, but only 3 keeps the label visible with "等待回放".
            // For 1 and 5 it is hidden again just below. A status outside 1 to 5 changes no
            // colours, so a recycled row keeps its previous ones.
            case 1:
            case 3:
            case 5:
                holder.tvLiveTitle.setTextColor(UIUtil.getColor(R.color.grey));
                holder.tvLiveTime.setTextColor(UIUtil.getColor(R.color.grey));
                holder.tvLiveState.setTextColor(UIUtil.getColor(R.color.grey));
                holder.tvLiveState.setVisibility(View.VISIBLE);
                if(status == 3) {
                    holder.tvLiveState.setText("等待回放");
                } else {
                    holder.tvLiveState.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                holder.tvLiveTitle.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                holder.tvLiveTime.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                holder.tvLiveState.setTextColor(UIUtil.getColor(R.color.COLOR_20ABFF));
                holder.tvLiveState.setVisibility(View.VISIBLE);
                holder.tvLiveState.setText("可回放");
                break;
            case 2:
                holder.tvLiveTitle.setTextColor(UIUtil.getColor(R.color.COLOR_FF4343));
                holder.tvLiveTime.setTextColor(UIUtil.getColor(R.color.COLOR_FF4343));
                holder.tvLiveState.setTextColor(UIUtil.getColor(R.color.COLOR_FF4343));
                holder.tvLiveState.setVisibility(View.VISIBLE);
                holder.tvLiveState.setText("正在进行");
                break;
        }
        // Title and time are set for every status, including ones not matched by the switch.
        holder.tvLiveTitle.setText(sectionEntry.getvSectionName());
        String time = sectionEntry.getvLiveVideoTime();
        holder.tvLiveTime.setText(time);
    }

    AdapterView.OnItemClickListener sectionListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is used directly as the chapter index, matching getView's lookup.
            VideoSectionEntity sectionEntity = mEntity.lstVideoChapter.get(position).getLstVideoSection().get(0);
            EventBus.getDefault().post(new CourseVideoEvent.OnPlayLivePlayBack(sectionEntity));
        }
    };


    public void scroolToSection() {
        // The course's first-section index is used as a ListView row position, so it must be below
        // the chapter count.
        int selectedIndex = mEntity.vCourseEntity.getFirstSectionIndex();
        mLvChapterList.setSelection(selectedIndex);
    }
}
