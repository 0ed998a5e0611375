/*
 * Feeds a RecyclerView with the recommendations shown when a search has no results, reading
 * everything from the no-result part of one SearchResultMergeEntity. When that part has a words
 * list, position 0 is a single row of recommended words and each later position is a course;
 * otherwise every position is a course. onCreateViewHolder picks a holder from the type given by
 * getItemViewType. onBindViewHolder hands the whole entity and the adapter position to the holder,
 * which maps the position to a course index itself, and then reports a show event for course rows
 * through the presenter. Tapping a course notifies the shared OnItemClickListener and then opens
 * the course detail module through the router.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.List;

/**
 * 推荐词/课程
 * */
public class SearchResultRecmdCourseAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.SearchBaseVH> {

    /**
     * Passed to every holder created here; it builds the word tags and receives the show and click
     * reports.
     */
    SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;
    OnItemClickListener mOnItemClickListener;
    /**
     * Single source for both the item count and binding; all rows read from its no-result entity.
     */
    SearchResultMergeEntity searchResultMergeEntity;
    String keyWord;
    Context mContext;
    public SearchResultRecmdCourseAdapter(Context context, SearchResultMergeEntity searchResultMergeEntity
            , String keyWord
            , OnItemClickListener mOnItemClickListener
            , SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
        mContext = context;
        this.keyWord = keyWord;
        this.searchResultMergeEntity = searchResultMergeEntity;
        this.mOnItemClickListener = mOnItemClickListener;
        this.searchResultRecmdPresenter = searchResultRecmdPresenter;
    }

    /**
     * Only swaps the reference and sends no change notification, so rows reflect the new entity
     * only once the adapter is told to refresh.
     */
    public void setSearchResultMergeEntity(SearchResultMergeEntity entity){
        this.searchResultMergeEntity = entity;
    }

    /**
     * Counts courses only, not the word row, so it can be one less than getItemCount.
     */
    public int getListSize(){
        if(searchResultMergeEntity!=null
                && searchResultMergeEntity.getNoResultEntity()!=null
                && searchResultMergeEntity.getNoResultEntity().getCourseList()!=null){
            return searchResultMergeEntity.getNoResultEntity().getCourseList().size();
        }
        return 0;
    }

    /**
     * Appends to the existing course list in place; when the entity, its no-result part or the
     * list is missing, the new items are dropped.
     */
    public void addList(List<CourseListItemEntity> courseListItem) {
        if(searchResultMergeEntity!=null
                && searchResultMergeEntity.getNoResultEntity()!=null
                && searchResultMergeEntity.getNoResultEntity().getCourseList()!=null){
            searchResultMergeEntity.getNoResultEntity().getCourseList().addAll(courseListItem);
        }
    }

    @Override
    public SearchResultMergeAdapter.SearchBaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch turns any unknown type into a course row.
        switch (viewType){
            case RecmdType.WORD_TYPE:{
                return WordRecmdVH.getInstance(mContext, parent, keyWord, searchResultRecmdPresenter);
            }
            case RecmdType.COURSE_TYPE:{
                return CourseRecmdVH.getInstance(mContext, mOnItemClickListener, searchResultRecmdPresenter);
            }
            default:{
                return CourseRecmdVH.getInstance(mContext, mOnItemClickListener, searchResultRecmdPresenter);
            }
        }
    }

    /**
     * Annotation type used only to hold the two view-type constants that getItemViewType returns.
     */
    public @interface RecmdType{
        int WORD_TYPE = 1;
        int COURSE_TYPE = 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeIntern(position);
    }

    /**
     * Position 0 is the word row whenever a no-result entity with a words list exists, and every
     * other position is a course. The entity is not null-checked here, because getItemCount
     * returns 0 without one and this is then never called.
     */
    private int getItemViewTypeIntern(int position){
        if(searchResultMergeEntity.getNoResultEntity() !=null && searchResultMergeEntity.getNoResultEntity().getWords()!=null && position == 0){
            return RecmdType.WORD_TYPE;
        }else{
            return RecmdType.COURSE_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(SearchResultMergeAdapter.SearchBaseVH holder, int position) {
        // The holder binds first; the rest of this method only adds tracking for course rows.
        holder.setEntity(searchResultMergeEntity, position, mContext);
        int finalRealPos = position;
        if(getItemViewTypeIntern(position) == RecmdType.COURSE_TYPE){
            // Course rows sit one below their list index when there is a word row: position 3 maps
            // to course index 2. The clamp keeps position 0 at index 0 instead of -1.
            if(searchResultMergeEntity.getNoResultEntity().getWords()!=null){
                finalRealPos = finalRealPos-1<0?0:finalRealPos-1;
            }
            // True only when the list has an element at finalRealPos, which guards the get below:
            // with a word row and 3 courses, position 3 gives index 2 and passes.
            if(noResultCourseEntityEmpty(searchResultMergeEntity, finalRealPos)){
                if(searchResultRecmdPresenter!=null){
                    CourseListItemEntity entity = searchResultMergeEntity.getNoResultEntity().getCourseList().get(finalRealPos);
                    // Sends an empty page id and the course index as order id; a report goes out
                    // on every bind that passes these checks, including rebinding after scrolling.
                    searchResultRecmdPresenter.buryShowResultRecmdCourse(keyWord
                            , ""
                            , entity.getCourseId()
                            , SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity)
                            , finalRealPos+""
                    );
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A word row counts whenever the words list is non-null, even when it is empty: words []
        // and 4 courses give a count of 5.
        int totalCount = 0;
        if(searchResultMergeEntity!=null && searchResultMergeEntity.getNoResultEntity()!=null){
            if(searchResultMergeEntity.getNoResultEntity().getWords()!=null){
                totalCount = 1;
            }

            if(searchResultMergeEntity!=null && searchResultMergeEntity.getNoResultEntity() !=null  && searchResultMergeEntity.getNoResultEntity().getCourseList()!=null){
                totalCount= totalCount + searchResultMergeEntity.getNoResultEntity().getCourseList().size();
            }
        }
        return totalCount;
    }

    /**
     * Returns true only when the course list exists and has more than position elements, that is
     * when get(position) is in range.
     */
    boolean noResultCourseEntityEmpty(SearchResultMergeEntity entity, int position){
        return entity!=null
                && entity.getNoResultEntity()!=null
                && entity.getNoResultEntity().getCourseList()!=null
                && entity.getNoResultEntity().getCourseList().size()> position;
    }

    /**
     * The position passed to onItemClick by course rows is the course-list index, not the adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int postion);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int postion);
    }

    /**
     * Affects only holders created afterwards; holders already built keep the listener they were
     * given at creation.
     */
    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Wraps one SearchResultRecmdWordPager, whose inflated view becomes the item view.
     */
    public static class WordRecmdVH extends SearchResultMergeAdapter.SearchBaseVH<SearchResultMergeEntity>{

        private SearchResultRecmdWordPager searchResultRecmdWordPager;

        public static WordRecmdVH getInstance(Context context, ViewGroup vg, String kewWord, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter){
            SearchResultRecmdWordPager searchResultRecmdWordPager = new SearchResultRecmdWordPager(context, vg, kewWord, searchResultRecmdPresenter);
            return new WordRecmdVH(searchResultRecmdWordPager);
        }

        private WordRecmdVH (SearchResultRecmdWordPager searchResultRecmdWordPager) {
            super(searchResultRecmdWordPager.getView());
            this.searchResultRecmdWordPager = searchResultRecmdWordPager;
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, Context context) {
            if (searchResultRecmdWordPager != null) {
                searchResultRecmdWordPager.addData(searchResultMergeEntity);
            }
        }
    }

    /**
     * The item view is a CourseCard built in code; the holder keeps the click listener and
     * presenter it was created with.
     */
    public static class CourseRecmdVH extends SearchResultMergeAdapter.SearchBaseVH<SearchResultMergeEntity>{

        private CourseCard courseListItem;
        OnItemClickListener mOnItemClickListener;
        SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;

        public static CourseRecmdVH getInstance(Context mContext, final OnItemClickListener mOnItemClickListener, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
            CourseCard courseCard = new CourseCard(mContext);
            return new CourseRecmdVH(courseCard, mOnItemClickListener, searchResultRecmdPresenter);
        }

        private CourseRecmdVH (CourseCard courseListItem, final OnItemClickListener mOnItemClickListener, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
            super(courseListItem);
            this.courseListItem = courseListItem;
            this.searchResultRecmdPresenter = searchResultRecmdPresenter;
            setOnclickListener(mOnItemClickListener);
        }

        public void setOnclickListener(final OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, final Context context) {
            // Same position-to-index mapping as onBindViewHolder, so the click reports the same
            // index that the show report used.
            int finalRealPos = pos;
            if(searchResultMergeEntity.getNoResultEntity().getWords()!=null){
                finalRealPos = finalRealPos-1<0?0:finalRealPos-1;
            }
            final CourseListItemEntity entity = searchResultMergeEntity.getNoResultEntity().getCourseList().get(finalRealPos);
            if (courseListItem != null) {
                // The card receives the adapter position, not the course index.
                courseListItem.updateViews(entity, pos);
                final int finalRealPos1 = finalRealPos;
                // A new listener replaces the previous one on each bind, so the captured entity
                // and index always belong to the row currently shown.
                this.courseListItem.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, CourseRecmdVH.this, finalRealPos1);
                        }

                        Bundle bundle = new Bundle();
                        // The course id reaches the detail module as a string under the key
                        // vCourseId.
                        bundle.putString("vCourseId", entity.getCourseId() + "");
                        EvriRexRouter.startModule(context, "/xesmallCourseDetail/xrsmodule", bundle);
                    }
                });
            }
        }
    }
}
