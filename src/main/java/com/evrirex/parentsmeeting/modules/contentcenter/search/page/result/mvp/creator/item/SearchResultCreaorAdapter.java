/*
 * RecyclerView adapter over the creator list nested inside a merged search-result entity. View
 * holders come from SearchResultMergeAdapter.CreatorViewHolder. Binding hands the holder the whole
 * merge entity plus its position, so the holder chooses which item to show. After each bind, the
 * creator presenter is called with an exposure record for that item. The item count is the nested
 * list's size, or 0 if the entity, the creator entity or its list is null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;

import java.util.List;

public class SearchResultCreaorAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.CreatorViewHolder> {

    SearchResultMergeEntity entity;
    Context mContext;
    String keyWord;
    SearchResultMergeAdapter.OnItemClickListener creatorItemClickListener;
    private SearchResultContract.ISearchResultCreatorPresenter itemSearchResultCreatorPresenter;


    public SearchResultCreaorAdapter(Context mContext, SearchResultMergeEntity entity,
                                     SearchResultMergeAdapter.OnItemClickListener creatorItemClickListener,
                                     String keyWord,
                                     SearchResultContract.ISearchResultCreatorPresenter itemSearchResultCreatorPresenter) {
        this.mContext = mContext;
        this.entity = entity;
        this.itemSearchResultCreatorPresenter = itemSearchResultCreatorPresenter;
        this.creatorItemClickListener = creatorItemClickListener;
        this.keyWord = keyWord;
    }

    /**
     * Replaces the data without any notify call; the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setEntity(SearchResultMergeEntity mergeentity) {
        this.entity = mergeentity;
    }


    /**
     * Same null-safe count as getItemCount, usable from outside the adapter.
     */
    public int getListSize() {
        if (null != entity
                && null != entity.getSearchResultCreatorEntity()
                && null != entity.getSearchResultCreatorEntity().getList()) {
            return entity.getSearchResultCreatorEntity().getList().size();
        }

        return 0;
    }

    public void addEntity(List<SearchResultCreatorEntity.ItemEntity> list) {
        // Appends in place to the merge entity's own list, so the creator entity and its list must
        // already be non-null. No notify call is made here.
        entity.getSearchResultCreatorEntity().getList().addAll(list);
    }

    @Override
    public SearchResultMergeAdapter.CreatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The keyword and click listener given to the adapter go to every holder; the final
        // argument is always null here.
        return SearchResultMergeAdapter.CreatorViewHolder.getInstance(mContext, parent, creatorItemClickListener, keyWord, null);
    }

    /**
     * True only when the index is inside the list, e.g. size 3 gives true for 0 to 2 and false for
     * 3.
     */
    boolean creatorEntityNotEmpty(SearchResultMergeEntity _mergeEntity, int pos) {
        return _mergeEntity != null
                && _mergeEntity.getSearchResultCreatorEntity() != null
                && _mergeEntity.getSearchResultCreatorEntity().getList() != null
                && _mergeEntity.getSearchResultCreatorEntity().getList().size() > pos;
    }

    @Override
    public void onBindViewHolder(SearchResultMergeAdapter.CreatorViewHolder holder, int position) {
        holder.setEntity(entity, position, mContext);


        // getAdapterPosition can be NO_POSITION (-1) while updates are pending, which is why the
        // check below requires a value of 0 or more.
        int adapterPosition = holder.getAdapterPosition();


        //曝光埋点
        if (null != itemSearchResultCreatorPresenter) {
            if (adapterPosition >= 0 && creatorEntityNotEmpty(entity, adapterPosition)) {
                SearchResultCreatorEntity.ItemEntity itemEntity = entity.getSearchResultCreatorEntity().getList().get(adapterPosition);
                // The index is sent as a string, e.g. 0 becomes "0". The two URL fields are empty,
                // and the last argument is the fixed value "2".
                itemSearchResultCreatorPresenter.buryShowCreatorItem(
                        keyWord,
                        itemEntity.getCreatorId(),
                        itemEntity.getCreatorName(),
                        adapterPosition + "",
                        "",
                        "",
                        "2"
                );
            }
        }

    }

    @Override
    public int getItemCount() {


        // Each level is null-checked, so a missing creator section yields an empty list instead of
        // an exception.
        if (null != entity
                && null != entity.getSearchResultCreatorEntity()
                && null != entity.getSearchResultCreatorEntity().getList()) {
            return entity.getSearchResultCreatorEntity().getList().size();
        }

        return 0;
    }

}
