/*
 * Shows a course's chapters in a vertical RecyclerView, each chapter row holding a grid of section
 * items placed five per horizontal LinearLayout. initData creates or refreshes ChapterAdapter from
 * the entity's chapter list. onBindViewHolder sets the chapter title, then getSectionListByChapter
 * builds or reuses the grid rows inside the recycled holder. Each section view carries its
 * VideoSectionEntity as its tag. Tapping an item, or binding the currently playing one, goes
 * through collectCurrentSection. That method moves the highlight kept in the shared
 * AppCacheData.mCurrentSection and records the current chapter, section and row on the course
 * entity. It can also scroll to that row and post an OnSectionVideoEvent.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoListEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程视频列表的页面
 */
public class VideoCourseListPager extends BasePager<VideoCourseEntity.ShowVideoCourseList> {
    /** RecyclerView,章节列表 */
    private RecyclerView mRvChapterList;

    /** RecyclerView的适配器 */
    private ChapterAdapter mChapterAdapter;

    /**
     * 课程视频列表的页面构造函数
     * @param context 上下文{@link android.content.Context}
     * @param entity 界面实体数据{@link com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity.ShowVideoCourseList}
     * @param isInertViewToFrameLayout 设置一个标识，用来标识初始化布局{@link boolean}
     */
    public VideoCourseListPager(Context context, VideoCourseEntity.ShowVideoCourseList entity, boolean isInertViewToFrameLayout) {
        super(context, entity, isInertViewToFrameLayout);
        // initData dereferences mRvChapterList when the entity has chapters, and only initView
        // assigns that field, so initView must have run before this call.
        initData();
    }

    /**
     * 销毁的方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化界面
     * @return 界面{@link android.view.View}
     */
    @Override
    public View initView() {
        // Inflated without a parent. The vertical LinearLayoutManager makes each adapter position
        // one chapter row, which scroolToSection relies on when it scrolls to a row index.
        mView = View.inflate(mContext, R.layout.page_course_recordvideo_list, null);
        mRvChapterList = (RecyclerView) mView.findViewById(R.id.rv_course_recordvideo_list);
        mRvChapterList.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Nothing happens for a null entity or an empty chapter list, so an existing adapter keeps
        // its old chapters. The first call creates the adapter; later calls swap in the list and
        // redraw every row, which rebuilds each section grid through onBindViewHolder.
        if (mEntity != null && mEntity.lstVideoChapter.size() != 0) {
            if (mChapterAdapter == null) {
                mChapterAdapter = new ChapterAdapter(mContext, mEntity.lstVideoChapter);
                mRvChapterList.setAdapter(mChapterAdapter);
            } else {
                mChapterAdapter.setLstVideoChapter(mEntity.lstVideoChapter);
                mChapterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据章节，获取课视频列表
     * @param llSectionList 课视频列表容器{@link android.widget.LinearLayout}
     * @param chapterEntity 章节实体对象{@link com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity}
     * @param rowPositon 行位置{@link int}
     * @return 课程视频列表容器{@link android.widget.LinearLayout}
     */
    private LinearLayout getSectionListByChapter(LinearLayout llSectionList, VideoChapterEntity chapterEntity, int rowPositon) {
        // Five sections per row. Example: seven sections in a fresh holder give row 0 with five
        // items and row 1 with two items plus three invisible placeholders. If the holder was
        // recycled from a chapter with twelve sections, rows 0 and 1 are reused, slots 2 to 4 of
        // row 1 become INVISIBLE and row 2 is set GONE.
        int mGrivdColumnCount = 5;
        List<VideoSectionEntity> lstSection = chapterEntity.getLstVideoSection();
        // A chapter without sections empties the container, dropping every recycled row, and
        // returns the container. Otherwise the method returns the last row it filled, not the
        // container.
        if (lstSection.size() == 0) {
            llSectionList.removeAllViews();
            return llSectionList;
        }
        LinearLayout linearLayout = null;
        VideoSectionEntity section = null;
        int index = 0;
        // position is the index in llSectionList of the row being filled. isNewLinearLayout tells
        // whether that row was created here and still has to be attached to the container.
        int position = -1;
        boolean isNewLinearLayout = false;
        for (VideoSectionEntity entity : lstSection) {
            section = entity;
            //重置 index
            if(index == mGrivdColumnCount){
                index = 0;
            }
            // Starting a row: a row created for the previous five items is attached now. Then the
            // next existing child of the container is reused and made visible, since a recycled
            // holder may have hidden it; if there is none, a fresh row is created.
            if (index == 0) {
                if (linearLayout != null && isNewLinearLayout) {
                    llSectionList.addView(linearLayout); //重复addView 会异常
                }
                if (llSectionList.getChildAt(++position) != null){
                    linearLayout = (LinearLayout) llSectionList.getChildAt(position);
                    linearLayout.setVisibility(View.VISIBLE);
                    isNewLinearLayout = false;
                } else{
                    linearLayout = new LinearLayout(mContext);
                    isNewLinearLayout = true;
                }
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            // Stores the adapter position on the section so collectCurrentSection can save it as
            // the row to scroll back to.
            section.setCurrentRowPosition(rowPositon);
            // Slots missing from a reused row are inflated and appended. Existing slots, including
            // hidden placeholders, are rebound in place, which also makes them VISIBLE again.
            if(linearLayout.getChildAt(index) == null){
                linearLayout.addView(getSectionView(linearLayout, entity));
            }else if(linearLayout.getChildAt(index).getVisibility() == View.INVISIBLE || linearLayout.getChildAt(index).getVisibility()== View.GONE){
                getSectionView(linearLayout.getChildAt(index), entity);
            }else{
                getSectionView(linearLayout.getChildAt(index), entity);
            }
            index++;
        }
        if (linearLayout != null) {
            // A last row built here is padded with invisible placeholders up to five slots, like
            // the full rows above it, and then attached.
            if(isNewLinearLayout){
                for (;index < mGrivdColumnCount; index++) {
                    linearLayout.addView(getSectionView(linearLayout));
                }
                llSectionList.addView(linearLayout); //重复addView 会异常
            }else{
                // With a reused last row, items left over from the previous bind must be hidden.
                // On the first pass index is the count just filled, so slots from there to the end
                // of that row turn INVISIBLE. index then drops to 0, and the next pass sets that
                // row and every row after it GONE.
                int totalCount = llSectionList.getChildCount();
                // 隐藏复用行中多余的课视频项和多余的行
                for (;position < llSectionList.getChildCount(); position++){
                    if(llSectionList.getChildAt(position) == null){
                        continue;
                    }
                    if(index == 0){
                        for(int rowIndex = position; rowIndex < llSectionList.getChildCount(); rowIndex ++){
                            llSectionList.getChildAt(rowIndex).setVisibility(View.GONE);
                        }
                        continue;
                    }
                    for(;index < ((LinearLayout) llSectionList.getChildAt(position)).getChildCount();index++){
                        if(linearLayout.getChildAt(index) != null){
                            linearLayout.getChildAt(index).setVisibility(View.INVISIBLE);
                        }
                    }
                    index=0;
                }
            }
        }
        return linearLayout;
    }

    /**
     * 获取一个课视频的{@link View}，隐藏
     * @param parent 父布局{@link android.view.ViewGroup}
     * @return 一个课视频项{@link View}
     */
    private View getSectionView(ViewGroup parent){
        // Placeholder slot: inflated against the row for its layout params but not attached. It
        // stays INVISIBLE, so it takes space without showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_video_section, parent, false);
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * 根据课视频数据，获取课视频的{@link View}
     * @param sectionView 课视频项{@link View}
     * @param entity 课视频实体{@link com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity}
     * @return 课视频项
     */
    private View getSectionView(View sectionView, VideoSectionEntity entity) {
        // Used for both new and recycled views, so every visual state is set here, including the
        // normal background and title colour that an earlier highlight may have changed.
        sectionView.setVisibility(View.VISIBLE);

        View vFinished = sectionView.findViewById(R.id.iv_course_video_section_finished);
        vFinished.setVisibility(entity.isvSectionIsFinished() ? View.VISIBLE : View.INVISIBLE);

        //名字
        ((TextView) sectionView.findViewById(R.id.tv_course_video_section_name)).setText(entity.getShowName());

        // collectCurrentSection reads this tag back to restore the previous item and to learn
        // which section was chosen.
        sectionView.setTag(entity);

        //恢复视频背景图，方便其他用
        sectionView.findViewById(R.id.rl_layout_video_section_item_content).setBackgroundResource(R.drawable.shape_video_section_bg);

        //恢复视频标题
        ((TextView) sectionView.findViewById(R.id.tv_course_video_section_name)).setTextColor(UIUtil.getColor(R.color.COLOR_333333));

        // A tap always selects the item and plays it.
        sectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectCurrentSection(v,true);
            }
        });
        logger.i("getSectionView:ChapterID="+mEntity.vCourseEntity.getCurrentPlayerChapterID() + ",SectionID=" + mEntity.vCourseEntity.getCurrentPlayerSectionID()
        + ",ChapterID=" + entity.getvChapterID() + "," + entity.getvSectionID());
        // An item whose chapter and section IDs match the course's current ones is re-highlighted
        // on every bind. It plays only when no view is stored in AppCacheData.mCurrentSection.
        if (entity.getvChapterID().equals(mEntity.vCourseEntity.getCurrentPlayerChapterID()) && entity.getvSectionID().equals(mEntity.vCourseEntity.getCurrentPlayerSectionID())) {
            collectCurrentSection(sectionView, AppCacheData.mCurrentSection == null ? true : false); //如果不是当前页，不要播放得调用
            logger.i("getSectionView:vSectionID=" + entity.getvSectionID());
        }

        return sectionView;
    }

    /**
     * 获取获取一个课视频的{@link View}
     * @param parent 父布局{@link android.view.ViewGroup}
     * @param entity 课视频实体{@link com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity}
     * @return 一个课视频项{@link View}
     */
    private View getSectionView(ViewGroup parent, VideoSectionEntity entity) {
        // Inflates a detached item view and binds it; the caller adds it to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_video_section, parent, false);
        view = getSectionView(view, entity);
        return view;
    }

    /**
     * 章节列表适配器的{@link RecyclerView.ViewHolder}
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChapterTitle;
        public LinearLayout llSectionList;

        private static View createView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
            return inflater.inflate(layoutId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(createView(inflater, parent, R.layout.item_course_video_chapter));
            tvChapterTitle = (TextView) itemView.findViewById(R.id.tv_course_video_chapter_title);
            llSectionList = (LinearLayout) itemView.findViewById(R.id.ll_course_video_section_list);
        }
        void bind(Context context, VideoChapterEntity chapter, int positon){
            // scroolToSection matches this Integer position tag to find the chapter row on screen.
            // A chapter with no sections gets a grey title with a not-published suffix.
            itemView.setTag(positon);
            if (chapter.getLstVideoSection().size() == 0) {
                tvChapterTitle.setTextColor(UIUtil.getColor(R.color.grey));
                tvChapterTitle.setText(chapter.getShowName() + " 未发布");
            } else {
                tvChapterTitle.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                tvChapterTitle.setText(chapter.getShowName());
            }
        }
    }

    /**
     * 章节列表的适配器
     */
    private class ChapterAdapter extends RecyclerView.Adapter<ViewHolder> {
        Context context;
        /**
         * Holds the entity's list by reference. setLstVideoChapter only replaces the reference, so
         * the caller must notify the adapter afterwards.
         */
        List<VideoChapterEntity> lstVideoChapter;

        public ChapterAdapter(Context context, List<VideoChapterEntity> lstVideoChapter) {
            this.context = context;
            this.lstVideoChapter = lstVideoChapter;
        }

        public void setLstVideoChapter(List<VideoChapterEntity> lstVideoChapter) {
            this.lstVideoChapter = lstVideoChapter;
        }

        @Override
        public VideoCourseListPager.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoCourseListPager.ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(VideoCourseListPager.ViewHolder holder, int position) {
            VideoChapterEntity chapter = lstVideoChapter.get(position);
            // Title first, then the grid. The adapter position passed in becomes each section's
            // row position.
            holder.bind(context, chapter, position);
            getSectionListByChapter(holder.llSectionList, chapter, position);
        }

        @Override
        public int getItemCount() {
            return lstVideoChapter.size();
        }
    }

    /**
     * 选中当前视频项
     * @param view 视频项的{@link View}
     * @param isPlayer 是否去播放的{@link boolean}
     */
    public void collectCurrentSection(View view, boolean isPlayer) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Only one item is highlighted at a time, tracked in the shared
        // AppCacheData.mCurrentSection. A different previous item gets back its finished marker,
        // background and title colour, and its own course entity's current IDs are reset to "0".
        // When that is the same course as mEntity, they are overwritten just below.
        if (AppCacheData.mCurrentSection != null && AppCacheData.mCurrentSection != view) {
            VideoSectionEntity section = (VideoSectionEntity) AppCacheData.mCurrentSection.getTag();
            View vFinished = AppCacheData.mCurrentSection.findViewById(R.id.iv_course_video_section_finished);
            vFinished.setVisibility(section.isvSectionIsFinished() ? View.VISIBLE : View.INVISIBLE);
            AppCacheData.mCurrentSection.findViewById(R.id.rl_layout_video_section_item_content).setBackgroundResource(R.drawable.shape_video_section_bg);
            //恢复章节名字
            ((TextView) AppCacheData.mCurrentSection.findViewById(R.id.tv_course_video_section_name)).setTextColor(UIUtil.getColor(R.color.COLOR_333333));
            section.mVideoChapterEntity.mVideoCourseEntity.setCurrentPlayerChapterID("0");
            section.mVideoChapterEntity.mVideoCourseEntity.setCurrentPlayerSectionID("0");
        }
        //选中的背景图
        view.findViewById(R.id.rl_layout_video_section_item_content).setBackgroundResource(R.drawable.shape_video_section_playbg);
        View vFinished = view.findViewById(R.id.iv_course_video_section_finished);
        vFinished.setVisibility(View.INVISIBLE);
        //选中后的章节名字
        ((TextView) view.findViewById(R.id.tv_course_video_section_name)).setTextColor(UIUtil.getColor(R.color.white));
        // Stores the view and this page's title globally. It then records the section's IDs and
        // row on the course entity: getSectionView compares the IDs on later binds, and
        // scroolToSection uses the row as its target.
        AppCacheData.mCurrentSection = view;
        AppCacheData.mCurrentVideoCourseTab = mEntity.title;
        VideoSectionEntity section = (VideoSectionEntity) view.getTag();
        mEntity.vCourseEntity.setCurrentPlayerChapterID(section.getvChapterID());
        mEntity.vCourseEntity.setCurrentPlayerSectionID(section.getvSectionID());
        mEntity.vCourseEntity.setFirstSectionIndex(section.getCurrentRowPosition());
        // Only with isPlayer does the list scroll and the OnSectionVideoEvent go out on the
        // default EventBus.
        if (isPlayer) {
            scroolToSection();
            EventBus.getDefault().post(new CourseVideoListEvent.OnSectionVideoEvent(section));
        }
    }

    /**
     * 视频列表滚动至当前播放的视频
     */
    public void scroolToSection(){
        // scrollToPosition only brings the row into the laid-out range. The posted task runs on a
        // later message-loop pass, finds the visible chapter row whose tag equals rowIndex, and
        // scrolls by its top offset so the row sits at the top. If no laid-out child matches, it
        // stops.
        final int rowIndex = mEntity.vCourseEntity.getFirstSectionIndex();
        mRvChapterList.scrollToPosition(rowIndex);
        mRvChapterList.post(new Runnable() {
            @Override
            public void run() {
                View sectionView = null;
                for(int index = 0; index < mRvChapterList.getChildCount(); index++){
                    sectionView = mRvChapterList.getChildAt(index);
                    Integer tag = (Integer) sectionView.getTag();
                    if(tag == rowIndex){
                        break;
                    }
                    sectionView = null;
                }
                if(sectionView == null){
                    return;
                }
                int scroll = sectionView.getTop();
                TextView textView = (TextView) sectionView.findViewById(R.id.tv_course_video_chapter_title);
                logger.i("scroolToSection:getChildCount=" + mRvChapterList.getChildCount() + ",rowIndex=" + rowIndex + ",scroll=" + scroll + "," + textView.getText());
                mRvChapterList.scrollBy(0, scroll);
            }
        });
    }

}
