/*
 * Shows a course's chapters as a list for choosing videos to download, with each chapter's
 * sections laid out as a grid of cells, maxColumnSize (4) cells per row. Each section's
 * getIsVDownLoad value drives its cell: 0 is unmarked, 1 is marked and shows the red download
 * icon, and 4 shows the finished icon and blocks further clicks. Clicking a cell, the chapter
 * download button or the chapter checkbox changes these values and posts LocalCourseEvent events
 * through EventBus. OnDownloadCompleteEvent events come back on the main thread and move the
 * matching section to 4. The pager registers with EventBus in its constructor and unregisters in
 * onDestroy, so the two calls must stay paired.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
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
 * 类描述：本地视频课程加载界面.
 */


public class DownLoadCourseListPager extends BasePager<VideoCourseEntity> {

    /**
     * Only one listener is held; each setListener call replaces the previous one, and null is
     * allowed because the checkbox click checks for it.
     */
    private OnSlectedStatusListener onSlectedStatusListener;

    public void setListener(OnSlectedStatusListener listener) {

        this.onSlectedStatusListener = listener;
    }

    /**
     * 最大列数.
     */
    int maxColumnSize = 4;

    /**
     * The list has one row per chapter. setDownloadCompleteSection searches its views by tag, and
     * scroolToSection scrolls it.
     */
    private ListView mLvChapterList;
    private ChapterAdapter mChapterAdapter;
    /**
     * Only matters for chapters with status 1: when true, such chapters are shown greyed as not
     * redeemed, with no section grid.
     */
    private final boolean isQuality;

    /**
     * @param context   info
     * @param value     info
     * @param isNewViem info
     * @Description：构造函数.
     */
    public DownLoadCourseListPager(Context context, VideoCourseEntity value, boolean isNewViem, boolean isQuality) {

        // Registration must happen before initData so that events posted while the first views are
        // built are not missed; maxColumnSize is already 4 here because field initializers run
        // after the super call.
        super(context, value, isNewViem);
        this.isQuality = isQuality;
        // 先注册，后UI初始化，更新UI时，UI对象已经被初始化工作
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Unregistering here pairs with the register in the constructor; without it EventBus would
     * keep this pager alive and keep delivering events to its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only looks up the ListView; the adapter is attached later in initData, once chapter data
     * exists.
     */
    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_course_list, null);
        mLvChapterList = (ListView) mView.findViewById(R.id.lv_page_course_list);
        return mView;
    }

    /**
     * Safe to call again after the entity's chapters change: the first call creates the adapter,
     * and later calls reuse it.
     */
    @Override
    public void initData() {
        // With no entity or no chapters, no adapter is created, so notifyDataSet and later
        // initData calls also do nothing until data arrives.
        if (mEntity == null || mEntity.getLstVideoChapter().size() == 0) {
            return;
        }
        if (mChapterAdapter == null) {
            mChapterAdapter = new ChapterAdapter(mContext, mEntity.getLstVideoChapter());
            mLvChapterList.setAdapter(mChapterAdapter);
        } else {
            // notifyDataSetInvalidated rather than notifyDataSetChanged, so the ListView treats
            // the list as replaced, not just edited.
            mChapterAdapter.setList(mEntity.getLstVideoChapter());
            mChapterAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * @param llSectionList
     * @description：根据chapter中sectionList进行UI显示.
     */
    private LinearLayout getSectionListByChapter(LinearLayout llSectionList, VideoChapterEntity chapterEntity, int adpIndex) {
        // 横行
        LinearLayout llSectionListRow = null;
        // 是否需要增加横行
        boolean isAddNewRow = false;
        // 列索引, 用于存放section对象的索引，每横行的横列.
        int colPositionIndex = 0;
        // Counts the rows already taken from llSectionList, so later rows of a reused convertView
        // can be found and hidden at the end.
        int rowPositionIndex = 0;

        // Walks the sections in order, filling one row left to right. Example with 6 sections and
        // an empty container: sections 0 to 3 fill a new row 0; at section 4 the column wraps to
        // 0, row 0 is attached, and a new row 1 gets sections 4 and 5.
        for (final VideoSectionEntity section : chapterEntity.getLstVideoSection()) {
            // 竖列
            if (colPositionIndex == maxColumnSize) {
                // Wrapping here, at the start of the next section, instead of after the fourth
                // cell means a full final row is not closed until the loop ends.
                colPositionIndex = 0;
            }
            // Column 0 marks the start of a row: the previous row is closed, and the next one is
            // either reused from the container or created.
            if (colPositionIndex == 0) {
                // Only newly created rows are attached; a reused row is already a child of
                // llSectionList and adding it again would throw.
                if (llSectionListRow != null && isAddNewRow) {
                    llSectionList.addView(llSectionListRow);
                }
                // A convertView from the ListView may still hold rows from an earlier chapter, so
                // those rows are reused and made visible again instead of being inflated anew.
                if (llSectionList.getChildAt(rowPositionIndex) != null) {
                    llSectionListRow = (LinearLayout) llSectionList.getChildAt(rowPositionIndex);
                    llSectionListRow.setVisibility(View.VISIBLE);
                    isAddNewRow = false;
                } else {
                    llSectionListRow = new LinearLayout(mContext);
                    isAddNewRow = true;
                }
                rowPositionIndex++;
                llSectionListRow.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Stores the adapter position of the chapter on each section, so the section entity
            // knows which list row shows it.
            section.setCurrentRowPosition(adpIndex);

            // 当横行无该竖列时，添加竖列，否则复用已有竖列
            if (null == llSectionListRow.getChildAt(colPositionIndex)) {
                // Cells missing from the row are inflated; cells already present, whether hidden
                // or visible, are rebound in place by the other getSectionView overload.
                llSectionListRow.addView(getSectionView(llSectionListRow, section, adpIndex));
            } else if (llSectionListRow.getChildAt(colPositionIndex).getVisibility() == View.INVISIBLE
                    || llSectionListRow.getChildAt(colPositionIndex).getVisibility() == View.GONE) {
                getSectionView(llSectionListRow.getChildAt(colPositionIndex), section, adpIndex);
            } else {
                getSectionView(llSectionListRow.getChildAt(colPositionIndex), section, adpIndex);
            }
            colPositionIndex++;
        }
        //当竖列填补完成,但是没有填满行时,需要增加填补行
        if (llSectionListRow != null) {
            // A new last row is padded with invisible placeholder cells up to maxColumnSize, so
            // its visible cells keep the same width as those in full rows. In the 6-section
            // example, row 1 gets two placeholders at columns 2 and 3.
            if (isAddNewRow) {
                while (colPositionIndex < maxColumnSize) {
                    llSectionListRow.addView(getSectionView(llSectionListRow));
                    colPositionIndex++;
                }
                llSectionList.addView(llSectionListRow);
            } else {
                // Steps back to the index of the last row used. On the first pass, cells after the
                // last section in that row are made INVISIBLE. colPositionIndex is then 0, so
                // every later leftover row from the reused layout is set GONE. Example: 5 sections
                // in a container that held 3 rows leaves row 1 with cells 1 to 3 invisible and row
                // 2 gone.
                rowPositionIndex--;
                int chapNum = llSectionList.getChildCount();
                for (int i = rowPositionIndex; i < llSectionList.getChildCount(); i++) {
                    if (llSectionList.getChildAt(i) == null) {
                        continue;
                    }
                    if (colPositionIndex == 0) {
                        for (int j = i; j < llSectionList.getChildCount(); j++) {
                            llSectionList.getChildAt(j).setVisibility(View.GONE);
                        }
                        continue;
                    }

                    LinearLayout linearLayout = (LinearLayout) llSectionList.getChildAt(i);
                    for (int j = colPositionIndex; j < linearLayout.getChildCount(); j++) {
                        if (llSectionListRow.getChildAt(j) != null) {
                            llSectionListRow.getChildAt(j).setVisibility(View.INVISIBLE);
                        }
                    }
                    colPositionIndex = 0;
                }
            }
        } else {
            // A chapter with no sections leaves llSectionListRow null, so every row left over from
            // an earlier binding is hidden.
            for (int i = 0; i < llSectionList.getChildCount(); i++) {
                llSectionList.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // The callers in this document ignore this return value; the rows are attached to
        // llSectionList as a side effect.
        return llSectionListRow;
    }

    /**
     * @description：得到没有小节的小节对象.
     */
    private View getSectionView(ViewGroup llSectionList) {
        // Inflated against the row so the row's layout params apply, but not attached; the caller
        // adds it.
        View vItemCV = LayoutInflater.from(mContext).inflate(R.layout.item_course_video_record_section, llSectionList,
                false);
        // INVISIBLE, not GONE, so the placeholder still takes up a column's width.
        vItemCV.setVisibility(View.INVISIBLE);
        return vItemCV;
    }

    /**
     * @param sectionEntity
     * @description：得到有小节的小节对象.
     */
    private View getSectionView(View vItemCV, final VideoSectionEntity sectionEntity, final int adpIndex) {
        // Resets the cell first because cells are reused between chapters: visibility and the
        // finished icon must not carry over from a previous section.
        vItemCV.setVisibility(View.VISIBLE);
        vItemCV.findViewById(R.id.iv_course_video_section_finished).setVisibility(View.GONE);
        // Any state other than 0, 1 or 4 leaves the download icon as the layout or a previous
        // binding left it.
        if (sectionEntity.getIsVDownLoad() == 0) {
            vItemCV.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.INVISIBLE);
        } else if (sectionEntity.getIsVDownLoad() == 1) {
            vItemCV.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.VISIBLE);
            Drawable drawOut = mContext.getResources().getDrawable(R.drawable.ic_download_red_noback);
            vItemCV.findViewById(R.id.iv_item_course_video_record_section_finished).setBackgroundDrawable(drawOut);
        } else if (sectionEntity.getIsVDownLoad() == 4) {
            // State 4 replaces the download icon with the finished icon.
            vItemCV.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.GONE);
            vItemCV.findViewById(R.id.iv_course_video_section_finished).setVisibility(View.VISIBLE);
        }
        ((TextView) vItemCV.findViewById(R.id.tv_item_course_video_record_section_name)).setText(sectionEntity
                .getShowName());
        // The entity is stored as the tag, so the click listener reads the section bound at click
        // time, and setDownloadCompleteSection can find this cell with findViewWithTag.
        vItemCV.setTag(sectionEntity);

        // A new listener is set on every bind; it reads the section from the tag rather than
        // capturing it.
        vItemCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoSectionEntity vSection = (VideoSectionEntity) v.getTag();
                // Finished sections only show a toast and cannot be unmarked.
                if (vSection.getIsVDownLoad() == 4) {
                    XesToastUtils.showToast("视频已下载完成...");
                    return;
                } else {
                    // When chkIsWIFIInUse reports a blocked network, nothing on the cell or entity
                    // changes; only OnNoWIFIInUse is posted.
                    if (chkIsWIFIInUse()) {
                        EventBus.getDefault().post(new LocalCourseEvent.OnNoWIFIInUse());
                        return;
                    }

                    // The toggle is decided by the icon's visibility rather than the stored state:
                    // a visible icon means the section is unmarked and set to 0, a hidden one
                    // means it is marked and set to 1.
                    if (v.findViewById(R.id.iv_item_course_video_record_section_finished).getVisibility() == View.VISIBLE) {
                        v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.GONE);
                        vSection.setIsVDownLoad(0);
                    } else {
                        Drawable drawOut = mContext.getResources().getDrawable(R.drawable.ic_download_red_noback);
                        v.findViewById(R.id.iv_item_course_video_record_section_finished).setBackgroundDrawable(
                                drawOut);
                        v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.VISIBLE);
                        vSection.setIsVDownLoad(1);
                    }
                    // A single click is sent in the same list-based event used for whole-chapter
                    // downloads, with the new state, the clicked view, and a one-element view
                    // list.
                    ArrayList<VideoSectionEntity> sectionList = new ArrayList<>();
                    sectionList.add(vSection);
                    List<View> vList = new ArrayList<>();
                    vList.add(v);
                    EventBus.getDefault().post(
                            new LocalCourseEvent.OnDownLoadCourseEvent(sectionList, vSection.getIsVDownLoad(), v,
                                    vList));
                }
            }
        });
        return vItemCV;
    }

    /**
     * @param position
     * @param cbChapterSelect
     * @description：根据小节下载状态设置章节选中状态.
     */
    private void setChapterCheckBox(int position, final CheckBox cbChapterSelect) {
        // Checked only when no section in the chapter at this position is in state 0, so a chapter
        // with no sections ends up checked.
        for (VideoSectionEntity sectionEntity : mEntity.getLstVideoChapter().get(position)
                .getLstVideoSection()) {
            if (sectionEntity.getIsVDownLoad() == 0) {
                cbChapterSelect.setChecked(false);
                return;
            }
        }
        cbChapterSelect.setChecked(true);
    }

    /**
     * @param llSectionList
     * @description：得到有小节的小节对象.
     */
    private View getSectionView(ViewGroup llSectionList, final VideoSectionEntity sectionEntity, int adpIndex) {
        // Inflates a fresh cell for the row and then binds it like a reused one, so new and reused
        // cells end up in the same state.
        View vItemCV = LayoutInflater.from(mContext).inflate(R.layout.item_course_video_record_section,
                llSectionList, false);
        return getSectionView(vItemCV, sectionEntity, adpIndex);
    }

    /**
     * @description：滚动到指定小节处
     */
    public void scroolToSection() {
        // The index is passed straight to setSelection, so it is read as a ListView row, and this
        // adapter has one row per chapter.
        int index = mEntity.getFirstSectionIndex();
        mLvChapterList.setSelection(index);
    }

    /**
     * 设置本章全选.
     *
     * @param cbChapterSelect
     * @param chapterEntity
     */
    private void setChapterSelect(CheckBox cbChapterSelect, VideoChapterEntity chapterEntity) {
        boolean isInSide = false;
        // Any section in state 0 unchecks the box. Otherwise, one or more sections in state 1
        // check it. When every section is 4, or there are none, the box is hidden.
        if (cbChapterSelect == null) {
            return;
        }
        for (VideoSectionEntity videoSection : chapterEntity.getLstVideoSection()) {

            if (videoSection.getIsVDownLoad() == 0) {
                // 未选中
                cbChapterSelect.setChecked(false);
                return;
            } else if (videoSection.getIsVDownLoad() == 1) {
                isInSide = true;
            }
        }
        if (isInSide) {
            cbChapterSelect.setChecked(true);
        } else {
            cbChapterSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 下载小节
     *
     * @param chapterEntity
     * @param position
     */
    private void downloadSection(VideoChapterEntity chapterEntity, int position, LinearLayout llSectionList) {
        // Blocked by the same only-WIFI check as single clicks, before any section is changed.
        if (chkIsWIFIInUse()) {
            EventBus.getDefault().post(new LocalCourseEvent.OnNoWIFIInUse());
            return;
        }
        List<View> vList = new ArrayList<>();
        List<VideoSectionEntity> lstVideoSection = mEntity.getLstVideoChapter().get(position)
                .getLstVideoSection();
        // Marks every section still in state 0 and collects those sections and their cells for one
        // OnDownLoadCourseEvent.
        if (llSectionList != null) {
            ArrayList<VideoSectionEntity> sectionList = new ArrayList<>();
            int jIndex = -1;
            int kIndex = 0;
            for (int i = 0; i < lstVideoSection.size(); i++) {
                // Finds a section's cell from its index, using the same row layout as
                // getSectionListByChapter: row i / maxColumnSize, column i % maxColumnSize.
                // Example: i = 5 gives row 1, column 1. The jIndex == -1 test guarantees the first
                // section starts row 0.
                if (i % maxColumnSize == 0 || jIndex == -1) {
                    jIndex++;
                    kIndex = 0;
                }
                // Sections already marked or finished are skipped, but kIndex still advances so
                // the later sections' columns stay aligned.
                if (lstVideoSection.get(i).getIsVDownLoad() == 4 || lstVideoSection.get(i).getIsVDownLoad() == 1) {
                    kIndex++;
                    continue;
                }
                lstVideoSection.get(i).setIsVDownLoad(1);
                // Assumes llSectionList holds the rows built for this same chapter, so it must run
                // only after getSectionListByChapter has laid out this chapter.
                LinearLayout vRLCS = (LinearLayout) llSectionList.getChildAt(jIndex);
                View v = vRLCS.getChildAt(kIndex);
                v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.VISIBLE);
                vList.add(v);
                Drawable drawOut = mContext.getResources().getDrawable(R.drawable.ic_download_red_noback);
                v.findViewById(R.id.iv_item_course_video_record_section_finished).setBackgroundDrawable(drawOut);
                sectionList.add(lstVideoSection.get(i));
                kIndex++;
            }
            // Sent with state 1 and a null single view, because many cells may change at once;
            // vList carries all of them.
            EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadCourseEvent(sectionList, 1, null, vList));
        }
    }

    /**
     * 下载完成，UI改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent event) {
        // Subscribes to the LocalCourseEvent base type, and only OnDownloadCompleteEvent is acted
        // on; MAIN delivery is needed because the handler changes views.
        if (event instanceof LocalCourseEvent.OnDownloadCompleteEvent) {
            setDownloadCompleteSection(((LocalCourseEvent.OnDownloadCompleteEvent) event).getLocalVideoSectionEntity());
        }
    }

    /**
     * @param localSectionEntity
     * @Decription: 下载完成,更新UI
     */
    private void setDownloadCompleteSection(LocalVideoSectionEntity localSectionEntity) {
        // Can run before initData has any data, so a missing entity is ignored.
        if (mEntity == null) {
            return;
        }
        // Chapters and sections are matched by ID with equals, not by position. Only the first
        // matching chapter is handled, because of the break below.
        for (VideoChapterEntity chapterEntity : mEntity.getLstVideoChapter()) {
            if (chapterEntity.getvChapterID().equals(localSectionEntity.getvChapterID())) {
                for (VideoSectionEntity sectionEntity : chapterEntity.getLstVideoSection()) {
                    if (sectionEntity.getvSectionID().equals(localSectionEntity.getvSectionID())) {
                        // findViewWithTag only finds cells currently attached to the list.
                        // Off-screen chapters just get their entity updated and pick up state 4
                        // the next time getView binds them.
                        View v = mLvChapterList.findViewWithTag(sectionEntity);
                        if (v != null) {
                            v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.GONE);
                            v.findViewById(R.id.iv_course_video_section_finished).setVisibility(View.VISIBLE);
                        }
                        // 状态改变
                        sectionEntity.setIsVDownLoad(4);
                        // Section IDs are assumed unique within a chapter, so the search stops at
                        // the first match.
                        break;
                    }
                }
                // With no section in state 0 and none in state 1, the chapter is all finished or
                // empty. Only then is the list refreshed, so getView can hide the chapter's
                // download button and checkbox. Any section still in state 0 returns early with no
                // refresh.
                boolean clild = false;
                for (VideoSectionEntity sectionEntity : chapterEntity.getLstVideoSection()) {
                    if (sectionEntity.getIsVDownLoad() == 0) {
                        return;
                    } else if (sectionEntity.getIsVDownLoad() == 1) {
                        clild = true;
                    }
                }
                if (!clild) {
                    mChapterAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 是否设置了仅WIFI下载且当前不是WIFI网络
     *
     * @return
     */
    public boolean chkIsWIFIInUse() {

        // True means downloads must be blocked: the app's only-WIFI setting is on, and
        // NetWorkHelper reports a network state other than 1.
        return AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI() && 1 != NetWorkHelper.getNetWorkState(mContext);
    }

    /**
     * 数据刷新
     *
     */
    public void notifyDataSet() {
        // Does nothing until initData has created the adapter.
        if (mChapterAdapter != null) {
            mChapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自定义适配器
     *
     */
    private class ChapterAdapter extends XsBaseAdapter {

        /**
         * initData passes the entity's own chapter list here, so list, which getCount uses, and
         * mEntity.getLstVideoChapter(), which getView reads, are the same list.
         */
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // 章节
            final VideoChapterEntity chapterEntity = mEntity.getLstVideoChapter().get(position);
            final ChapterViewHolder holder;
            // Standard holder pattern: view lookups happen once per inflated row, and the holder
            // travels in the row's tag.
            if (convertView == null) {
                holder = new ChapterViewHolder();
                convertView = View.inflate(mContext, R.layout.item_download_course_chapter, null);
                holder.tvChapterTitle = (TextView) convertView.findViewById(R.id.tv_item_download_course_chapter_name);
                holder.llSectionList = (LinearLayout) convertView
                        .findViewById(R.id.ll_item_download_course_section_list);
                holder.cbChapterSelect = (CheckBox) convertView.findViewById(R.id.cb_item_download_course_chapter_select);
                holder.downloadView = (ImageView) convertView.findViewById(R.id.iv_item_download_course_download);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }

            // Status 0 chapters are shown greyed and labelled as unpublished. Their controls are
            // hidden and their section rows cleared, so a reused row does not show another
            // chapter's cells.
            if (chapterEntity.getStatus() == 0) {
                holder.tvChapterTitle.setTextColor(mContext.getResources().getColor(R.color.grey));
                holder.tvChapterTitle.setText(chapterEntity.getShowName() + " " + "未发布");
                //未发布
                holder.downloadView.setVisibility(View.GONE);
                holder.cbChapterSelect.setVisibility(View.GONE);
                // Clearing the rows also means the next normal chapter bound to this convertView
                // inflates all its rows fresh.
                holder.llSectionList.removeAllViews();
            } else if (chapterEntity.getStatus() == 1 && isQuality) {
                //未兑换
                holder.tvChapterTitle.setTextColor(mContext.getResources().getColor(R.color.grey));
                holder.tvChapterTitle.setText(chapterEntity.getShowName() + " " + "未兑换");
                //未兑换
                holder.downloadView.setVisibility(View.GONE);
                holder.cbChapterSelect.setVisibility(View.GONE);
                holder.llSectionList.removeAllViews();
            } else {
                holder.tvChapterTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                holder.tvChapterTitle.setText(chapterEntity.getShowName());
                //正常显示
                if (!chapterEntity.isSelected()) {
                    // An unselected chapter shows the download button only while some section is
                    // in state 0, that is, while there is still something for downloadSection to
                    // mark.
                    holder.cbChapterSelect.setVisibility(View.GONE);
                    holder.cbChapterSelect.setChecked(false);
                    boolean isDown = false;
                    for (VideoSectionEntity videoSection : chapterEntity.getLstVideoSection()) {
                        if (videoSection.getIsVDownLoad() == 0) {
                            isDown = true;
                            break;
                        }
                    }
                    if (isDown) {
                        holder.downloadView.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloadView.setVisibility(View.GONE);
                    }
                } else {
                    // A selected chapter shows only the checked checkbox, without looking at its
                    // sections' states.
                    holder.cbChapterSelect.setVisibility(View.VISIBLE);
                    holder.downloadView.setVisibility(View.GONE);
                    holder.cbChapterSelect.setChecked(true);
                }

                // Built on every bind, even for reused rows, because the sections differ between
                // chapters.
                getSectionListByChapter(holder.llSectionList, chapterEntity, position);

                final ChapterViewHolder finalholder = holder;
                // Listeners are set again on every bind so that their captured chapterEntity and
                // position match the chapter now in this row.
                holder.downloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is hidden before the sections are marked. If the only-WIFI
                        // check then stops the download, the button is shown again.
                        finalholder.downloadView.setVisibility(View.GONE);
                        downloadSection(chapterEntity, position, finalholder.llSectionList);
                        if (chkIsWIFIInUse()) {
                            finalholder.downloadView.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // The checkbox state decides the button: checked hides the download button and
                // unchecked shows it again. The state is then stored on the chapter, so the next
                // getView bind shows the same controls.
                holder.cbChapterSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<VideoSectionEntity> lstVideoSection = chapterEntity.getLstVideoSection();
                        if (finalholder.cbChapterSelect.isChecked()) {
                            finalholder.downloadView.setVisibility(View.GONE);
                        } else {
                            finalholder.downloadView.setVisibility(View.VISIBLE);
                        }
                        chapterEntity.setSelected(finalholder.cbChapterSelect.isChecked());
                        // Called after the chapter's selected flag is updated, so the listener
                        // sees the new value through the entity.
                        if (onSlectedStatusListener != null) {
                            onSlectedStatusListener.onSlectedStatusListener(finalholder.cbChapterSelect,chapterEntity);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Caches the four views of a chapter row; one instance lives in each inflated row's tag.
     */
    class ChapterViewHolder {
        public TextView tvChapterTitle;
        public LinearLayout llSectionList;
        public CheckBox cbChapterSelect;
        public ImageView downloadView;
    }

    /**
     * Receives the chapter checkbox and the chapter whenever the user clicks the checkbox on a
     * normal chapter; status 0 chapters and non-redeemed chapters never call it.
     */
    public interface OnSlectedStatusListener {
        void onSlectedStatusListener(CheckBox cbChapterSelect, VideoChapterEntity course);
    }
}
