/*
 * Lists the courses on the course "more" page, reusing SearchResultMergeAdapter.CourseViewHolder
 * for every row. The row count comes from the merge entity's course list, and each holder binds
 * itself from the whole entity and its position. addList appends to that same list in place, so
 * the list the pager reads on click grows with each page. When a row is attached to the window,
 * the adapter reports an exposure through the course presenter, looking the course up in the
 * course entity's item list.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

/**
 * 课程更多列表
 */
public class SearchResultCourseAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.CourseViewHolder> {

    /**
     * The Context is used both to create holders and to bind them.
     */
    Context mContext;

    SearchResultMergeEntity searchResultMergeEntity;

    SearchResultMergeAdapter.OnItemClickListener onItemClickListener;


    /**
     * The presenter may be null, and then exposure reporting is skipped.
     */
    SearchResultContract.ISearchResultCoursePresenter coursePresenter;
    String keyWord;

    public SearchResultCourseAdapter(Context mContext, SearchResultMergeEntity searchResultMergeEntity, SearchResultMergeAdapter.OnItemClickListener onItemClickListener, SearchResultContract.ISearchResultCoursePresenter coursePresenter, String keyWord) {
        this.mContext = mContext;
        this.searchResultMergeEntity = searchResultMergeEntity;
        this.coursePresenter = coursePresenter;
        this.onItemClickListener = onItemClickListener;
        this.keyWord = keyWord;
    }

    /**
     * Replaces the entity without notifying RecyclerView, so the caller must refresh the list
     * itself.
     */
    public void setSearchResultMergeEntity(SearchResultMergeEntity searchResultMergeEntity) {
        this.searchResultMergeEntity = searchResultMergeEntity;
    }

    /**
     * Returns the same count as getItemCount. The pager reads it before addList to get the insert
     * start position.
     */
    public int getListSize() {
        if (null != searchResultMergeEntity && null != searchResultMergeEntity.getCourseList()) {
            return searchResultMergeEntity.getCourseList().size();
        }
        return 0;
    }

    /**
     * 追加课程数据
     *
     * @param courseListItemEntityList
     */
    public void addList(List<CourseListItemEntity> courseListItemEntityList) {
        // With a null entity the new items are dropped. Otherwise they go into the existing list,
        // and the caller must then notify the inserted range.
        if (null != searchResultMergeEntity) {
            searchResultMergeEntity.getCourseList().addAll(courseListItemEntityList);
        }
    }

    @Override
    public void onViewAttachedToWindow(SearchResultMergeAdapter.CourseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This list holds only course rows, so the adapter position indexes the course entity's
        // list directly.
        int position = holder.getAdapterPosition();
        // Exposure is reported only when the index is below the list size and a presenter
        // is attached.
        if (courseEntityNotEmpty(searchResultMergeEntity, position) && coursePresenter != null) {
            CourseListItemEntity courseListItemEntity = searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().get(position);
            coursePresenter.buryShowCourse(keyWord, position + "", courseListItemEntity.getCourseId(), "",
                    SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity), "1");
        }
    }

    /**
     * Guards the exposure lookup: it checks each link from the entity down to the item list and
     * requires the position to be inside it. With three items, position 3 fails the check.
     */
    boolean courseEntityNotEmpty(SearchResultMergeEntity searchResultMergeEntity, int position) {
        return searchResultMergeEntity != null && searchResultMergeEntity.getSearchResultCourseEntity() != null && searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities() != null
                && searchResultMergeEntity.getSearchResultCourseEntity().getCourseListItemEntities().size() > position;
    }

    @Override
    public SearchResultMergeAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored. Every holder shares the click
        // listener and gets null as its third argument.
        return SearchResultMergeAdapter.CourseViewHolder.getInstance(mContext, onItemClickListener,
                null);
    }

    @Override
    public void onBindViewHolder(SearchResultMergeAdapter.CourseViewHolder holder, int position) {
        // The holder receives the whole entity and picks its own row by position.
        holder.setEntity(searchResultMergeEntity, position, mContext);
    }

    @Override
    public int getItemCount() {
        if (null != searchResultMergeEntity && null != searchResultMergeEntity.getCourseList()) {
            return searchResultMergeEntity.getCourseList().size();
        }
        return 0;
    }
}
