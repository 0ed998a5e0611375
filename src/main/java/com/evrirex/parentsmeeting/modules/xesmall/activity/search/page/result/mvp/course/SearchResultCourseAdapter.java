/*
 * A RecyclerView adapter that lists courses from a SearchResultMergeEntity and supports appending
 * further pages to the entity's course list. The item count comes from getCourseList(). Binding
 * hands the whole entity and the row index to the shared CourseViewHolder. Each time a row is
 * attached to the window, an exposure event is reported through the presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;

import java.util.List;

public class SearchResultCourseAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.CourseViewHolder> {
    /**
     * The adapter reads through this entity rather than a copy, so addList and
     * setSearchResultMergeEntity change what later binds and counts see.
     */
    SearchResultMergeEntity searchResultMergeEntity;
    Context mContext;
    SearchResultMergeAdapter.OnItemClickListener onItemClickListener;
    SearchResultContract.ISearchResultCoursePresenter coursePresenter;
    String keyWord;

    public SearchResultCourseAdapter(Context context, SearchResultMergeEntity entity, SearchResultMergeAdapter.OnItemClickListener onItemClickListener, SearchResultContract.ISearchResultCoursePresenter coursePresenter, String keyWord) {
        this.mContext = context;
        this.searchResultMergeEntity = entity;
        this.coursePresenter = coursePresenter;
        this.onItemClickListener = onItemClickListener;
        this.keyWord = keyWord;
    }

    public void setSearchResultMergeEntity(SearchResultMergeEntity entity) {
        this.searchResultMergeEntity = entity;
    }

    /**
     * Same count as getItemCount, so a caller can take the size before and after addList to work
     * out the inserted range.
     */
    public int getListSize() {
        if (searchResultMergeEntity != null && searchResultMergeEntity.getCourseList() != null) {
            return searchResultMergeEntity.getCourseList().size();
        } else {
            return 0;
        }
    }

    /**
     * Appends to the entity's own course list, and does nothing while no entity is set; the caller
     * must notify the adapter itself.
     */
    public void addList(List<CourseListItemEntity> list) {
        if (searchResultMergeEntity != null) {
            searchResultMergeEntity.getCourseList().addAll(list);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SearchResultMergeAdapter.CourseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Course items follow the creator entries in the merged list
        int position = holder.getAdapterPosition() - searchResultMergeEntity.getCreatorMoreDataNum() - searchResultMergeEntity.getCreatorNum();

        // The index is checked against getCourseListItemEntities() from
        // getSearchResultCourseEntity(), which is the list the exposure entity is read from, not
        // getCourseList().
        if (courseEntityNotEmpty(searchResultMergeEntity, position) && coursePresenter != null) {
            CourseListItemEntity entity = (CourseListItemEntity) searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().get(position);
            // The index is sent as a string with an empty fourth argument and the merged entity's
            // experiment tag.
            coursePresenter.buryShowCourse(keyWord, position + "", entity.getCourseId(), "", SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity), "1");
        }
    }

    /**
     * Each link in the chain is checked for null before the size is compared, so a missing nested
     * entity makes this false without throwing.
     */
    boolean courseEntityNotEmpty(SearchResultMergeEntity entity, int position) {
        return entity != null &&
                entity.getSearchResultCourseEntity() != null &&
                entity.getSearchResultCourseEntity().getCourseListItemEntities() != null &&
                entity.getSearchResultCourseEntity().getCourseListItemEntities().size() > position;
    }

    @NonNull
    @Override
    public SearchResultMergeAdapter.CourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SearchResultMergeAdapter.CourseViewHolder holder;
        // The view type is ignored, so every row uses the same course holder; the third argument
        // is null.
        holder = SearchResultMergeAdapter.CourseViewHolder.getInstance(mContext, onItemClickListener, null);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultMergeAdapter.CourseViewHolder courseViewHolder, int i) {
        // The holder receives the whole entity plus the row index and picks its own item from it.
        courseViewHolder.setEntity(searchResultMergeEntity, i, mContext);
    }

    @Override
    public int getItemCount() {
        if (searchResultMergeEntity != null && searchResultMergeEntity.getCourseList() != null) {
            return searchResultMergeEntity.getCourseList().size();
        } else {
            return 0;
        }
    }
}
