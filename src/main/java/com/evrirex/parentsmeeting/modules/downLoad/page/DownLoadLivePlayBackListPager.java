/*
 * Lists the live playback lessons of one course group, one row per chapter, and lets the user tick
 * rows for download. Each row shows only the first section of its chapter, and the section ID
 * written into the row is what the event handlers later match against. The constructor fills the
 * list and registers on the default EventBus, and onDestroy unregisters. A tap posts a download
 * event with the toggled section. Events that arrive later on the main thread mark sections as
 * selected, deselected or downloaded, both in the visible rows and in the entity data.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.ui.adapter.XsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tntent:下载Live回放列表页
 */
public class DownLoadLivePlayBackListPager extends BasePager<VideoCourseEntity.ShowVideoCourseList> {

    private ListView mLvChapterList;

    /**
     * initData is called here and uses mLvChapterList, so it relies on initView having already set
     * that view. mShowVideoCourseList keeps the entity passed in, and setListSectionState writes
     * to it.
     */
    public DownLoadLivePlayBackListPager(Context context, VideoCourseEntity.ShowVideoCourseList entity, boolean isNewView) {
        super(context, entity, isNewView);
        mShowVideoCourseList = entity;
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events posted after the page is gone from reaching it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_course_list, null);
        mLvChapterList = mView.findViewById(R.id.lv_page_course_list);
        return mView;
    }

    private ChapterAdapter mChapterAdapter;
    private VideoCourseEntity.ShowVideoCourseList mShowVideoCourseList;

    @Override
    public void initData() {
        // A null entity, or one with no chapters, creates no adapter, but the click listener below
        // is still set.
        if (mEntity != null && mEntity.lstVideoChapter.size() != 0) {
            if (mChapterAdapter == null) {
                mChapterAdapter = new ChapterAdapter(mContext, mEntity.lstVideoChapter);
                mLvChapterList.setAdapter(mChapterAdapter);
            } else {
                mChapterAdapter.setList(mEntity.lstVideoChapter);
                mChapterAdapter.notifyDataSetInvalidated();
            }
        }
        // Each initData call sets a new listener, which replaces the old one.
        mLvChapterList.setOnItemClickListener((parent, view, position, id) -> {
            // Only the first section of the tapped chapter is used, so every chapter must hold at
            // least one section.
            VideoSectionEntity videoSectionEntity = mEntity.lstVideoChapter.get(position).getLstVideoSection().get(0);
            if (videoSectionEntity.getvIsLiveVideoPlay() == 0 || videoSectionEntity.getIsVDownLoad() == 4) {
                //未开始直播，或已下载过的不处理
                return;
            }
            int targetDownload = 0;
            // State 1 means selected, so a tap turns 1 into 0 and any other allowed state into 1.
            if (videoSectionEntity.getIsVDownLoad() != 1) {
                targetDownload = 1;
            } else {
                targetDownload = 0;
            }
            ArrayList<VideoSectionEntity> list = new ArrayList<>();
            // The entity is changed before the event is posted, so subscribers receive the section
            // already holding its new state.
            videoSectionEntity.setIsVDownLoad(targetDownload);
            list.add(videoSectionEntity);
            EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadLivePlaybackEvent(list, targetDownload, view));
            //非下载步骤在这个列表通知变更，下载时写方法另外处理
            if (targetDownload == 0) {
                // Deselection is drawn at once from the changed entity. A selection is drawn only
                // when OnGoleEnough arrives and setListSectionState marks the row.
                mChapterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rows that are not yet playable, or are already downloaded (state 4), turn grey and show a
     * label instead of the tick. INVISIBLE keeps the tick's space, so the row layout does not
     * shift. Playable rows show the tick only in state 1 and otherwise show the not-downloaded
     * label.
     */
    private void setViewState(VideoSectionEntity sectionEntry, ChapterViewHolder viewHolder) {
        if (sectionEntry.getvIsLiveVideoPlay() == 0 || sectionEntry.getIsVDownLoad() == 4) {
            viewHolder.tvLiveTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            viewHolder.tvLiveTitle.setText(sectionEntry.getvSectionName());
            viewHolder.tvLiveTime.setText(sectionEntry.getvLiveVideoTime());
            viewHolder.cbDownLoadVideo.setVisibility(View.INVISIBLE);
            viewHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
            if (sectionEntry.getIsVDownLoad() == 4) {
                viewHolder.tvIsDownLoad.setText("已下载");
            } else {
                viewHolder.tvIsDownLoad.setText("未发布");
            }
        } else {
            viewHolder.tvLiveTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            viewHolder.tvLiveTitle.setText(sectionEntry.getvSectionName());
            viewHolder.tvLiveTime.setText(sectionEntry.getvLiveVideoTime());
            if (sectionEntry.getIsVDownLoad() == 1) {
                viewHolder.cbDownLoadVideo.setVisibility(View.VISIBLE);
                viewHolder.tvIsDownLoad.setVisibility(View.GONE);
            } else {
                viewHolder.cbDownLoadVideo.setVisibility(View.GONE);
                viewHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
                viewHolder.tvIsDownLoad.setText("未下载");
            }
        }
    }

    /**
     * tvSectionid carries the section ID, so handlers can find a row by its text among the visible
     * children.
     */
    class ChapterViewHolder {
        public TextView tvLiveTitle;
        public TextView tvLiveTime;
        public ImageView cbDownLoadVideo;
        public TextView tvIsDownLoad;
        public TextView tvSectionid;
    }

    private class ChapterAdapter extends XsBaseAdapter {

        public ChapterAdapter(Context mContext, List list) {
            super(mContext, list);
        }

        /**
         * The count comes from the adapter's own list while getView indexes
         * mEntity.lstVideoChapter; initData passes that same list to the adapter, so the positions
         * line up.
         */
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
            ChapterViewHolder viewHolder;
            VideoChapterEntity videoChapterEntity = mEntity.lstVideoChapter.get(position);
            // New rows are inflated, and recycled rows reuse the holder stored as their tag.
            if (convertView == null) {
                viewHolder = new ChapterViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_download_livepalyback, parent, false);
                viewHolder.tvLiveTitle = convertView.findViewById(R.id.tv_item_download_liveplayback_section_title);
                viewHolder.tvLiveTime = convertView.findViewById(R.id.tv_item_download_liveplayback_section_date);
                viewHolder.cbDownLoadVideo = convertView.findViewById(R.id.iv_item_download_liveplayback_section_select);
                viewHolder.tvIsDownLoad = convertView.findViewById(R.id.tv_item_download_liveplayback_section_state);
                viewHolder.tvSectionid = convertView.findViewById(R.id.tv_item_download_liveplayback_section_id);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChapterViewHolder) convertView.getTag();
            }
            VideoSectionEntity sectionEntry = videoChapterEntity.getLstVideoSection().get(0);
            // Every bind rewrites the ID and the state, so a recycled row never keeps the previous
            // chapter's values.
            viewHolder.tvSectionid.setText(sectionEntry.getvSectionID());
            setViewState(sectionEntry, viewHolder);
            return convertView;
        }
    }


    /**
     * Runs on the main thread because it changes list views. OnGoleEnough marks the sections
     * selected (state 1), OnDeductGoldError sets them back to 0, and a finished download marks its
     * section downloaded; other kinds of LocalCourseEvent are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent event) {
        if (event instanceof LocalCourseEvent.OnGoleEnough) {
            LocalCourseEvent.OnGoleEnough onGoleEnough = (LocalCourseEvent.OnGoleEnough) event;
            setListSectionState(onGoleEnough.getData(), true, 1);
        } else if (event instanceof LocalCourseEvent.OnDeductGoldError) {
            LocalCourseEvent.OnDeductGoldError onDeductError = (LocalCourseEvent.OnDeductGoldError) event;
            setListSectionState(onDeductError.getData(), false, 0);
        } else if (event instanceof LocalCourseEvent.OnDownloadCompleteEvent) {
            LocalCourseEvent.OnDownloadCompleteEvent onComplete = (LocalCourseEvent.OnDownloadCompleteEvent) event;
            setDownloadCompleteSection(onComplete.getLocalVideoSectionEntity());
        }
    }

    /**
     * 设置下载完成的小节状态
     */
    private void setDownloadCompleteSection(LocalVideoSectionEntity localVideoSectionEntity) {
        // Only rows on screen are children of the ListView, so this loop restyles only those. The
        // data update below lets setViewState draw rows that are bound later.
        for (int i = 0; i < mLvChapterList.getChildCount(); i++) {
            if (TextUtils.equals(((TextView) mLvChapterList.getChildAt(i).findViewById(R.id.tv_item_download_liveplayback_section_id)).getText().toString(), localVideoSectionEntity.getvSectionID())) {//根据小节sectionID判断
                ((TextView) mLvChapterList.getChildAt(i).findViewById(R.id.tv_item_download_liveplayback_section_title)).setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                ((TextView) mLvChapterList.getChildAt(i).findViewById(R.id.tv_item_download_liveplayback_section_date)).setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                mLvChapterList.getChildAt(i).findViewById(R.id.iv_item_download_liveplayback_section_select).setVisibility(View.INVISIBLE);
                mLvChapterList.getChildAt(i).findViewById(R.id.tv_item_download_liveplayback_section_state).setVisibility(View.VISIBLE);
                ((TextView) mLvChapterList.getChildAt(i).findViewById(R.id.tv_item_download_liveplayback_section_state)).setText("已下载");
            }
        }
        // Setting state 4 makes a row that is scrolled back into view render as downloaded. Unlike
        // the rows, this search checks every section of the matching chapter, not just the first.
        List<VideoChapterEntity> lstVideoChapter = mEntity.lstVideoChapter;
        for (VideoChapterEntity videoChapterEntity : lstVideoChapter) {
            if (videoChapterEntity.getvChapterID().equals(localVideoSectionEntity.getvChapterID())) {
                List<VideoSectionEntity> videoSectionEntities = videoChapterEntity.getLstVideoSection();
                for (VideoSectionEntity videoSectionEntity : videoSectionEntities) {
                    if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity.getvSectionID())) {
                        videoSectionEntity.setIsVDownLoad(4);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 设置是否下载，以及下载状态，并更新列表状态
     */
    private void setListSectionState(ArrayList<VideoSectionEntity> lstVideoSectionEntity,
                                     boolean isChecked, int isDownload) {
        //更改实体对象的下载状态
        for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
            // Each incoming section is compared with the first section of each chapter, the same
            // one its row shows, and the search stops at the first match. An unmatched section
            // changes nothing.
            for (int j = 0; j < mShowVideoCourseList.lstVideoChapter.size(); j++) {
                if (lstVideoSectionEntity.get(i).getvSectionID().equals(mShowVideoCourseList.lstVideoChapter.get(j).getLstVideoSection().get(0).getvSectionID())) {
                    mShowVideoCourseList.lstVideoChapter.get(j).getLstVideoSection().get(0).setIsVDownLoad(isDownload);
                    break;
                }
            }
        }
        // Only visible rows, found by their section ID text, are redrawn here.
        for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
            //更改列表上的下载状态
            for (int j = 0; j < mLvChapterList.getChildCount(); j++) {
                if (TextUtils.equals(((TextView) mLvChapterList.getChildAt(j).findViewById(R.id.tv_item_download_liveplayback_section_id)).getText().toString(), lstVideoSectionEntity.get(i).getvSectionID())) {
                    ImageView cbState = mLvChapterList.getChildAt(j).findViewById(R.id.iv_item_download_liveplayback_section_select);
                    TextView tvDownloadState = mLvChapterList.getChildAt(j).findViewById(R.id.tv_item_download_liveplayback_section_state);
                    // A selected row shows the tick and hides the label, while a deselected row
                    // only hides the tick.
                    if (isChecked) {
                        cbState.setVisibility(View.VISIBLE);
                        tvDownloadState.setVisibility(View.GONE);
                    } else {
                        cbState.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


}
