/*
 * Builds a course syllabus and shows it as one RecyclerView list. The full constructor flattens
 * the course's live or recorded chapter groups, chosen by course type, into mLstChapter. It
 * inserts group-title rows, an optional summary header, an optional gift section and an optional
 * view-all footer, then hands that list to CourseDetailAdapter. Each row's item type decides which
 * nested ViewHolder the adapter creates. Tapping a lesson row with sub-catalogs expands or
 * collapses them, and the footer opens the full outline screen; both actions and sub-catalog
 * exposure send analytics events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterParentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CourseDetailMallPager extends BasePager<VideoCourseEntity> {
    RecyclerView mListView;
    CourseDetailAdapter mLiveLstAdapter;
    /**
     * Flattened rows the adapter displays. initData passes this same list instance to the adapter,
     * so rows appended by setLimitData are what the adapter reads.
     */
    List<ChapterEntity> mLstChapter = new ArrayList<>();
    List<ChapterEntity> mShowListChapter = new ArrayList<>();

    /**
     * Course type taken from the entity: 0 selects recorded chapters and any other value selects
     * live chapters. It is copied into the footer row so the footer's click picks the same list.
     * It stays 0 when the course-id constructor is used.
     */
    int mPageType;
    CourseDetailEntity mCourseDetailEntity;

    View.OnClickListener onOutlineLoadMoreListener;

    public View.OnClickListener getOnOutlineLoadMoreListener() {
        return onOutlineLoadMoreListener;
    }

    /**
     * Only changes the pager's field. An adapter already created keeps the listener it received at
     * construction, so a later call does not reach existing footer rows.
     */
    public void setOnOutlineLoadMoreListener(View.OnClickListener onOutlineLoadMoreListener) {
        this.onOutlineLoadMoreListener = onOutlineLoadMoreListener;
    }

    /**
     * When true, the list is a preview: a summary header, at most three lesson rows, and a footer
     * when the syllabus count exceeds three. When false, every lesson row is shown, followed by
     * any gift chapters.
     */
    private boolean hasLoadMore;

    /**
     * Order matters here. The page type, entity and hasLoadMore must be set before initShowData
     * reads them. initData calls setAdapter on mListView, which only initView assigns.
     */
    public CourseDetailMallPager(Context context, CourseDetailEntity mCourseDetailEntity, View.OnClickListener onOutlineLoadMoreListener,
                                 boolean hasLoadMore) {
        super(context);
        this.mContext = context;
        this.mPageType = mCourseDetailEntity.getCourseType();
        this.mCourseDetailEntity = mCourseDetailEntity;
        this.onOutlineLoadMoreListener = onOutlineLoadMoreListener;
        this.hasLoadMore = hasLoadMore;

        initShowData();
        initData();
    }

    /**
     * Stores only the course id. No rows are built and initData is not called, so mPageType stays
     * 0 and hasLoadMore stays false.
     */
    public CourseDetailMallPager(Context context, String courseId) {
        super(context);
        this.mContext = context;
        CourseDetailEntity mCourseDetailEntity = new CourseDetailEntity();
        mCourseDetailEntity.setCourseID(courseId);
        this.mCourseDetailEntity = mCourseDetailEntity;
    }


    /**
     * Picks which chapter groups to flatten from the page type: any non-zero type uses the live
     * list, type 0 the recorded list. No gift list is passed, so no gift section is added from
     * here.
     */
    private void initShowData() {
        if (mPageType != 0) {
            List<ChapterParentEntity> lstLivePChapter = mCourseDetailEntity.getLstLiveChapter();
            setLimitData(lstLivePChapter);
        } else {
            List<ChapterParentEntity> lstRecordChapter = mCourseDetailEntity.getLstRecordChapter();
            setLimitData(lstRecordChapter);
        }
    }

    /**
     * Overload that adds no gift chapters.
     */
    public void setLimitData(List<ChapterParentEntity> lstChapter) {
        setLimitData(lstChapter, null);
    }

    /**
     * Flattens chapter groups into mLstChapter in this order: optional summary header, group
     * titles with their lessons (cut after the third lesson in preview mode), gift sections in
     * full mode, then the optional footer. Rows are appended without clearing the list, so each
     * call adds to what earlier calls built.
     */
    public void setLimitData(List<ChapterParentEntity> lstChapter, List<ChapterParentEntity> giveChapterParentList) {
        // A null or empty list adds nothing at all, not even the header or footer.
        if (lstChapter == null || lstChapter.size() == 0) {
            return;
        }
        // Header text is the outline label, followed by the dot separator string and the duration
        // when a duration is present.
        if (hasLoadMore) {
            ChapterEntity chapterHeadEntity = new ChapterEntity();
            StringBuilder name = new StringBuilder();
            name.append("课程大纲");

            String syllabusCourseDuration = mCourseDetailEntity.getSyllabusCourseDuration();
            if (!TextUtils.isEmpty(syllabusCourseDuration)) {
                name.append(mContext.getResources().getString(R.string.text_str_dot));
                name.append(syllabusCourseDuration);
            }
            chapterHeadEntity.setChapterName(name.toString());
            chapterHeadEntity.setItemType(CourseDetailAdapter.VIEW_TYPE_TOTAL);
            // 999 marks this row as the summary header, so CourseDetailItemTitleHolder hides its
            // load-more text for it.
            chapterHeadEntity.setCourseType(999);
            mLstChapter.add(chapterHeadEntity);
        }

        // Counts lesson rows only; title rows do not count toward the preview limit.
        int maxCount = 0;
        List<ChapterEntity> lstChapterEntity = new ArrayList<>();

        // Null groups are skipped. A group with an empty name contributes its lessons without a
        // title row.
        for (int i = 0; i < lstChapter.size(); i++) {
            ChapterParentEntity chapterParentEntity = lstChapter.get(i);
            if (chapterParentEntity == null) {
                continue;
            }

            String parentName = chapterParentEntity.getName();
            if (!TextUtils.isEmpty(parentName)) {
                ChapterEntity chapterEntityTitle = new ChapterEntity();
                chapterEntityTitle.setChapterName(chapterParentEntity.getName());
                chapterEntityTitle.setItemType(CourseDetailAdapter.VIEW_TYPE_TITLE);
                lstChapterEntity.add(chapterEntityTitle);
            }

            List<ChapterEntity> lstLiveChapter = chapterParentEntity.getLstLiveChapter();
            lstChapterEntity.addAll(lstLiveChapter);
        }

        // 可加载更多时只展示前三节课
        for (int j = 0; j < lstChapterEntity.size(); j++) {
            ChapterEntity chapterEntity = lstChapterEntity.get(j);
            // Null entries are skipped and do not count toward the limit.
            if (chapterEntity == null) {
                continue;
            }
            mLstChapter.add(chapterEntity);
            if (chapterEntity.getItemType() != CourseDetailAdapter.VIEW_TYPE_TITLE) {
                ++maxCount;
            }
            // In preview mode the loop stops right after the third lesson row is added. Example:
            // groups A with two lessons and B with three flatten to A, a1, a2, B, b1, b2, b3. The
            // rows added are A, a1 (count 1), a2 (2), B, b1 (3), and then the loop breaks.
            if (maxCount > 2 && hasLoadMore) {
                break;
            }
        }

        // Gift sections appear only in full mode. Each non-null group needs both a name and at
        // least one lesson. Its header uses the gift title type, and all of its lessons are added
        // with no limit.
        if (!hasLoadMore && XesEmptyUtils.isNotEmpty(giveChapterParentList)) {
            for (int m = 0; m < giveChapterParentList.size(); m++) {
                ChapterParentEntity chapterParentEntity = giveChapterParentList.get(m);
                if (chapterParentEntity == null) {
                    continue;
                }
                String name = chapterParentEntity.getName();
                List<ChapterEntity> lstLiveChapter = chapterParentEntity.getLstLiveChapter();
                if (TextUtils.isEmpty(name) || !XesEmptyUtils.isNotEmpty(lstLiveChapter)) {
                    continue;
                }
                ChapterEntity giveChapterHeadEntity = new ChapterEntity();
                giveChapterHeadEntity.setChapterName(chapterParentEntity.getName());
                giveChapterHeadEntity.setItemType(CourseDetailAdapter.VIEW_GIVE_TITLE);
                mLstChapter.add(giveChapterHeadEntity);
                mLstChapter.addAll(lstLiveChapter);
            }
        }

        //添加大纲的底部查看更细
        if (hasLoadMore && mCourseDetailEntity.getSyllabusCount() > 3) {
            // The footer appears only in preview mode when the syllabus has more than three
            // lessons, matching the three-row cut above. For example, a count of 3 adds no footer
            // and 4 adds one.
            ChapterEntity chapterEntity = new ChapterEntity();
            // The footer carries the page type, so its click chooses the live or recorded chapter
            // list.
            chapterEntity.setCourseType(mPageType);
            chapterEntity.setItemType(CourseDetailAdapter.VIEW_TYPE_FOOTER);
            mLstChapter.add(chapterEntity);
        }
    }

    @Override
    public View initView() {
        // Inflates the container and sets a vertical linear layout. Nested scrolling is turned
        // off, so the list does not take part in nested scrolling with a parent view.
        mView = View.inflate(mContext, R.layout.item_course_detail_bottom_body, null);
        mListView = mView.findViewById(R.id.ll_fragment_coursedetail_bottom_course_list);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setNestedScrollingEnabled(false);
        return mView;
    }

    @Override
    public void initData() {
        // The first call creates the adapter around mLstChapter itself. Later calls hand the same
        // list over again and refresh every row.
        if (mLiveLstAdapter == null) {
            mLiveLstAdapter = new CourseDetailAdapter(mContext, mLstChapter, mCourseDetailEntity, onOutlineLoadMoreListener);
            mListView.setAdapter(mLiveLstAdapter);
        } else {
            mLiveLstAdapter.setLstVideoChapter(mLstChapter);
            mLiveLstAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 课程大纲-赠送总课 头部
     * */
    public static class CourseDetailGiveChapterHeadItemHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        public CourseDetailGiveChapterHeadItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(createView(layoutInflater, parent, R.layout.item_course_detail_mall_give_outline_head));
            tvName = itemView.findViewById(R.id.tv_course_detail_mall_head_give_outline_name);
        }

        /**
         * Shows the gift group name that setLimitData stored on the row.
         */
        public void bind(final Context context, final ChapterEntity chapterEntity) {
            tvName.setText(chapterEntity.getChapterName());
        }
    }

    public static class CourseDetailItemTitleHolder extends RecyclerView.ViewHolder {
        TextView tvChapterTitle;
        View.OnClickListener clickListener;
        TextView tvLoadMore;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        public CourseDetailItemTitleHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(createView(layoutInflater, parent, R.layout.item_course_detail_bottom_item_title));
            tvChapterTitle = itemView.findViewById(R.id.tv_item_course_detail_head_total_title);
            tvLoadMore = itemView.findViewById(R.id.tv_item_course_detail_bottom_load_more);
        }

        /**
         * An empty title clears the text explicitly, so a recycled view does not keep an old
         * title. The load-more text is hidden only for the 999 marker that setLimitData puts on
         * the summary header; any other course type shows it.
         */
        void bind(String title, final ChapterEntity chapterEntity) {

            if (!TextUtils.isEmpty(title)) {
                tvChapterTitle.setText(title);
            } else {
                tvChapterTitle.setText("");
            }
            if (chapterEntity.getCourseType() == 999) {
                tvLoadMore.setVisibility(View.GONE);
            } else {
                tvLoadMore.setVisibility(View.VISIBLE);
            }


        }
    }

    public static class CourseDetailOutlineSubTitleHolder extends RecyclerView.ViewHolder {
        private final TextView chapterTitle;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        /**
         * Unlike the other holders, this one receives an already inflated view; the adapter
         * inflates the second-level title layout for it.
         */
        public CourseDetailOutlineSubTitleHolder(View rootView) {
            super(rootView);
            chapterTitle = rootView.findViewById(R.id.tv_item_course_detail_second_title);
        }

        /**
         * Hides the title for a null row or an empty name, and makes it visible again otherwise,
         * since a recycled view may arrive hidden.
         */
        void bind(final Context context, final ChapterEntity chapterEntity) {

            if (chapterEntity == null) {
                chapterTitle.setVisibility(View.GONE);
            } else {
                String title = chapterEntity.getChapterName();
                if (TextUtils.isEmpty(title)) {
                    chapterTitle.setVisibility(View.GONE);
                } else {
                    chapterTitle.setVisibility(View.VISIBLE);
                    chapterTitle.setText(title);
                }
            }
        }
    }

    public static class CourseDetailBottomHolder extends RecyclerView.ViewHolder {
        TextView loadMore;
        View.OnClickListener outlineLoadMoreListener;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        public CourseDetailBottomHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(createView(layoutInflater, parent, R.layout.item_course_detail_bottom_load_more));
            loadMore = itemView.findViewById(R.id.tv_item_course_detail_bottom_load_more);

        }

        public void setOutlineLoadMoreListener(View.OnClickListener outlineLoadMoreListener) {
            this.outlineLoadMoreListener = outlineLoadMoreListener;
        }

        /**
         * Button text is the view-all label, then the syllabus count, then the lesson suffix; the
         * count is left out when either entity is null. For example, a count of 12 gives the
         * label, "12" and the suffix.
         */
        void bind(final Context context, final CourseDetailEntity courseDetailEntity, final ChapterEntity chapterEntity) {


            String strButton = "查看全部";
            if (courseDetailEntity != null) {

                if (chapterEntity != null) {
                    strButton += (courseDetailEntity.getSyllabusCount());
                }
            }
            strButton += "次课";
            loadMore.setText(strButton);
            loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The external listener runs first, even when no chapter list is found and the
                    // outline screen is not opened.
                    if (outlineLoadMoreListener != null) {
                        outlineLoadMoreListener.onClick(v);
                    }
                    List<ChapterParentEntity> lstChapter;
                    // The footer's course type, copied from the pager's page type, picks live
                    // (non-zero) or recorded (0) chapters, the same choice initShowData made.
                    if (chapterEntity.getCourseType() != 0) {
                        lstChapter = courseDetailEntity.getLstLiveChapter();
                    } else {
                        lstChapter = courseDetailEntity.getLstRecordChapter();
                    }
                    if (lstChapter == null) {
                        return;
                    }
                    // Opens the full outline with every chapter group, the course id and the gift
                    // list. It then reports a click event whose id string differs for live and
                    // recorded types.
                    CourseDetailOutlineActivity.intentTo(context, lstChapter, courseDetailEntity.getCourseID(), courseDetailEntity.getGiveOutlineChapterList());
                    if (chapterEntity.getCourseType() != 0) {
                        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.xesmall_1003007), courseDetailEntity.getCourseID());
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.xesmall_1003008), courseDetailEntity.getCourseID());
                    }
                }
            });
        }
    }

    public static class CourseDetailHeadHolder extends RecyclerView.ViewHolder {
        ImageView ivDefaultImage;
        ImageButton imgBtnPlayVideo;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        public CourseDetailHeadHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(createView(layoutInflater, parent, R.layout.item_course_detail_bottom_head));
            ivDefaultImage = itemView.findViewById(R.id.iv_item_course_detail_head_default_image);
            imgBtnPlayVideo = itemView.findViewById(R.id.imgBtn_item_course_detail_head_play);
        }

        /**
         * Loads the trial video's cover, using the default background both while loading and on
         * failure. The play button shows a toast when no audition URL exists; otherwise it opens
         * the player with that URL, the free-trial title and the course id.
         */
        void bind(final Context context, final CourseDetailEntity detailEntity, List<ChapterEntity> lstChapter) {
            ImageLoader.with(context)
                    .load(detailEntity.getVideoDefaultImg())
                    .placeHolder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image)
                    .into(ivDefaultImage);
            imgBtnPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(detailEntity.getAuditionUrl())) {
                        XesToastUtils.showToast(context, "老师还未录制试听课程哦！");
                    } else {
                        AppAloneVideoActivity.openPlayerFromCourseDetail(
                                context,
                                detailEntity.getAuditionUrl(),
                                true, "免费试听", "", detailEntity.getCourseID());
                    }
                }
            });

        }
    }

    /**
     * 多子目录 holder
     */
    public static class CourseDetailBodyHolder extends RecyclerView.ViewHolder {

        private final TextView tvChapterName;
        private final TextView tvChapterDate;
        private TextView tvRecordStatus;
        private final LinearLayout llSubCatalogContainer;
        /**
         * Sub-catalog list whose views are currently in llSubCatalogContainer. It is compared on
         * each bind, so the views are rebuilt and the exposure event is sent only when the list
         * changes.
         */
        private List<ChapterEntity.SubCatalogList> lastSubCatalogs;

        private static View createView(LayoutInflater layoutInflater, ViewGroup parent, int resource) {
            return layoutInflater.inflate(resource, parent, false);
        }

        private final TextView tvRecordSort;
        private final ImageView ivIndication;

        public CourseDetailBodyHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            super(createView(layoutInflater, parent, R.layout.item_course_detail_mall_outline));
            tvChapterName = itemView.findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
            tvChapterDate = itemView.findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);
            tvRecordStatus = new TextView(parent.getContext());
            tvRecordSort = itemView.findViewById(R.id.tv_item_course_detail_mall_outline_index);

            llSubCatalogContainer = itemView.findViewById(R.id.ll_sub_catalog_container);
            ivIndication = itemView.findViewById(R.id.iv_indication);
            tvRecordStatus = itemView.findViewById(R.id.tv_recorder_status);
        }

        void bind(Context context, ChapterEntity chapterEntity, CourseDetailEntity courseDetailEntity, int position) {
            // Stores the bound position as the row view's tag.
            itemView.setTag(position);
            tvRecordSort.setText(chapterEntity.getShowName());
            tvChapterName.setText(chapterEntity.getChapterName());

            // Type 0 is recorded, so the date line is hidden. Other types are live: the separate
            // status view is hidden, and the date line shows only when the row has a date.
            if (chapterEntity.getCourseType() == 0) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                tvRecordStatus.setVisibility(View.GONE);
                if (TextUtils.isEmpty(chapterEntity.getChapterOutOfDate())) {
                    tvChapterDate.setVisibility(View.GONE);
                } else {
                    tvChapterDate.setText(chapterEntity.getChapterOutOfDate());
                    tvChapterDate.setVisibility(View.VISIBLE);
                }
            }

            // 现在默认 录播 和直播的 状态值也在一个字段
            if (chapterEntity.getShowSyllabusStatus() == 1 && !TextUtils.isEmpty(chapterEntity.getStatusText())) {
                // Status shows only when the row flag is 1 and a status text exists. The color
                // defaults to the grey resource, and a status color string replaces it. A string
                // that Color.parseColor rejects leaves the default, because the exception is
                // caught.
                int resourceColor = context.getResources().getColor(R.color.COLOR_999999);
                ChapterEntity.StatusDesc statusDesc = chapterEntity.getStatusDesc();
                if (statusDesc != null && !TextUtils.isEmpty(statusDesc.getTextColor())) {
                    String textColor = statusDesc.getTextColor();
                    try {
                        resourceColor = Color.parseColor(textColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 通过录播课接口 进来
                if (chapterEntity.getCourseType() == 0) {
                    // Recorded rows show the status in its own text view, in the chosen color.
                    tvRecordStatus.setVisibility(View.VISIBLE);
                    tvRecordStatus.setText(chapterEntity.getStatusText());
                    tvRecordStatus.setTextColor(resourceColor);
                } else {
                    // Live rows append the status in brackets with a leading space, after the date
                    // text set above. The whole span takes the chosen color; for example, status
                    // "X" adds " [X]".
                    SpannableString spanText = new SpannableString(" [" + chapterEntity.getStatusText() + "]");
                    spanText.setSpan(new ForegroundColorSpan(resourceColor), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChapterDate.append(spanText);
                }
            } else {
                // Without a status, the separate status view is hidden; for live rows it was
                // already hidden above.
                tvRecordStatus.setVisibility(View.GONE);
            }

            // The indicator shows only when sub-catalogs exist. The expanded flag lives on the
            // ChapterEntity, not the holder, so it survives holder recycling.
            if (XesEmptyUtils.isNotEmpty(chapterEntity.getSubCatalogList())) {
                ivIndication.setVisibility(View.VISIBLE);
                if (chapterEntity.isExpanded()) {
                    llSubCatalogContainer.setVisibility(View.VISIBLE);
                    ivIndication.setImageResource(R.drawable.ic_course_detail_sub_catalog_expanded);
                    // Objects.equals falls through to List.equals, so an equal list on rebind
                    // keeps the current views. The adapter refreshes every row on each toggle, and
                    // this check stops unchanged rows from being rebuilt and reported again.
                    if (!Objects.equals(lastSubCatalogs, chapterEntity.getSubCatalogList())) {
                        lastSubCatalogs = chapterEntity.getSubCatalogList();
                        llSubCatalogContainer.removeAllViews();
                        for (ChapterEntity.SubCatalogList subCatalogList : lastSubCatalogs) {
                            if (subCatalogList == null) {
                                continue;
                            }
                            addSubCatalogView(llSubCatalogContainer, subCatalogList);
                        }
                        buryShowSubCatalog(courseDetailEntity);
                    }
                } else {
                    // Collapsing keeps lastSubCatalogs and the built views. Expanding the same
                    // list again on this holder reuses them without a second exposure event.
                    llSubCatalogContainer.setVisibility(View.GONE);
                    ivIndication.setImageResource(R.drawable.ic_course_detail_sub_catalog_collapsed);
                }
            } else {
                // No sub-catalogs: both the indicator and the container are hidden, so a recycled
                // row from an expanded item does not show stale entries.
                ivIndication.setVisibility(View.GONE);
                llSubCatalogContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Adds one sub-catalog block: its name, then one text line for each non-null item. The
         * inner container is hidden when the block has no items.
         */
        private void addSubCatalogView(LinearLayout llSubCatalogContainer, ChapterEntity.SubCatalogList subCatalogList) {
            View view = LayoutInflater.from(llSubCatalogContainer.getContext())
                    .inflate(R.layout.item_course_datail_sub_catalog_title, llSubCatalogContainer, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            LinearLayout llContainer = view.findViewById(R.id.ll_container);
            tvTitle.setText(subCatalogList.getName());
            if (XesEmptyUtils.isNotEmpty(subCatalogList.getList())) {
                llContainer.setVisibility(View.VISIBLE);
                for (ChapterEntity.SubCatalogItem item : subCatalogList.getList()) {
                    if (item == null) {
                        continue;
                    }
                    addSubCatalogCourse(llContainer, item);
                }
            } else {
                llContainer.setVisibility(View.GONE);
            }
            llSubCatalogContainer.addView(view);
        }

        /**
         * Builds one course line in code. The text is the time, two tabs, then the name, with
         * either part dropped when empty; for example, time "19:00" and name "Intro" give
         * "19:00\t\tIntro". Core items (isCore equal to 1) use the accent color and all others use
         * grey.
         */
        private void addSubCatalogCourse(LinearLayout llContainer, ChapterEntity.SubCatalogItem item) {
            TextView textView = new TextView(llContainer.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setIncludeFontPadding(false);
            textView.setElegantTextHeight(true);
            textView.setLayoutParams(layoutParams);
            textView.setLineSpacing(XesDensityUtils.dp2px(2), 1.0f);

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getTime())) {
                sb.append(item.getTime()).append("\t\t");
            }
            if (!TextUtils.isEmpty(item.getName())) {
                sb.append(item.getName());
            }
            textView.setText(sb);
            textView.setTextColor(BaseApplication.getContext().getColor(
                    item.getIsCore() == 1 ? R.color.COLOR_BE8243 : R.color.COLOR_999999));

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            int space = XesDensityUtils.dp2px(10);
            // The margin is set on the params object already attached to the view, so it still
            // takes effect. The child count is read before addView, so the first line gets 12dp
            // and later lines get 10dp.
            layoutParams.topMargin = llContainer.getChildCount() == 0 ? XesDensityUtils.dp2px(12) : space;

            llContainer.addView(textView);
        }


        /**
         * Reports sub-catalog exposure with the course id. Nothing is sent when the entity or its
         * id is missing.
         */
        private void buryShowSubCatalog(CourseDetailEntity detailEntity) {
            if (detailEntity == null || TextUtils.isEmpty(detailEntity.getCourseID())) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("course_id", detailEntity.getCourseID());
            XrsBury.showBury4id("show_02_09_087", params);
        }
    }

    /**
     * 课程大纲
     */
    public static class CourseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * 头
         */
        public static final int VIEW_TYPE_HEADER = 1;

        /**
         * 底部
         */
        public static final int VIEW_TYPE_FOOTER = 3;

        //总课时数
        public static final int VIEW_TYPE_TOTAL = 4;

        //班级课
        public static final int VIEW_TYPE_TITLE = 5;

        /**
         * Gift group header row, which setLimitData creates only in full mode.
         */
        public static final int VIEW_GIVE_TITLE = 6;

        Context context;

        //课程信息
        List<ChapterEntity> lstVideoChapter;

        /**
         * Shared with the head, footer and body holders for course data and analytics.
         */
        CourseDetailEntity mDetailEntity;


        /**
         * Given to each footer holder when it is created, not when it is bound.
         */
        View.OnClickListener onOutlineLoadMoreListener;

        public CourseDetailAdapter(Context context, List<ChapterEntity> lstVideoChapter,
                                   CourseDetailEntity courseDetailEntity, View.OnClickListener onOutlineLoadMoreListener) {
            this.context = context;
            this.lstVideoChapter = lstVideoChapter;
            this.mDetailEntity = courseDetailEntity;
            this.onOutlineLoadMoreListener = onOutlineLoadMoreListener;

        }


        /**
         * Swaps the list reference only; the caller must notify the adapter afterwards, as
         * initData does.
         */
        public void setLstVideoChapter(List<ChapterEntity> lstVideoChapter) {
            this.lstVideoChapter = lstVideoChapter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Maps each row's item type to a holder. Any type not listed here gets a lesson body
            // holder with a click listener.
            if (viewType == VIEW_TYPE_HEADER) {
                CourseDetailHeadHolder courseDetailHeadHolder = new CourseDetailHeadHolder(LayoutInflater.from(context), viewGroup);
                return courseDetailHeadHolder;
            } else if (viewType == VIEW_TYPE_FOOTER) {
                CourseDetailBottomHolder courseDetailBottomHolder = new CourseDetailBottomHolder(LayoutInflater.from(context), viewGroup);
                courseDetailBottomHolder.setOutlineLoadMoreListener(onOutlineLoadMoreListener);
                return courseDetailBottomHolder;
            } else if (viewType == VIEW_TYPE_TOTAL) {
                CourseDetailItemTitleHolder courseDetailItemTitleHolder = new CourseDetailItemTitleHolder(LayoutInflater.from(context), viewGroup);
                return courseDetailItemTitleHolder;
            } else if (viewType == VIEW_TYPE_TITLE) {
                return new CourseDetailOutlineSubTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_course_detail_second_item_title, viewGroup, false));
            } else if (viewType == VIEW_GIVE_TITLE) {
                return new CourseDetailGiveChapterHeadItemHolder(LayoutInflater.from(context), viewGroup);
            } else {
                CourseDetailBodyHolder holder = new CourseDetailBodyHolder(LayoutInflater.from(context), viewGroup);
                // The listener is attached once per holder and reads the adapter position at click
                // time, so a recycled holder acts on the row it currently shows. A position of -1
                // (no position) or one past the list end is ignored.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (lstVideoChapter == null || position <= -1 || lstVideoChapter.size() <= position) {
                            return;
                        }
                        ChapterEntity chapterEntity = lstVideoChapter.get(position);
                        // Only rows with sub-catalogs toggle. The flag flips on the entity, the
                        // click is reported, and all rows are rebound so CourseDetailBodyHolder
                        // shows or hides the sub-catalogs.
                        if (chapterEntity != null && XesEmptyUtils.isNotEmpty(chapterEntity.getSubCatalogList())) {
                            chapterEntity.setExpanded(!chapterEntity.isExpanded());
                            buryClickSubCatalog(mDetailEntity);
                            notifyDataSetChanged();
                        }
                    }
                });
                return holder;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row's own item type picks the holder. The list must not be null here or in
            // getItemCount.
            return lstVideoChapter.get(position).getItemType();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
            // Dispatches by holder class, matching onCreateViewHolder. Any holder not listed is
            // cast to CourseDetailBodyHolder, which onCreateViewHolder returns for every other
            // type.
            final ChapterEntity chapterEntity = lstVideoChapter.get(i);
            if (viewHolder instanceof CourseDetailHeadHolder) {
                CourseDetailHeadHolder holder = (CourseDetailHeadHolder) viewHolder;
                holder.bind(context, mDetailEntity, lstVideoChapter);
            } else if (viewHolder instanceof CourseDetailBottomHolder) {
                CourseDetailBottomHolder holder = (CourseDetailBottomHolder) viewHolder;
                holder.bind(context, mDetailEntity, chapterEntity);
            } else if (viewHolder instanceof CourseDetailItemTitleHolder) {
                CourseDetailItemTitleHolder holder = (CourseDetailItemTitleHolder) viewHolder;
                holder.bind(chapterEntity.getChapterName(), chapterEntity);
            } else if (viewHolder instanceof CourseDetailOutlineSubTitleHolder) {
                CourseDetailOutlineSubTitleHolder holder = (CourseDetailOutlineSubTitleHolder) viewHolder;
                holder.bind(context, chapterEntity);
            } else if (viewHolder instanceof CourseDetailGiveChapterHeadItemHolder) {
                CourseDetailGiveChapterHeadItemHolder holder = (CourseDetailGiveChapterHeadItemHolder) viewHolder;
                holder.bind(context, chapterEntity);
            } else {
                CourseDetailBodyHolder holder = (CourseDetailBodyHolder) viewHolder;
                holder.bind(context, chapterEntity, mDetailEntity, i);
            }
        }

        @Override
        public int getItemCount() {
            return lstVideoChapter.size();
        }

        /**
         * Reports a sub-catalog toggle with the course id. Nothing is sent when the entity or its
         * id is missing.
         */
        private void buryClickSubCatalog(CourseDetailEntity detailEntity) {
            if (detailEntity == null || TextUtils.isEmpty(detailEntity.getCourseID())) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("course_id", detailEntity.getCourseID());
            XrsBury.clickBury4id("click_02_09_087", params);
        }

    }

}
