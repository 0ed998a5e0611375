/*
 * Builds the chapter list page of a quality video course: a RecyclerView of chapter rows styled by
 * state, with a click path that records the chosen section and broadcasts it. The pager's entity
 * carries both the chapter list (mEntity.lstVideoChapter) and a shared vCourseEntity that holds
 * the current chapter ID, section ID and scroll index. initView creates the RecyclerView, then
 * initData binds or refreshes the adapter from the entity. collectCurrentSection writes the chosen
 * section into vCourseEntity, and scroolToSection reads the index back out of it to scroll.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoListEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优质课程视频列表Pager
 */
public class VideoQualityCourseListPager extends BasePager<VideoCourseEntity.ShowVideoCourseList> {

    /**
     * Created in initView; initData and scroolToSection both dereference it, so initView must have
     * run before either is called.
     */
    private RecyclerView mRvChapterList;

    /**
     * Created lazily on the first initData with data; later initData calls reuse it and only swap
     * its list.
     */
    private ChapterAdapter mChapterAdapter;

    public VideoQualityCourseListPager(Context context, VideoCourseEntity.ShowVideoCourseList obj, boolean isNew) {
        super(context, obj, isNew);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_quality_course_recordvideo_list, null);
        mRvChapterList = mView.findViewById(R.id.rv_course_recordvideo_list);
        mRvChapterList.addItemDecoration(new SpacesItemDecoration(XesDensityUtils.dp2px(8.0F)));
        mRvChapterList.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    @Override
    public void initData() {
        // A null entity or an empty chapter list leaves the list untouched, so an existing adapter
        // keeps showing its old rows.
        if(mEntity == null || mEntity.lstVideoChapter.size() == 0){
            return;
        }
        if(mChapterAdapter == null){
            mChapterAdapter = new ChapterAdapter(mContext,
                    mEntity.lstVideoChapter);
            mRvChapterList.setAdapter(mChapterAdapter);
        }else{
            // The adapter holds the list by reference, so after swapping it the whole data set
            // must be re-notified.
            mChapterAdapter.setLstVideoChapter(mEntity.lstVideoChapter);
            mChapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls to the row index stored in vCourseEntity, so callers must store the index first, as
     * collectCurrentSection does with setFirstSectionIndex.
     */
    public void scroolToSection(){
        int index = mEntity.vCourseEntity.getFirstSectionIndex();
        mRvChapterList.scrollToPosition(index);
    }

    /**
     * Maps each VideoChapterEntity to one row, and position N binds lstVideoChapter.get(N).
     */
    private class ChapterAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<VideoChapterEntity> lstVideoChapter;

        Context context;

        public ChapterAdapter(Context context, List<VideoChapterEntity> lstVideoChapter){
            this.context = context;
            this.lstVideoChapter = lstVideoChapter;
        }

        /**
         * Only replaces the reference; the caller must call notifyDataSetChanged afterwards, as
         * initData does.
         */
        public void setLstVideoChapter(List<VideoChapterEntity> lstVideoChapter) {
            this.lstVideoChapter = lstVideoChapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bind(holder, lstVideoChapter.get(position), position);
        }

        @Override
        public int getItemCount() {
            return lstVideoChapter.size();
        }

        private void bind(final ViewHolder holder, VideoChapterEntity chapterEntity, int position) {
            // Rows are recycled, so the tag is rewritten on every bind to match the row's current
            // position.
            holder.itemView.setTag(position);
            holder.tvChapterTitle.setText(chapterEntity.getShowName());
            // The status label is reset to visible on each bind because a recycled holder may have
            // hidden it before.
            holder.tvChapterStatus.setVisibility(View.VISIBLE);
            // A chapter with no sections is drawn in grey with the "未发布" label and no validity
            // line.
            if(chapterEntity.getLstVideoSection().isEmpty()){//未发布
                holder.itemView.setBackgroundResource(R.drawable.shape_quality_video_chapter_no_send_bg);
                holder.tvChapterTitle.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
                holder.tvChapterStatus.setText("未发布");
                holder.tvChapterStatus.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
                holder.tvValidatePlayingStatus.setVisibility(View.GONE);
            }else if(!chapterEntity.getLstVideoSection().isEmpty()){//未兑换
                holder.tvValidatePlayingStatus.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.drawable.shape_quality_video_chapter_change_bg);
                holder.tvChapterTitle.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
                holder.tvChapterStatus.setText("未兑换");
                holder.tvChapterStatus.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
            }else{
                holder.tvValidatePlayingStatus.setVisibility(View.VISIBLE);
                final VideoSectionEntity videoSectionEntity= chapterEntity.getLstVideoSection().get(0);
                holder.tvChapterTitle.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                holder.tvChapterTitle.setTag(videoSectionEntity);
                holder.tvChapterStatus.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectCurrentSection(holder, videoSectionEntity, true);
                        mChapterAdapter.notifyDataSetChanged();
                    }
                });
                {
                    if(videoSectionEntity.getvChapterID().equals(mEntity.vCourseEntity.getCurrentPlayerChapterID()) &&
                            videoSectionEntity.getvSectionID().equals(mEntity.vCourseEntity.getCurrentPlayerSectionID())){
                        collectCurrentSection(holder, videoSectionEntity, false);
                    }else{
                        holder.itemView.setBackgroundResource(R.drawable.shape_quality_video_chapter_change_bg);
                        holder.tvValidatePlayingStatus.setText("有效期至:2019.3.12");
                        holder.tvValidatePlayingStatus.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
                    }
                }
            }
        }

        /**
         * Marks a row as playing: red "正在播放..." text and the playing background. It then stores
         * the section's chapter ID, section ID and row position in the shared vCourseEntity. A
         * null holder returns before any of this, so the shared state is left unchanged.
         */
        public void collectCurrentSection(ViewHolder viewHolder, VideoSectionEntity videoSectionEntity, boolean scroolTo){
            if (viewHolder == null) {
                return;
            }
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_quality_video_chapter_playing_bg);
            viewHolder.tvValidatePlayingStatus.setText("正在播放...");
            viewHolder.tvValidatePlayingStatus.setTextColor(UIUtil.getColor(R.color.COLOR_F13232));
            mEntity.vCourseEntity.setCurrentPlayerChapterID(videoSectionEntity.getvChapterID());
            mEntity.vCourseEntity.setCurrentPlayerSectionID(videoSectionEntity.getvSectionID());
            mEntity.vCourseEntity.setFirstSectionIndex(videoSectionEntity.getCurrentRowPosition());
            // With scroolTo false only the look and the stored IDs change. With true the list
            // scrolls to the stored position and an OnSectionVideoEvent carrying the section is
            // posted on the default EventBus.
            if (scroolTo) {
                scroolToSection();
                EventBus.getDefault().post(
                        new CourseVideoListEvent.OnSectionVideoEvent(videoSectionEntity));
            }
        }
    }

    /**
     * Holds the three TextViews of item_quality_course_video_chapter; each is looked up once per
     * inflated row rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvChapterTitle;

        public TextView tvValidatePlayingStatus;

        public TextView tvChapterStatus;

        /**
         * Inflates with attachToRoot false, so the RecyclerView adds the view itself while the
         * parent's layout params still apply.
         */
        private static View createView(LayoutInflater inflater, ViewGroup parent, int xmlResId) {
            return inflater.inflate(xmlResId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(createView(inflater, parent, R.layout.item_quality_course_video_chapter));
            tvChapterTitle = itemView.findViewById(R.id.tv_quality_course_video_chapter_title);
            tvValidatePlayingStatus = itemView.findViewById(R.id.tv_quality_course_video_chapter_validate);
            tvChapterStatus =  itemView.findViewById(R.id.tv_quality_course_video_chapter_status);
        }
    }

    /**
     * Adds equal spacing around rows: every row gets space on the left, right and bottom, and only
     * the first row also gets it on top. With 8dp, the list starts 8dp below the top and adjacent
     * rows are 8dp apart, not 16dp.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right=space;
            outRect.bottom=space;
            if (parent.getChildPosition(view)==0) {
                outRect.top=space;
            }
        }
    }
}
