/*
 * Feeds one RecyclerView with a merged search result list whose rows come, in order, from an
 * optional subject header, creator rows, a creator "more" row, course cards, a course "more" row
 * and follow content items. The section sizes come from counts on SearchResultMergeEntity, so
 * getItemViewTypeInternal, getMergeItemCount and onBindViewHolder all derive a row's section and
 * its index within that section from the same running sums. onCreateViewHolder builds one holder
 * type per section, and onBindViewHolder passes the header-shifted position into the holder's
 * setEntity. When a presenter is present, onBindViewHolder also reports an exposure for creator,
 * course and follow rows. setSubjectHeader shifts every position by one, so it has to be called
 * before the list is laid out.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item.ItemSearchResultCreatorPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item.ItemSearchResultCreatorPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.follow.ContentProviderAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.more.ItemSearchResultMorePager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.more.ItemSearchResultMorePresenter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.List;

public class SearchResultMergeAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.SearchBaseVH> {
    /**
     * Log tag passed to Loger in getItemViewType.
     */
    private static final String TAG = "SearchResultMergeAdapte";
    // 老师
    public static final int CREATOR_VIEW_TYPE = 1;
    // 课程
    public static final int COURSE_VIEW_TYPE = 2;
    // 更多数据点击进入老师课程的select status:1,2
    public static final int MORE_DATA = 3;
    // 内容
    public static final int FOLLOW_TYPE = 4;
    // 详情预备将来使用
    public static final int DETAIL_FUTURE = 5;
    // 顶部学科头部
    public static final int SUBJECT_HEADER = 6;

    /**
     * Used to build holders and to detect the SearchIndexActivity host, which changes margins and
     * hides the creator shadow.
     */
    Context mContext;
    /**
     * Handed to each creator holder and called with the creator index on click.
     */
    OnItemClickListener creatorItemClickListener;
    OnItemClickListener courseItemClickListener;
    OnItemClickListener followItemClickListener;
    /**
     * Single source for every section count and item; all position arithmetic in the adapter reads
     * from it.
     */
    SearchResultMergeEntity searchResultMergeEntity;
    /**
     * When non-null, this RecyclerView itself is the row at position 0, and every other row moves
     * down by one.
     */
    private RecyclerView subjectHeader;
    /**
     * May be null; onBindViewHolder then only binds data and reports no exposures.
     */
    private SearchResultContract.ISearchResultMergePresenter mPresenter;
    /**
     * Holds the count most recently computed by getMergeItemCount.
     */
    int sum;
    /**
     * Search keyword, forwarded to creator and "more" pagers and to exposure reports.
     */
    String keyWord;

    public SearchResultMergeAdapter(Context context, SearchResultMergeEntity searchResultMergeEntity, String keyWrod,
                                    OnItemClickListener creatorItemClickListener,
                                    OnItemClickListener courseItemClickListener,
                                    OnItemClickListener followItemClickListener,
                                    SearchResultContract.ISearchResultMergePresenter mPresenter) {
        this.mContext = context;
        this.searchResultMergeEntity = searchResultMergeEntity;
        this.keyWord = keyWrod;
        this.creatorItemClickListener = creatorItemClickListener;
        this.courseItemClickListener = courseItemClickListener;
        this.followItemClickListener = followItemClickListener;
        this.mPresenter = mPresenter;
    }

    @NonNull
    @Override
    public SearchBaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchBaseVH searchBaseVH = null;
        // Each view type constant maps to one holder factory; the header holder reuses the
        // subjectHeader view instead of inflating one.
        switch (viewType) {
            case CREATOR_VIEW_TYPE:
                searchBaseVH = CreatorViewHolder.getInstance(mContext, parent, creatorItemClickListener, keyWord, mPresenter);
                break;
            case COURSE_VIEW_TYPE:
                searchBaseVH = CourseViewHolder.getInstance(mContext, courseItemClickListener, mPresenter);
                break;
            case MORE_DATA:
                searchBaseVH = MoreViewHolder.getInstance(mContext, keyWord, parent, searchResultMergeEntity);
                break;
            case FOLLOW_TYPE:
                searchBaseVH = ContentProviderAdapter.getInstance(mContext, parent, mPresenter);
                break;
            // No holder is built for this type, and getItemViewTypeInternal never returns it.
            case DETAIL_FUTURE:

                break;
            case SUBJECT_HEADER:
                searchBaseVH = new SubjectViewHolder(subjectHeader);
                break;
        }
        Log.e("&&&&&", "getItemViewType: " + viewType);
        return searchBaseVH;
    }

    /**
     * Only the follow list grows; the creator and course counts stay the same, so the appended
     * entries become rows at the end of the list on the next item count.
     */
    public void addEntity(SearchResultMergeEntity _mergeEntity) {
        if (_mergeEntity != null) {
            this.searchResultMergeEntity.getSearchResultFollows().addAll(_mergeEntity.getSearchResultFollows());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchBaseVH holder, int position) {
        // the subject header occupies position 0, so data positions are shifted by one
        holder.setEntity(searchResultMergeEntity, subjectHeader != null ? (position - 1) : position, mContext);
        // Without a presenter, the data is still bound above, but the layout tweaks and exposure
        // reports below are skipped.
        if (mPresenter == null) {
            return;
        }
        if (holder instanceof CreatorViewHolder) {
            int adapterPosition = holder.getAdapterPosition();
            // Creators form the first section, so the header-adjusted position is the index into
            // the creator list itself.
            int creatorPos = subjectHeader != null ? (adapterPosition - 1) : adapterPosition;
            if (creatorEntityNotEmpty(creatorPos)) {
                if (mContext instanceof SearchIndexActivity) {
                    View itemView = holder.itemView;
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    // In the search index screen, the very first creator gets an 8dp top gap when
                    // no header sits above it; any other creator gets zero.
                    lp.topMargin = (creatorPos == 0 && subjectHeader == null) ? XesDensityUtils.dp2px(8F) : 0;
                    itemView.setLayoutParams(lp);
                }
                SearchResultCreatorEntity.ItemEntity itemEntity = searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(creatorPos);
                // Reports the creator exposure with section tag "1" and the creator's index as its
                // position.
                mPresenter.buryShowResultCreatorPager(itemEntity.getCreatorId(), itemEntity.getCreatorName(), keyWord, "", "1", "", creatorPos + "");
            }
        } else if (holder instanceof CourseViewHolder) {
            int realPos = holder.getAdapterPosition();
            int coursePos = realPos;
            coursePos = subjectHeader != null ? (coursePos - 1) : realPos;
            // With a header holding exactly one child, a course card directly under it keeps only
            // a 4dp bottom margin.
            if (subjectHeader != null && subjectHeader.getChildCount() == 1 && position == 1){
                if (mContext instanceof SearchIndexActivity) {
                    CourseCard itemView = (CourseCard) holder.itemView;
                    if (itemView != null) {
                        itemView.setCardMargin(0,0,0, XesDensityUtils.dp2px(4F));
                    }
                }
            }
            // The first row of the list, when it is a course and there is no header, gets a 12dp
            // top and a 4dp bottom card margin.
            if (coursePos == 0 && subjectHeader == null){
                CourseCard itemView = (CourseCard) holder.itemView;
                if (itemView != null) {
                    itemView.setCardMargin(0,XesDensityUtils.dp2px(12F),0, XesDensityUtils.dp2px(4F));
                }
            }
            // Removes the creator rows and the creator "more" row to get the course list index,
            // e.g. 3 creators plus 1 more row turn data position 5 into course index 1.
            coursePos = coursePos - searchResultMergeEntity.getCreatorNum() - searchResultMergeEntity.getCreatorMoreDataNum();
            if (courseEntityNotEmpty(coursePos)) {
                CourseListItemEntity itemEntity = searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().get(coursePos);
                // Reports the course exposure with section tag "2" and the course list index.
                mPresenter.buryShowResultCoursePager("", itemEntity.getCourseId(), "", "2", "", coursePos + "");

            }
        } else if (holder instanceof ContentProviderAdapter) {
            int followPos = holder.getAdapterPosition();
            // Subtracts every creator and course row, including both "more" rows; e.g. with
            // 3+1+5+1 such rows, adapter position 12 becomes follow index 2, or 1 once the header
            // shift below is applied.
            followPos = followPos - searchResultMergeEntity.getCreatorNum() -
                    searchResultMergeEntity.getCreatorMoreDataNum() - searchResultMergeEntity.getCourseNum()
                    - searchResultMergeEntity.getCourseMoreDataNum();
            followPos = subjectHeader != null ? (followPos - 1) : followPos;
            if (followCartNotEmpty(followPos)) {
                if (mPresenter != null) {
                    if (mContext instanceof SearchIndexActivity) {
                        // A follow row directly under a single-child header has its top margin set
                        // to zero on its existing layout params.
                        if (position == 1 &&  subjectHeader != null && subjectHeader.getChildCount() == 1){
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                            lp.topMargin = 0;
                        }
                    }
                    // followCartNotEmpty has already checked that this entry's item list has at
                    // least one element, so the first item is always present here.
                    MomentEntity momentEntity = searchResultMergeEntity.getSearchResultFollows().get(followPos).getItemList().get(0).getItemMsg();
                    int businessType = momentEntity.getBusinessType();
                    int searchType = 3;
                    // Business types 1 to 4 are reported as search type 3, and every other type as
                    // search type 1.
                    if (businessType == 4 || businessType == 1 || businessType == 3 || businessType == 2) {
                        searchType = 3;
                    } else {
                        searchType = 1;
                    }
                    mPresenter.buryShowResultFindPager(searchType + "", keyWord, "", "", businessType + "", momentEntity.getItemId(), followPos + "");
                }
            }

        }
    }

    /**
     * True only when the follow index is within the list and that entry has a non-empty item list,
     * which is what the follow exposure needs.
     */
    boolean followCartNotEmpty(int followPos) {
        return searchResultMergeEntity != null && searchResultMergeEntity.getSearchResultFollows() != null &&
                searchResultMergeEntity.getSearchResultFollows().size() > followPos &&
                searchResultMergeEntity.getSearchResultFollows().get(followPos).getItemList() != null &&
                searchResultMergeEntity.getSearchResultFollows().get(followPos).getItemList().size() > 0;
    }

    /**
     * Guards the creator exposure: the entity, its creator wrapper and its list must exist, and
     * the list must be longer than the index.
     */
    boolean creatorEntityNotEmpty(int creatorPos) {

        return searchResultMergeEntity != null && searchResultMergeEntity.getSearchResultCreatorEntity() != null
                && searchResultMergeEntity.getSearchResultCreatorEntity().getList() != null &&
                searchResultMergeEntity.getSearchResultCreatorEntity().getList().size() > creatorPos;
    }

    /**
     * Same guard as creatorEntityNotEmpty, applied to the course list and the course index derived
     * in onBindViewHolder.
     */
    boolean courseEntityNotEmpty(int coursePos) {
        return searchResultMergeEntity != null && searchResultMergeEntity.getSearchResultCourseEntity() != null
                && searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities() != null &&
                searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().size() > coursePos;

    }

    @Override
    public int getItemViewType(int position) {
        Loger.d(TAG, "getItemViewType---" + position);
        return getItemViewTypeInternal(position);
    }

    /**
     * Sections are tested in cumulative order. E.g. with 3 creators, 1 creator more row, 5 courses
     * and 1 course more row, positions 0-2 are creators, 3 is MORE_DATA, 4-8 are courses, 9 is
     * MORE_DATA and 10 onward are follows; a header adds 1 to each.
     */
    private int getItemViewTypeInternal(int position) {
        if (subjectHeader != null){
            if (position == 0){
                return SUBJECT_HEADER;
            }
            // After the header row is taken out, the same boundaries as the headerless branch
            // apply.
            position --;
            if (position < searchResultMergeEntity.getCreatorNum()) {
                return CREATOR_VIEW_TYPE;
            } else if (position < searchResultMergeEntity.getCreatorNum()
                    + searchResultMergeEntity.getCreatorMoreDataNum()) {
                return MORE_DATA;
            } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                    + searchResultMergeEntity.getCourseNum()) {
                return COURSE_VIEW_TYPE;
            } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                    + searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum()) {
                //老师 课程 更多数据
                return MORE_DATA;
            } else {
                return FOLLOW_TYPE;
            }
        }
        if (position < searchResultMergeEntity.getCreatorNum()) {
            return CREATOR_VIEW_TYPE;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()) {
            return MORE_DATA;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                + searchResultMergeEntity.getCourseNum()) {
            return COURSE_VIEW_TYPE;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                + searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum()) {
            //老师 课程 更多数据
            return MORE_DATA;
        } else {
            return FOLLOW_TYPE;
        }
    }

    /**
     * Changes the row count and every position mapping, so it needs to run before the adapter is
     * bound to its list.
     */
    public void setSubjectHeader(RecyclerView recyclerView) {
        this.subjectHeader = recyclerView;
    }

    @Override
    public int getItemCount() {
        return getMergeItemCount();
    }

    /**
     * Total rows are all section counts plus the follow entries plus one for a header, e.g.
     * 3+1+5+1+4 follows = 14, or 15 with a header.
     */
    int getMergeItemCount() {
        sum = searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                + searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum()
                + searchResultMergeEntity.getSearchResultFollows().size();
        if (subjectHeader != null){
            sum += 1;
        }
        return sum;
    }

    public OnItemClickListener getCreatorItemClickListener() {
        return creatorItemClickListener;
    }

    public void setCreatorItemClickListener(OnItemClickListener creatorItemClickListener) {
        this.creatorItemClickListener = creatorItemClickListener;
    }

    public OnItemClickListener getCourseItemClickListener() {
        return courseItemClickListener;
    }

    public void setCourseItemClickListener(OnItemClickListener courseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener;
    }

    /**
     * Common base for all rows; each subclass reads its own slice of the merged entity from the
     * data position it is given.
     */
    public static abstract class SearchBaseVH<T> extends RecyclerView.ViewHolder {
        OnItemClickListener mOnItemClickListener;

        public SearchBaseVH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * pos is the position with the header already removed, not the index within the holder's
         * own section.
         */
        public abstract void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context);

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * Creator row backed by ItemSearchResultCreatorPager, whose view becomes the item view.
     */
    public static class CreatorViewHolder extends SearchBaseVH {

        ItemSearchResultCreatorPager itemSearchResultCreatorPager;
        private SearchResultContract.ISearchResultMergePresenter mPresenter;

        /**
         * Each holder gets its own pager and a fresh creator presenter built with the current
         * keyword.
         */
        public static CreatorViewHolder getInstance(Context mContext, ViewGroup parent,
                                                    OnItemClickListener onItemClickListener,
                                                    String keyWord, SearchResultContract.ISearchResultMergePresenter mPresenter) {
            ItemSearchResultCreatorPager itemSearchResultCreatorPager =
                    new ItemSearchResultCreatorPager(mContext, new ItemSearchResultCreatorPresenter(mContext, keyWord), parent);
            return new CreatorViewHolder(itemSearchResultCreatorPager, onItemClickListener, mPresenter);
        }

        private CreatorViewHolder(ItemSearchResultCreatorPager itemSearchResultCreatorPager,
                                  OnItemClickListener onItemClickListener,
                                  SearchResultContract.ISearchResultMergePresenter mPresenter) {
            super(itemSearchResultCreatorPager.getView());
            this.itemSearchResultCreatorPager = itemSearchResultCreatorPager;
            setOnItemClickListener(onItemClickListener);
            this.mPresenter = mPresenter;
        }

        @Override
        public void setEntity(final SearchResultMergeEntity searchResultMergeEntity, final int pos, final Context context) {
            if (itemSearchResultCreatorPager != null) {
                // pos is used directly as the creator list index, which holds because creators
                // come first in the list.
                itemSearchResultCreatorPager.setEntity(searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(pos), pos);
                if (context instanceof SearchIndexActivity) {
                    // In the search index screen, the creator card is shown without its shadow.
                    itemSearchResultCreatorPager.hideShadow();
                }
                // The click handler is replaced on every bind, so it always captures the current
                // pos and entity; repeat taps within the configured click delay go through
                // OnUnDoubleClickListener.
                itemSearchResultCreatorPager.getView().setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, CreatorViewHolder.this, pos);
                        }
                        SearchResultCreatorEntity.ItemEntity itemEntity = searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(pos);
                        if (itemEntity != null && !TextUtils.isEmpty(itemEntity.getJumpUrl())) {
                            // Starting the jump casts context to Activity, so this holder needs an
                            // Activity context when the item has a jump URL.
                            StartPath.start((Activity) context, itemEntity.getJumpUrl());
                        }
                    }
                });
            }
        }
    }

    /**
     * Course row whose item view is a CourseCard created in code, not inflated from a parent.
     */
    public static class CourseViewHolder extends SearchBaseVH {
        private CourseCard courseListItem;
        SearchResultContract.ISearchResultMergePresenter mPresenter;

        public static CourseViewHolder getInstance(Context mContext, OnItemClickListener onItemClickListener,
                                                   SearchResultContract.ISearchResultMergePresenter mPresenter) {
            CourseCard courseListItem = new CourseCard(mContext);
            return new CourseViewHolder(courseListItem, onItemClickListener, mPresenter);
        }

        public CourseViewHolder(CourseCard courseListItem, OnItemClickListener onItemClickListener,
                                SearchResultContract.ISearchResultMergePresenter mPresenter) {
            super(courseListItem);
            this.courseListItem = courseListItem;
            this.mPresenter = mPresenter;
            setOnItemClickListener(onItemClickListener);
        }

        @Override
        public void setEntity(final SearchResultMergeEntity searchResultMergeEntity, final int pos, final Context context) {
            // Converts the data position into a course index by removing the creator rows and the
            // creator "more" row; a result below zero is clamped to the first course.
            int realPos = pos - searchResultMergeEntity.getCreatorNum() - searchResultMergeEntity.getCreatorMoreDataNum();
            realPos = realPos < 0 ? 0 : realPos;
            final CourseListItemEntity entity = searchResultMergeEntity.getCourseList().get((realPos));
            if (courseListItem != null) {
                // The card receives the data position, not the course index.
                courseListItem.updateViews(entity, pos);

                final int finalRealPos = realPos;
                courseListItem.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The listener gets the course index, not the adapter position.
                            mOnItemClickListener.onItemClick(v, CourseViewHolder.this, finalRealPos);
                        }
                        Bundle bundle = new Bundle();
                        // The course id is passed as a string under "vCourseId" to the course
                        // detail module route.
                        bundle.putString("vCourseId", entity.getCourseId() + "");
                        EvriRexRouter.startModule(context, "/xesmallCourseDetail/xrsmodule", bundle);
                    }
                });
                courseListItem.setOutLineListener(new CourseCard.OutLineClickListener() {
                    @Override
                    public void outLineClick(View v, String scheme, List<OutlineEntity> outlineEntities) {
                        Uri uri = Uri.parse(scheme);
                        // Navigation runs from the outline scheme first, and the presenter is
                        // notified only afterwards.
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                        if (mPresenter != null) {
                            // The array is as long as the outline list, but only its first two
                            // slots are filled; any later slots stay null.
                            String[] outLineNameS = new String[outlineEntities.size()];
                            for (int i = 0; i < outlineEntities.size() && i < 2; i++) {
                                outLineNameS[i] = outlineEntities.get(i).getName();
                            }
                            mPresenter.clickCourseOutlineItem(v, entity.getCourseId(), finalRealPos, outLineNameS);
                        }
                    }
                });
            }
        }

    }

    /**
     * Abstract class, not an interface; only onItemClick must be implemented, and long click
     * returns false unless overridden.
     */
    public static abstract class OnItemClickListener {
        public abstract void onItemClick(View v, RecyclerView.ViewHolder vh, int pos);

        boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, int pos) {
            return false;
        }
    }

    /**
     * Footer row of a section, backed by ItemSearchResultMorePager with its own presenter holding
     * the merged entity.
     */
    public static class MoreViewHolder extends SearchBaseVH {
        String keyWord;
        ItemSearchResultMorePager itemSearchResultMorePager;

        public static MoreViewHolder getInstance(Context mContext, String keyWord, ViewGroup parent,
                                                 SearchResultMergeEntity searchResultMergeEntity) {
            ItemSearchResultMorePager itemSearchResultMorePager =
                    new ItemSearchResultMorePager(mContext, keyWord, new ItemSearchResultMorePresenter(mContext, keyWord,
                            searchResultMergeEntity), parent);
            return new MoreViewHolder(itemSearchResultMorePager, keyWord);
        }

        private MoreViewHolder(ItemSearchResultMorePager itemSearchResultMorePager, String keyWord) {
            // Delegates to the public View constructor, then stores the keyword and pager that
            // setEntity uses.
            this(itemSearchResultMorePager.getView());
            this.keyWord = keyWord;
            this.itemSearchResultMorePager = itemSearchResultMorePager;
        }

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context) {
            // The last row of the creator section selects mode 1 and the last row of the course
            // section selects mode 2; e.g. with 3+1 creator rows and 5+1 course rows, pos 3 gives
            // 1 and pos 9 gives 2.
            if (pos == searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum() - 1) {
                itemSearchResultMorePager.updateView(1, keyWord);
            } else if (pos == searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                    + searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum() - 1) {
                itemSearchResultMorePager.updateView(2, keyWord);
            } else {
                // Any other position falls back to mode 1.
                itemSearchResultMorePager.updateView(1, keyWord);
            }
        }
    }

    /**
     * Wraps the externally supplied header RecyclerView so that it can occupy position 0.
     */
    public static class SubjectViewHolder extends SearchBaseVH {

        public SubjectViewHolder(RecyclerView subjectRecycler) {
            super(subjectRecycler);
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context) {
        }
    }
}
