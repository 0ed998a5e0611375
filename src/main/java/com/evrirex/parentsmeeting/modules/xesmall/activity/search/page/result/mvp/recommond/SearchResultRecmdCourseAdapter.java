/*
 * Lays out a no-result search response as a list. When the entity has a no-result part, row 0 is a
 * recommended-words row and each following row shows one recommended course, so adapter position p
 * maps to course index p - 1, clamped at 0. Word rows wrap a SearchResultRecmdWordPager that
 * receives the whole entity. Course rows wrap a CourseListItem whose tap notifies the
 * OnItemClickListener with the course index and opens the course detail screen. Binding a course
 * row reports an exposure event through the presenter. After setSearchResultMergeEntity the caller
 * must refresh the adapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.item.CourseListItem;

import java.util.List;

public class SearchResultRecmdCourseAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.SearchBaseVH> {
    Context mContext;
    SearchResultMergeEntity searchResultMergeEntity;
    String keyWord;
    OnItemClickListener mOnItemClickListener;

    /**
     * These constants double as the RecyclerView view type ids; the annotation marks ints that
     * hold one of them.
     */
    public @interface RecmdType {
        int WORD_TYPE = 1;
        int COURSE_TYPE = 2;
    }

    SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;

    public SearchResultRecmdCourseAdapter(Context context, SearchResultMergeEntity entity, String keyWord, OnItemClickListener onItemClickListener, SearchResultContract.ISearchResultRecmdPresenter presenter) {
        mContext = context;
        this.keyWord = keyWord;
        searchResultMergeEntity = entity;
        mOnItemClickListener = onItemClickListener;
        searchResultRecmdPresenter = presenter;
    }

    public void setSearchResultMergeEntity(SearchResultMergeEntity searchResultMergeEntity) {
        this.searchResultMergeEntity = searchResultMergeEntity;
    }

    /**
     * Counts only courses, without the words row, and returns 0 when any link to the course list
     * is null.
     */
    public int getListSize() {
        if (searchResultMergeEntity != null && searchResultMergeEntity.getNoResultEntity() != null && searchResultMergeEntity.getNoResultEntity().getCourseList() != null) {
            return searchResultMergeEntity.getNoResultEntity().getCourseList().size();
        }
        return 0;
    }

    /**
     * Appends into the entity's own course list in place. It does nothing when that list is null,
     * and the caller must notify the adapter afterwards.
     */
    public void addList(List<CourseListItemEntity> courseList) {
        if (searchResultMergeEntity != null && searchResultMergeEntity.getNoResultEntity() != null && searchResultMergeEntity.getNoResultEntity().getCourseList() != null) {
            searchResultMergeEntity.getNoResultEntity().getCourseList().addAll(courseList);
        }
    }


    @Override
    public SearchResultMergeAdapter.SearchBaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchResultMergeAdapter.SearchBaseVH holder;
        // Unknown view types fall back to a course row.
        switch (viewType) {
            case RecmdType.WORD_TYPE:
                holder = WordRecmdVH.getInstance(mContext, parent, keyWord, searchResultRecmdPresenter);
                break;
            case RecmdType.COURSE_TYPE:
                holder = CourseRecmdVH.getInstance(mContext, mOnItemClickListener, searchResultRecmdPresenter);
                break;
            default:
                holder = CourseRecmdVH.getInstance(mContext, mOnItemClickListener, searchResultRecmdPresenter);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeIntern(position);
    }

    @RecmdType
    private int getItemViewTypeIntern(int position) {
        // Position 0 is the words row whenever a no-result part exists; without that part, every
        // row is a course row.
        if (searchResultMergeEntity.getNoResultEntity() != null) {
            if (position == 0) {
                return RecmdType.WORD_TYPE;
            }
            return RecmdType.COURSE_TYPE;
        } else {
            return RecmdType.COURSE_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(SearchResultMergeAdapter.SearchBaseVH holder, int position) {
        // Each holder binds its own content first; the switch below only handles the exposure
        // event.
        holder.setEntity(searchResultMergeEntity, position, mContext);
        @RecmdType
        int viewType = getItemViewTypeIntern(position);
        switch (viewType) {
            case RecmdType.WORD_TYPE:
                break;
            case RecmdType.COURSE_TYPE:
                //无结果空播放状态课
                int recmdRealCourseIndex = position - 1;
                if (recmdRealCourseIndex < 0) {
                    recmdRealCourseIndex = 0;
                }
                // The size check keeps the get below in range. Because the event fires on every
                // bind, a course scrolled out and back in is reported again, with its index sent
                // as text such as "2".
                if (noResultCourseEntityEmpty(searchResultMergeEntity, recmdRealCourseIndex) && searchResultRecmdPresenter != null) {
                    CourseListItemEntity courseListItemEntity = searchResultMergeEntity.getNoResultEntity().getCourseList().get(recmdRealCourseIndex);
                    searchResultRecmdPresenter.buryShowResultRecmdCourse(keyWord, "", courseListItemEntity.getCourseId(), SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity), "" + recmdRealCourseIndex);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: words present and 3 courses give 4 rows, words null with 3 courses give 3 rows,
        // and no no-result part gives 0.
        int count = 0;
        if (searchResultMergeEntity != null && searchResultMergeEntity.getNoResultEntity() != null) {
            //召回词
            if (searchResultMergeEntity.getNoResultEntity().getWords() != null) {
                count++;
            }
        } else {
            return 0;
        }
        //召回课
        if (searchResultMergeEntity == null || searchResultMergeEntity.getNoResultEntity() == null || searchResultMergeEntity.getNoResultEntity().getCourseList() == null) {
            return count;
        }
        count += searchResultMergeEntity.getNoResultEntity().getCourseList().size();
        return count;
    }

    /**
     * True when index is a valid position in the course list, that is, index is less than its
     * size.
     */
    boolean noResultCourseEntityEmpty(SearchResultMergeEntity entity, int index) {
        if (entity != null && entity.getNoResultEntity() != null && entity.getNoResultEntity().getCourseList() != null && entity.getNoResultEntity().getCourseList().size() > index) {
            return true;
        }

        return false;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each word holder builds its own word pager, and setEntity ignores the position and hands the
     * whole entity to that pager.
     */
    public static class WordRecmdVH extends SearchResultMergeAdapter.SearchBaseVH<SearchResultMergeEntity> {
        private SearchResultRecmdWordPager searchResultRecmdWordPager;

        public static WordRecmdVH getInstance(Context context, ViewGroup parent, String keyWord, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
            SearchResultRecmdWordPager searchResultRecmdWordPager = new SearchResultRecmdWordPager(context, parent, keyWord, searchResultRecmdPresenter);
            return new WordRecmdVH(searchResultRecmdWordPager);
        }

        private WordRecmdVH(SearchResultRecmdWordPager searchResultRecmdWordPager) {
            super(searchResultRecmdWordPager.getView());
            this.searchResultRecmdWordPager = searchResultRecmdWordPager;
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int position, Context mContext) {
            if (searchResultRecmdWordPager != null) {
                searchResultRecmdWordPager.addData(searchResultMergeEntity);
            }
        }
    }

    public static class CourseRecmdVH extends SearchResultMergeAdapter.SearchBaseVH<SearchResultMergeEntity> {
        private CourseListItem courseListItem;
        OnItemClickListener mOnItemClickListener;

        SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;

        public static CourseRecmdVH getInstance(Context context, OnItemClickListener onItemClickListener, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
            CourseListItem courseListItem = new CourseListItem(context);
            return new CourseRecmdVH(courseListItem, onItemClickListener, searchResultRecmdPresenter);
        }

        private CourseRecmdVH(CourseListItem courseListItem, OnItemClickListener onItemClickListener, SearchResultContract.ISearchResultRecmdPresenter presenter) {
            super(courseListItem);
            this.courseListItem = courseListItem;
            searchResultRecmdPresenter = presenter;
            setOnclickListener(onItemClickListener);
        }

        public void setOnclickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int position, Context mContext) {
            // Same position-to-course-index shift as onBindViewHolder: position 1 shows course 0.
            int recmdRealCourseIndex = position - 1;
            if (recmdRealCourseIndex < 0) {
                recmdRealCourseIndex = 0;
            }
            CourseListItemEntity courseListItemEntity = searchResultMergeEntity.getNoResultEntity().getCourseList().get(recmdRealCourseIndex);
            if (courseListItem != null) {
                courseListItem.updateViews(courseListItemEntity, position);
                int finalRealPos = recmdRealCourseIndex;
                // A new listener is set on each bind and captures this row's course and index, so
                // a recycled view never opens the course it showed before.
                courseListItem.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (CourseRecmdVH.this.mOnItemClickListener != null) {
                            // Passes the course index rather than the adapter position, and the
                            // listener runs before navigation.
                            CourseRecmdVH.this.mOnItemClickListener.onItemClick(v, CourseRecmdVH.this, finalRealPos);
                        }
                        // Opens the course detail screen with the course id, the class info id and
                        // a fixed source tag.
                        CourseDetailMallActivity.intentTo(mContext, courseListItemEntity.getCourseId(), "", courseListItemEntity.getClassInfo().getId(), "courseSynchronizationFilter");
                    }
                });
            }
        }
    }

    /**
     * The pager implements this interface, and its onItemLongClick returns false; CourseRecmdVH
     * only ever calls onItemClick.
     */
    public interface OnItemClickListener {
        /**
         * <p/>
         * item点击事件
         *
         * @param itemView     当前的View
         * @param holder       ViewHolder
         * @param itemPosition item的位置
         */
        void onItemClick(View itemView, RecyclerView.ViewHolder holder, int itemPosition);

        /**
         * <p/>
         * item长点击事件
         *
         * @param itemView     当前的View
         * @param holder       ViewHolder
         * @param itemPosition item的位置
         */
        boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int itemPosition);

    }
}
