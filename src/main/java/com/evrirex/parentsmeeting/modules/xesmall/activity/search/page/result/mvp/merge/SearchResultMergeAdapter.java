/*
 * A RecyclerView adapter that shows creator, course and follow search results from one shared
 * SearchResultMergeEntity as a single list. Rows come in a fixed order: creatorNum creator rows,
 * creatorMoreDataNum "more" rows, courseNum course rows, courseMoreDataNum "more" rows, then one
 * row per follow entry. getItemViewTypeInternal maps a position to a row type using running totals
 * of these counts. onCreateViewHolder builds the matching holder, and onBindViewHolder lets the
 * holder bind itself before reporting a "shown" event to the presenter with the row's index inside
 * its section. addEntity appends more follow entries to the same entity that every holder reads.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item.ItemSearchResultCreatorPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item.ItemSearchResultCreatorPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.follow.ContentProviderAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.more.ItemSearchResultMorePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.more.ItemSearchResultMorePresenter;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.item.CourseListItem;
import com.evrirex.parentsmeeting.share.business.route.StartPath;

import java.util.List;

public class SearchResultMergeAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.SearchBaseVH> {
    public static final int CREATOR_VIEW_TYPE = 1;
    public static final int COURSE_VIEW_TYPE = 2;
    public static final int MORE_DATA = 3;
    public static final int FOLLOW_TYPE = 4;
    public static final int DETAIL_FUTURE = 5;

    /**
     * Recomputed on every getMergeItemCount call; it is not kept up to date between calls.
     */
    int sum;

    Context mContext;
    SearchResultMergeEntity searchResultMergeEntity;
    String keyWord;
    OnItemClickListener creatorItemClickListener;
    OnItemClickListener courseItemClickListener;
    OnItemClickListener followItemClickListener;

    private SearchResultContract.ISearchResultMergePresenter mPresenter;

    public SearchResultMergeAdapter(Context mContext, SearchResultMergeEntity searchResultMergeEntity, String keyWord,
                                    OnItemClickListener creatorItemClickListener,
                                    OnItemClickListener courseItemClickListener, OnItemClickListener followItemClickListener, @NonNull SearchResultContract.ISearchResultMergePresenter mPresenter) {
        this.mContext = mContext;
        this.searchResultMergeEntity = searchResultMergeEntity;
        this.keyWord = keyWord;
        this.creatorItemClickListener = creatorItemClickListener;
        this.courseItemClickListener = courseItemClickListener;
        this.followItemClickListener = followItemClickListener;
        this.mPresenter = mPresenter;
    }

    /**
     * getItemViewTypeInternal only returns 1 to 4, and each of these has a case here, so a holder
     * is built for every row.
     */
    @Override
    public SearchBaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchBaseVH holder = null;
        switch (viewType) {
            case CREATOR_VIEW_TYPE:
                holder = CreatorViewHolder.getInstance(mContext, parent, creatorItemClickListener, keyWord, mPresenter);
                break;
            case COURSE_VIEW_TYPE:
                holder = CourseViewHolder.getInstance(mContext, courseItemClickListener, mPresenter);
                break;
            case MORE_DATA:
                // Each "more" row gets its own presenter that holds the shared entity and the
                // keyword.
                holder = MoreViewHolder.getInstance(mContext, keyWord, parent, searchResultMergeEntity);
                break;
            case FOLLOW_TYPE:
                holder = ContentProviderAdapter.getInstance(mContext, parent, mPresenter);
                break;
        }
        return holder;
    }

    /**
     * Appends the new follow entries to the current follow list, which must be non-null; a null
     * argument is ignored. No notify call is made here, so the caller has to refresh the list.
     */
    public void addEntity(SearchResultMergeEntity entity) {
        if (entity != null)
            searchResultMergeEntity.getSearchResultFollows().addAll(entity.getSearchResultFollows());
    }

    @Override
    public void onBindViewHolder(SearchBaseVH holder, int position) {
        // Binding happens before the presenter check, so rows still show data when there is no
        // presenter and only the show reporting is skipped.
        holder.setEntity(searchResultMergeEntity, position, mContext);
        if (mPresenter == null) {
            return;
        }
        if (holder instanceof CreatorViewHolder) {
            // Creator rows come first, so the adapter position is also the index into the creator
            // list.
            int a = holder.getAdapterPosition();
            if (creatorEntityNotEmpty(a)) {
                SearchResultCreatorEntity.ItemEntity itemEntity = searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(a);
                // Reports the creator id and name, the keyword, a section code of "1" and the
                // index, with empty strings for the other fields.
                mPresenter.buryShowResultCreatorPager(itemEntity.getCreatorId(), itemEntity.getCreatorName(), keyWord, "", 1 + "", "", a + "");
            }
        } else if (holder instanceof SearchResultMergeAdapter.CourseViewHolder) {
            // For example, with 2 creators and 1 creator "more" row, adapter position 4 maps to
            // course index 1.
            int a = holder.getAdapterPosition() - searchResultMergeEntity.getCreatorNum() - searchResultMergeEntity.getCreatorMoreDataNum();
            if (courseEntityNotEmpty(a)) {
                CourseListItemEntity itemEntity = searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().get(a);
                mPresenter.buryShowResultCoursePager("", itemEntity.getCourseId(), "", 2 + "", "", a + "");
            }

        } else if (holder instanceof ContentProviderAdapter) {
            // This uses the same offsets as ContentProviderAdapter.setEntity, but without the
            // clamp to 0, so a negative index simply fails followCartNotEmpty.
            int a = holder.getAdapterPosition() - searchResultMergeEntity.getCreatorNum()
                    - searchResultMergeEntity.getCreatorMoreDataNum()
                    - searchResultMergeEntity.getCourseNum()
                    - searchResultMergeEntity.getCourseMoreDataNum();
            if (followCartNotEmpty(a)) {
                if (mPresenter != null) {
                    MomentEntity momentEntity = searchResultMergeEntity.getSearchResultFollows()
                            .get(a)
                            .getItemList()
                            .get(0)
                            .getItemMsg();

                    int type = momentEntity.getBusinessType();
                    // Business types 1 to 4 are reported with tab index 3, and any other type with
                    // 1.
                    int tabIndex = 1;
                    if (type == 4 || type == 1 || type == 3 || type == 2)
                        tabIndex = 3;
                    mPresenter.buryShowResultFindPager(tabIndex + "", keyWord, "", "", type + "", momentEntity.getItemId(), a + "");
                }
            }
        }
    }

    /**
     * Same checks as ContentProviderAdapter.isMomentEntityNotEmpty: the follow list exists, the
     * index is within it, and that entry has at least one item.
     */
    boolean followCartNotEmpty(int a) {
        return searchResultMergeEntity != null &&
                searchResultMergeEntity.getSearchResultFollows() != null &&
                searchResultMergeEntity.getSearchResultFollows().size() > a &&
                searchResultMergeEntity.getSearchResultFollows().get(a).getItemList() != null &&
                searchResultMergeEntity.getSearchResultFollows().get(a).getItemList().size() > 0;
    }

    /**
     * True when the creator list exists and the index is below its size; a negative index is not
     * rejected here.
     */
    boolean creatorEntityNotEmpty(int a) {
        return searchResultMergeEntity != null &&
                searchResultMergeEntity.getSearchResultCreatorEntity() != null &&
                searchResultMergeEntity.getSearchResultCreatorEntity().getList() != null &&
                searchResultMergeEntity.getSearchResultCreatorEntity().getList().size() > a;
    }

    /**
     * True when the course item list exists and the index is below its size.
     */
    boolean courseEntityNotEmpty(int a) {
        return searchResultMergeEntity != null &&
                searchResultMergeEntity.getSearchResultCourseEntity() != null &&
                searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities() != null &&
                searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().size() > a;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeInternal(position);
    }

    /**
     * Compares the position against running totals of the section counts. For counts 2, 1, 3 and
     * 1, positions 0–1 are creators, 2 is "more", 3–5 are courses, 6 is "more" and 7 onward are
     * follow rows. A count of 0 removes its section, and when all four counts are 0 every row is a
     * follow row.
     */
    private int getItemViewTypeInternal(int position) {
        if (position < searchResultMergeEntity.getCreatorNum()) {
            return CREATOR_VIEW_TYPE;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()) {
            return MORE_DATA;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum() + searchResultMergeEntity.getCourseNum()) {
            return COURSE_VIEW_TYPE;
        } else if (position < searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum() +
                searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum()) {
            return MORE_DATA;
        }
        return FOLLOW_TYPE;
    }

    @Override
    public int getItemCount() {
        return getMergeItemCount();
    }

    /**
     * The total is the four section counts plus the number of follow entries, so it grows after
     * addEntity.
     */
    int getMergeItemCount() {
        sum = searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum()
                + searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum()
                + searchResultMergeEntity.getSearchResultFollows().size();
        return sum;
    }

    /**
     * Wraps the view of an ItemSearchResultCreatorPager. That pager gets its own presenter built
     * from the search keyword.
     */
    public static class CreatorViewHolder extends SearchBaseVH {
        ItemSearchResultCreatorPager itemSearchResultCreatorPager;
        private SearchResultContract.ISearchResultMergePresenter mPresenter;

        public static CreatorViewHolder getInstance(Context mContext, ViewGroup parent, OnItemClickListener clickListener,
                                                    String keyWord, SearchResultContract.ISearchResultMergePresenter mPresenter) {
            ItemSearchResultCreatorPager itemSearchResultCreatorPager = new
                    ItemSearchResultCreatorPager(mContext, new ItemSearchResultCreatorPresenter(mContext, keyWord), parent);
            return new CreatorViewHolder(itemSearchResultCreatorPager, clickListener, mPresenter);
        }

        private CreatorViewHolder(ItemSearchResultCreatorPager itemSearchResultCreatorPager, OnItemClickListener onItemClickListener,
                                  SearchResultContract.ISearchResultMergePresenter mPresenter) {
            super(itemSearchResultCreatorPager.getView());
            this.itemSearchResultCreatorPager = itemSearchResultCreatorPager;
            this.setOnItemClickListener(onItemClickListener);
            this.mPresenter = mPresenter;
        }

        @Override
        public void setEntity(final SearchResultMergeEntity searchResultMergeEntity, final int pos, final Context context) {
            if (itemSearchResultCreatorPager != null) {
                // The position is used directly as the creator index, which matches because
                // creators take the first rows.
                itemSearchResultCreatorPager.setEntity(searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(pos), pos);
                itemSearchResultCreatorPager.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item click listener runs first. Then, when the entry has a non-empty
                        // jump URL, it is opened through StartPath.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, CreatorViewHolder.this, pos);
                        }
                        SearchResultCreatorEntity.ItemEntity itemResultEntity = searchResultMergeEntity.getSearchResultCreatorEntity().getList().get(pos);
                        if (itemResultEntity != null && !TextUtils.isEmpty(itemResultEntity.getJumpUrl())) {
                            StartPath.start((Activity) context, itemResultEntity.getJumpUrl());
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a CourseListItem. Its course index is the position minus the creator and creator
     * "more" rows, clamped to 0.
     */
    public static class CourseViewHolder extends SearchBaseVH {
        private CourseListItem courseListItem;
        SearchResultContract.ISearchResultMergePresenter mPresenter;

        public static CourseViewHolder getInstance(Context mContext, OnItemClickListener clickListener,
                                                   SearchResultContract.ISearchResultMergePresenter mPresenter) {

            CourseListItem courseListItem =
                    new CourseListItem(mContext);
            return new CourseViewHolder(courseListItem, clickListener, mPresenter);
        }

        public CourseViewHolder(CourseListItem courseListItem, OnItemClickListener onItemClickListener
                , SearchResultContract.ISearchResultMergePresenter mPresenter) {
            super(courseListItem);
            this.courseListItem = courseListItem;
            this.mPresenter = mPresenter;
            this.setOnItemClickListener(onItemClickListener);
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, final Context context) {
            int px = pos
                    - searchResultMergeEntity.getCreatorNum()
                    - searchResultMergeEntity.getCreatorMoreDataNum();
            final int finalRealPos = Math.max(px, 0);
            final CourseListItemEntity entity = searchResultMergeEntity.getCourseList().get(finalRealPos);

            if (courseListItem != null) {
                // The view gets the adapter position, while the click and outline callbacks below
                // use the course index.
                courseListItem.updateViews(entity, pos);
                courseListItem.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, CourseViewHolder.this, finalRealPos);
                        }
                        // Opens course details using the entry's course id, its class info id and
                        // a fixed source tag.
                        CourseDetailMallActivity.intentTo(context, entity.getCourseId(), "", entity.getClassInfo().getId(), "courseSynchronizationFilter");

                    }
                });
                courseListItem.setOutLineListener(new CourseListItem.OutLineClickListener() {
                    @Override
                    public void outLineClick(View view, List<OutlineEntity> list) {
                        if (mPresenter != null) {
                            // The array is as long as the outline list, but at most the first two
                            // names are copied; any later slots stay null.
                            String[] names = new String[list.size()];
                            for (int i = 0; i < list.size() && i < 2; i++) {
                                names[i] = list.get(i).getName();
                            }
                            mPresenter.clickCourseOutlineItem(view, entity.getCourseId(), finalRealPos, names);
                        }
                    }
                });

            }
        }

    }

    /**
     * Shows the "more" row that ends the creator section or the course section. The pager receives
     * mode 1 or mode 2 depending on which section it ends.
     */
    public static class MoreViewHolder extends SearchBaseVH {
        ItemSearchResultMorePager itemSearchResultMorePager;
        String keyWord;

        public static MoreViewHolder getInstance(Context mContext,
                                                 String keyWord, ViewGroup parent, SearchResultMergeEntity searchResultMergeEntity) {
            ItemSearchResultMorePager itemSearchResultMorePager = new
                    ItemSearchResultMorePager(mContext, keyWord, new ItemSearchResultMorePresenter(mContext, keyWord, searchResultMergeEntity), parent);
            return new MoreViewHolder(itemSearchResultMorePager, keyWord);
        }

        private MoreViewHolder(ItemSearchResultMorePager itemSearchResultMorePager, String keyWord) {
            this(itemSearchResultMorePager.getView());
            this.keyWord = keyWord;
            this.itemSearchResultMorePager = itemSearchResultMorePager;
        }

        /**
         * Sets only the item view; the private constructor fills in the pager and the keyword
         * afterwards.
         */
        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context) {
            // For counts 2, 1, 3 and 1, position 2 ends the creator block and gets mode 1, and
            // position 6 ends the course block and gets mode 2.
            if (pos == searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum() - 1) {
                itemSearchResultMorePager.updateView(1, keyWord);
            } else if (pos == searchResultMergeEntity.getCreatorNum() + searchResultMergeEntity.getCreatorMoreDataNum() +
                    searchResultMergeEntity.getCourseNum() + searchResultMergeEntity.getCourseMoreDataNum() - 1) {
                itemSearchResultMorePager.updateView(2, keyWord);
            } else {
                itemSearchResultMorePager.updateView(1, keyWord);
            }
        }
    }


    /**
     * @Description ViewHolder基类
     */
    public static abstract class SearchBaseVH<T> extends RecyclerView.ViewHolder {
        /**
         * Set by setOnItemClickListener when a holder is built; it may be null, so each click
         * checks it first.
         */
        OnItemClickListener mOnItemClickListener;

        public abstract void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context);

        public SearchBaseVH(View itemView) {
            super(itemView);
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            this.mOnItemClickListener = clickListener;
        }
    }


    /**
     * @Description 自定义ItemClickListener
     */
    public abstract static class OnItemClickListener {
        /**
         * onItemClick（自定义ItemClick）
         *
         * @param view          Item View
         * @param holder        ViewHolder
         * @param postion       位置
         */
        public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int postion);

        /**
         * onItemLongClick（自定义ItemLongClick）
         *
         * @param view          Item View
         * @param holder        ViewHolder
         * @param postion       位置
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int postion) {
            // The default long-click handler does not consume the event.
            return false;
        }

    }

    public OnItemClickListener getCreatorItemClickListener() {
        return creatorItemClickListener;
    }

    /**
     * Holders take the listener when onCreateViewHolder builds them, so a new one only reaches
     * holders created after this call.
     */
    public void setCreatorItemClickListener(OnItemClickListener creatorItemClickListener) {
        this.creatorItemClickListener = creatorItemClickListener;
    }

    public OnItemClickListener getCourseItemClickListener() {
        return courseItemClickListener;
    }

    /**
     * Like the creator setter, this reaches only course holders created after the call.
     */
    public void setCourseItemClickListener(OnItemClickListener courseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener;
    }
}
