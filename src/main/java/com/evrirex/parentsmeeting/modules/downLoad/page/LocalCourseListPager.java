/*
 * Shows one course's local chapters in a ListView, with each chapter's sections laid out as rows
 * of four tappable cells. In normal mode, tapping a cell starts local playback. In selection mode
 * (isAllSelectVisiable), cells and chapter checkboxes toggle the sections' delete flags, and the
 * changes go out as delete events on the default EventBus. Incoming select-all events are applied
 * to the attached rows. ChapterAdapter.getView rebuilds each recycled row's grid through
 * getSectionListByChapter and binds the per-cell and per-chapter listeners. LocalSpreadView
 * animates the checkbox column and padding, and while that animation runs, getView leaves those to
 * it.
 */
package com.evrirex.parentsmeeting.modules.downLoad.page;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.activity.LocalCourseVideoActivity;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.ui.adapter.XsBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表页面
 * <p>
 */
public class LocalCourseListPager extends BasePager<LocalVideoCourseEntity.ShowLocalVideoCourseList> {

    /**
     * ListView of chapters; initData and selectAll need it to have been set by initView.
     */
    private ListView mLvChapterList;

    /** 提供数据的父类adapter */
    private ChapterAdapter mChapterAdapter;
    /**
     * Selection-mode flag, read by the cell click handler, getView and LocalSpreadView.
     */
    public boolean isAllSelectVisiable = false;

    /**
     * Display density, refreshed on every initData and used to turn dp paddings into pixels.
     */
    float density;

    /**
     * Created only when initData runs with an adapter already present, so it is null until a
     * second non-empty initData.
     */
    public LocalSpreadView localSpreadView;
    String TAG = "LocalCourseListPager";
    private LocalCourseBll mLocalCourseBll;

    private ShareDataManager mShareDataManager;
    /**是不是高清的*/
    private boolean isQuality;

    /**
     * Data is bound and the EventBus subscription made during construction. mShareDataManager is
     * read only when a cell is clicked, so assigning it last is enough.
     */
    public LocalCourseListPager(Context context, LocalVideoCourseEntity.ShowLocalVideoCourseList entity, boolean
            isLoadData, ShareDataManager mShareDataManager, boolean isQuality) {
        super(context, entity, isLoadData);
        this.isQuality = isQuality;
        mLocalCourseBll = new LocalCourseBll(context);
        initData();
        EventBus.getDefault().register(this);
        this.mShareDataManager = mShareDataManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in the constructor, so select-all events stop reaching
        // this pager.
        EventBus.getDefault().unregister(this);


    }

    /** 初始化 界面显示 */
    @Override
    public View initView() {

        // 关联到界面显示
        mView = View.inflate(mContext, R.layout.pager_course_list, null);

        // 初始化需要的控件
        mLvChapterList = (ListView) mView.findViewById(R.id.lv_page_course_list);

        return mView;
    }

    /** 初始化数据 */
    @Override
    public void initData() {
        density = mContext.getResources().getDisplayMetrics().density;
        // A null entity or one with no chapters leaves the list untouched.
        if (mEntity == null || mEntity.lstVideoChapter.size() == 0) {
            return;
        }

        // The first bind creates the adapter; later binds swap the chapter list and invalidate, so
        // every visible row is rebuilt.
        if (mChapterAdapter == null) {
            mChapterAdapter = new ChapterAdapter(mContext, mEntity.lstVideoChapter);
            mLvChapterList.setAdapter(mChapterAdapter);
        } else {
            mChapterAdapter.setList(mEntity.lstVideoChapter);
            mChapterAdapter.notifyDataSetInvalidated();
            localSpreadView = new LocalSpreadView(mLvChapterList);
        }
    }

    /**
     * 一个Item对应一个LinearLayout，不能超过4个
     *
     * @param llSectionList
     * @param chapterEntity
     * @return
     */
    private LinearLayout getSectionListByChapter(LinearLayout llSectionList, CheckBox cbChapterSelect,
                                                 LocalVideoChapterEntity chapterEntity, int positon) {
        // Fills llSectionList with rows of four cells, reusing existing rows and cells from a
        // recycled chapter view where it can. New rows are added only once filled, and unused
        // cells or rows are hidden. Every section gets positon as its current row position. An
        // empty section list clears all rows.
        List<LocalVideoSectionEntity> lstVideoSection = chapterEntity.getLstVideoSection();

        if (lstVideoSection.size() == 0) {
            llSectionList.removeAllViews();
            return llSectionList;
        }

        // 当前正在填充的一行
        LinearLayout llSection4 = null;

        // 当前行内的位置
        int j = 0;

        // isSet is true when the current row was newly created and so still has to be added to
        // llSectionList.
        boolean isSet = false;
        int rowIndex = 0;
        for (int cellIndex = 0; cellIndex < lstVideoSection.size(); cellIndex++) {

            // 超过一行后，换一行
            if (j == 4) {
                j = 0;
            }

            if (j == 0) {
                // A completed new row is attached just before the next row starts, which keeps
                // child indexes in step with rowIndex.
                if (llSection4 != null && isSet) {
                    llSectionList.addView(llSection4);
                }
                if (llSectionList.getChildAt(rowIndex) != null) {
                    llSection4 = (LinearLayout) llSectionList.getChildAt(rowIndex);
                    llSection4.setVisibility(View.VISIBLE);
                    isSet = false;
                } else {
                    llSection4 = new LinearLayout(mContext);
                    isSet = true;
                }
                rowIndex++;
                llSection4.setOrientation(LinearLayout.HORIZONTAL);
            }

            // 将是第几行的列表 数据和bean设置
            lstVideoSection.get(cellIndex).setCurrentRowPosition(positon);

            // 如果每个LinearLayout的子view有缺失就添加上

            if (llSection4.getChildAt(j) == null) {//新建
                // A row with too few cells gets a freshly inflated cell appended; existing cells
                // are rebound whatever their visibility.
                llSection4.addView(getSectionView(llSection4, lstVideoSection.get(cellIndex), positon, cbChapterSelect));
            } else {
                if (llSection4.getChildAt(j).getVisibility() == View.GONE || llSection4.getChildAt(j).getVisibility()
                        == View.INVISIBLE) {
                    getSectionView(llSection4.getChildAt(j), lstVideoSection.get(cellIndex), positon, cbChapterSelect);
                } else {

                    getSectionView(llSection4.getChildAt(j), lstVideoSection.get(cellIndex), positon, cbChapterSelect);
                }
            }

            // After the loop, j is the number of cells used in the last row, from 1 to 4.
            j++;
        }

        if (llSection4 != null) {
            if (isSet) {
                // A new last row is padded with invisible placeholders up to four cells, so its
                // cells line up with the full rows above.
                for (int i = j; i < 4; i++) {
                    llSection4.addView(getSectionView(llSection4));
                }
                llSectionList.addView(llSection4);
            } else {
                // For a reused last row, this walk hides what the current data does not use.
                // Example: 6 sections in a view that had 3 rows leaves j at 2, so cells 2 and 3 of
                // row 1 become INVISIBLE, then j is reset to 0 and row 2 and below become GONE.
                rowIndex--;
                for (; rowIndex < llSectionList.getChildCount(); rowIndex++) {
                    if (llSectionList.getChildAt(rowIndex) == null) {
                        continue;
                    }
                    if (j == 0) {
                        for (int i = rowIndex; i < llSectionList.getChildCount(); i++) {
                            llSectionList.getChildAt(i).setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        for (int i = j; i < ((LinearLayout) llSectionList.getChildAt(rowIndex)).getChildCount(); i++) {
                            if (llSection4.getChildAt(i) != null) {
                                llSection4.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                        j = 0;
                    }
                }
            }

        }

        // The return value is the last row filled, or the emptied container; getView ignores it.
        return llSection4;
    }

    /**
     * 占位向下对齐用的View
     *
     * @param llSection
     * @return
     */
    private View getSectionView(ViewGroup llSection) {
        // Inflated with the row as parent only for its layout params, not attached here; INVISIBLE
        // keeps its space in the row.
        final View convertView = LayoutInflater.from(mContext).inflate(R.layout
                .item_course_video_record_section, llSection,
                false);
        convertView.setVisibility(View.INVISIBLE);
        return convertView;

    }

    /**
     * 获取到一个章节的某个小节对应的view
     *
     * @param convertView
     * @param localVideoSectionEntity
     * @return
     */
    private View getSectionView(View convertView, LocalVideoSectionEntity localVideoSectionEntity,
                                final int positon,
                                final CheckBox child) {

        // Rebinds a cell. The view is made visible again because the trailing-cell logic may have
        // hidden it.
        convertView.setVisibility(View.VISIBLE);

        // The delete mark follows the section's flag: 1 shows it, anything else hides it and keeps
        // its space.
        if (localVideoSectionEntity.getIsVDelete() == 1) {
            convertView.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.INVISIBLE);
        }

        // 显示课节的数字 1 2 3形式
        TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_item_course_video_record_section_name);
        tvNumber.setText(String.valueOf(localVideoSectionEntity.getShowName()));
        // The click handler reads the section from this tag, so a rebound cell acts on its new
        // section.
        convertView.setTag(localVideoSectionEntity);


        // The played mark shows only when vIsPlayed equals "1", and otherwise takes no space.
        if (TextUtils.equals(localVideoSectionEntity.getvIsPlayed(), "1")) {
            convertView.findViewById(R.id.iv_course_video_section_finished).setVisibility(View.VISIBLE);
        } else {
            mContext.getResources().getDrawable(R.drawable.shape_video_section_bg);

            convertView.findViewById(R.id.iv_course_video_section_finished).setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalVideoSectionEntity data = (LocalVideoSectionEntity) v.getTag();
                // 判断当前是否是共同点击
                if (isAllSelectVisiable) {
                    // In selection mode, a tap flips both the mark and the flag, then re-evaluates
                    // the chapter checkbox from all of that chapter's sections.
                    if (v.findViewById(R.id.iv_item_course_video_record_section_finished).getVisibility() ==
                            View.VISIBLE) {
                        v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.GONE);
                        data.setIsVDelete(0);
                    } else {
                        v.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(View.VISIBLE);
                        data.setIsVDelete(1);
                    }

                    setChapterCheckBox(positon, child);

                    // The event carries a single-entry map keyed by the local section id, together
                    // with the new flag.
                    Map<String, LocalVideoSectionEntity> map = new HashMap<>();
                    map.put(data.getvLocalSectionId(), data);

                    EventBus.getDefault().post(new LocalCourseEvent.OnDeleteLocalCourseEvent(map,
                            data.getIsVDelete()));


                    return;
                } else {
                    //跳转

                    saveLocalCourseCount();

                    Bundle bundle = new Bundle();

                    // 设置传递的 bean对象
                    LocalVideoSectionEntity localVideoSectionEntity = data;
                    // Before the activity starts, the section is given its chapter and a minimum
                    // send time read from shared data, with 180 as the default.
                    localVideoSectionEntity.mLoalVideoChapterEntity = mEntity.lstVideoChapter.get(positon);
                    // 最少应该上传几秒的数据
                    localVideoSectionEntity.setvCourseSendPlayVideoTime(mShareDataManager.getInt
                            ("send_playvideo_time", 180, 1));
                    bundle.putSerializable("localideoSectionEntity", localVideoSectionEntity);
                    bundle.putSerializable("localVideoCourseEntity", mEntity.vCourseEntity);
                    bundle.putBoolean("isQuality", isQuality);
                    // The cast needs mContext to be an Activity.
                    LocalCourseVideoActivity.intentTo((Activity) mContext, bundle);
                }
            }
        });

        return convertView;
    }

    /**
     * The chapter checkbox is checked only when no section of chapter positon has flag 0; an empty
     * chapter counts as checked.
     */
    private void setChapterCheckBox(final int positon, final CheckBox child) {
        List<LocalVideoSectionEntity> lstVideoSection =
                mEntity.lstVideoChapter.get
                        (positon).getLstVideoSection();

        boolean isChecked = true;

        for (LocalVideoSectionEntity localVideoSectionEntity0 : lstVideoSection) {
            if (localVideoSectionEntity0.getIsVDelete() == 0) {
                isChecked = false;
                break;
            }
        }

        if (isChecked) {
            child.setChecked(true);

        } else {
            child.setChecked(false);
        }
    }

    /**
     * Inflates a new cell for the row and binds it through the view overload.
     */
    private View getSectionView(ViewGroup llSection, LocalVideoSectionEntity localVideoSectionEntity, int positon,
                                CheckBox child) {
        final View convertView = LayoutInflater.from(mContext).inflate(R.layout
                .item_course_video_record_section, llSection,
                false);
        return getSectionView(convertView, localVideoSectionEntity, positon, child);
    }


    /**
     * 滚动到课程的第一个小节所在位置
     */
    public void scroolToSection() {
        // listview的方法 滚到指定的位置
        int firstSectionIndex = mEntity.vCourseEntity.getFirstSectionIndex();
        // The value from the course entity is used directly as a ListView position.
        mLvChapterList.setSelection(firstSectionIndex);
    }

    /**
     * chapter列表item的adapter
     * <p>
     */
    private class ChapterAdapter extends XsBaseAdapter {

        /**
         * getCount uses the list given here, while getView reads rows from
         * mEntity.lstVideoChapter; initData passes that same list.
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

        /**
         * Uses the view-holder pattern. The holder is kept in the row's tag, which is what
         * selectAll and LocalSpreadView read back.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ChapterViewHolder chapterGroupViewHolder = null;

            LocalVideoChapterEntity localVideoChapterEntity = mEntity.lstVideoChapter.get(position);

            if (convertView == null) {

                chapterGroupViewHolder = new ChapterViewHolder();

                convertView = View.inflate(mContext, R.layout.item_local_course_chapter, null);
                chapterGroupViewHolder.tvChapterTitle = (TextView) convertView.findViewById(R.id
                        .tv_item_local_course_chapter_name);

                chapterGroupViewHolder.llSectionList = (LinearLayout) convertView.findViewById(R.id
                        .ll_item_local_course_section_list);

                chapterGroupViewHolder.cbChapterSelect = (CheckBox) convertView.findViewById(R.id
                        .cb_item_local_course_chapter_select);

                chapterGroupViewHolder.llChapter = (LinearLayout) convertView.findViewById(R.id
                        .ll_item_local_course_chapter_content);


                convertView.setTag(chapterGroupViewHolder);

            } else {

                chapterGroupViewHolder = (ChapterViewHolder) convertView.getTag();
            }

            // All listeners are rebound on every call, so a recycled row always acts on its
            // current position.
            chapterGroupViewHolder.tvChapterTitle.setText(localVideoChapterEntity.getShowName());
            getSectionListByChapter(chapterGroupViewHolder.llSectionList, chapterGroupViewHolder.cbChapterSelect,
                    localVideoChapterEntity,
                    position);


            setChapterSelect(chapterGroupViewHolder.cbChapterSelect, localVideoChapterEntity);
            setChapterSelectListener(chapterGroupViewHolder.cbChapterSelect, localVideoChapterEntity, position,
                    chapterGroupViewHolder.llSectionList);

            // 动画未进行时，按当前的选择状态设置显示
            if (!isAnimatorStart) {
                if (isAllSelectVisiable) {
                    chapterGroupViewHolder.cbChapterSelect.setVisibility(View.VISIBLE);
                    int paddingLeft = (int) (40 * density);
                    chapterGroupViewHolder.llChapter.setPadding(paddingLeft, 0, 0, 0);
                } else {
                    chapterGroupViewHolder.cbChapterSelect.setVisibility(View.INVISIBLE);
                    int paddingLeft = (int) (0 * density);
                    chapterGroupViewHolder.llChapter.setPadding(paddingLeft, 0, 0, 0);
                }
            }

            return convertView;
        }


    }

    /**
     * Checked only when every section has flag 1, so an empty chapter shows as checked; a null
     * checkbox is ignored.
     */
    private void setChapterSelect(CheckBox child, LocalVideoChapterEntity localVideoCourseEntity) {

        if (child == null) {
            return;
        }

        List<LocalVideoSectionEntity> lstVideoSection = localVideoCourseEntity.getLstVideoSection();

        boolean isChecked = true;
        for (LocalVideoSectionEntity localVideoSectionEntity : lstVideoSection) {
            if (localVideoSectionEntity.getIsVDelete() != 1) {
                isChecked = false;
                break;
            }
        }
        if (isChecked) {
            child.setChecked(true);

        } else {
            child.setChecked(false);
        }
    }

    /**
     * On click, the checkbox has already toggled. Every cell of every row, including placeholders
     * and hidden rows, gets its delete mark set from the new state. Every section gets the
     * matching flag. One event carries all the sections. Nothing happens when llSectionList is
     * null.
     */
    private void setChapterSelectListener(final CheckBox child, final LocalVideoChapterEntity object, final int
            childPosition, final LinearLayout llSectionList) {
        if (child == null) {
            return;
        }
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isDeleteState = 0;
                int deleteVisibly = View.GONE;

                List<LocalVideoSectionEntity> lstVideoSection = mEntity.lstVideoChapter.get(childPosition)
                        .getLstVideoSection();

                if (llSectionList != null) {
                    if (child.isChecked()) {
                        deleteVisibly = View.VISIBLE;
                        isDeleteState = 1;
                    }

                    for (int i = 0; i < llSectionList.getChildCount(); i++) {
                        LinearLayout linearLayout = (LinearLayout) llSectionList.getChildAt(i);
                        for (int k = 0; k < linearLayout.getChildCount(); k++) {
                            View child = linearLayout.getChildAt(k);
                            child.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility
                                    (deleteVisibly);
                        }
                    }
                    Map<String, LocalVideoSectionEntity> map = new HashMap<>();
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstVideoSection) {
                        localVideoSectionEntity.setIsVDelete(isDeleteState);
                        map.put(localVideoSectionEntity.getvLocalSectionId(), localVideoSectionEntity);
                    }

                    EventBus.getDefault().post(new LocalCourseEvent.OnDeleteLocalCourseEvent(map, isDeleteState));
                }
            }
        });

    }

    /**
     * Stored as the chapter row's tag, so that other code can reach the row's title, section rows,
     * checkbox and padded content.
     */
    class ChapterViewHolder {
        public TextView tvChapterTitle;
        public LinearLayout llSectionList;
        public CheckBox cbChapterSelect;
        public LinearLayout llChapter;

    }

    /**
     * 处理全选或全不选事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent event) {

        // Only OnLocalCourseSelect is handled; any other LocalCourseEvent is ignored.
        if (event instanceof LocalCourseEvent.OnLocalCourseSelect) {
            LocalCourseEvent.OnLocalCourseSelect onLocalCourseSelect = (LocalCourseEvent.OnLocalCourseSelect) event;
            // 在此修改全选 或全不选
            selectAll(onLocalCourseSelect.getState());

            return;
        }
    }

    /**
     * State 1 checks the boxes and shows the delete marks; any other value clears them. Only the
     * rows currently attached to the ListView are updated, and only their views change, not the
     * sections' delete flags.
     */
    private void selectAll(int state) {

        // 1为全选
        int visible = View.GONE;
        boolean ischecked = false;

        if (state == 1) {
            visible = View.VISIBLE;
            ischecked = true;
        }

        for (int i = 0, k = mLvChapterList.getChildCount(); i < k; i++) {

            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) mLvChapterList.getChildAt(i).getTag();

            chapterViewHolder.cbChapterSelect.setChecked(ischecked);

            setSectionState(chapterViewHolder.llSectionList, visible);


        }

    }

    /**
     * Sets the delete mark on every cell of every row, placeholders and hidden rows included.
     */
    private void setSectionState(LinearLayout llSectionList, int visible) {
        for (int i = 0; i < llSectionList.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) llSectionList.getChildAt(i);

            for (int k = 0; k < linearLayout.getChildCount(); k++) {
                View child = linearLayout.getChildAt(k);
                child.findViewById(R.id.iv_item_course_video_record_section_finished).setVisibility(visible);
            }
        }
    }

    /**
     * Drives the selection-mode transition over 300 ms on the chapter rows of the given ListView,
     * changing checkbox alpha and the left padding of each row's llChapter.
     */
    public class LocalSpreadView extends SpreadView {
        public LocalSpreadView(ViewGroup listView) {
            super(new GroupPaddLeftAnimationUpdate(listView) {
                @Override
                public void onOtherViewAnimationUpdate(View parentView, float percent) {
                    ChapterViewHolder chapterViewHolder = (ChapterViewHolder) parentView.getTag();
                    chapterViewHolder.cbChapterSelect.setVisibility(View.VISIBLE);

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        AlphaAnimation animation = new AlphaAnimation(percent, percent);
                        animation.setDuration(0);// 设置动画持续时间
                        animation.setFillAfter(true);
                        chapterViewHolder.cbChapterSelect.startAnimation(animation);
                    } else {

                        // Alpha follows percent directly. Before Honeycomb, a zero-length
                        // fill-after AlphaAnimation gives the same effect.
                        chapterViewHolder.cbChapterSelect.setAlpha(percent);
                    }
                }

                @Override
                public boolean isPositiveOrNegative() {
                    return isAllSelectVisiable;
                }

                @Override
                public int getLeftPadding(float percent) {
                    // Padding in px is percent × 36 dp plus 8 px; at density 2, percent 0 gives 8
                    // and percent 1 gives 80, the same as getView's 40 dp.
                    return (int) (percent * 36 * density + 8);
                }

                @Override
                public View getAnimatorView(View parentView) {
                    return ((ChapterViewHolder) parentView.getTag()).llChapter;
                }

            }, 300L);
        }

        @Override
        public void setAnimatorStart(boolean isStart) {
            // Sets the flag that stops getView from overriding the animated checkbox and padding.
            isAnimatorStart = isStart;
        }

    }

    boolean isAnimatorStart = false;

    /**
     * Counts a playback only while the stored flag is set, then clears it, so repeated taps add at
     * most one until something sets the flag again.
     */
    private void saveLocalCourseCount() {
        if (mLocalCourseBll.getLoginLocalCourse()) {
            //表示是进入这个课程后回放了的，要累加
            int loginLocalCourseCount = mLocalCourseBll.getLoginLocalCourseCount();
            mLocalCourseBll.saveLoginLocalCourseCount(loginLocalCourseCount + 1);
            // 设置标志位，如果该课节已经看过了
            mLocalCourseBll.saveLoginLocalCourse(false);
        }
    }


}
