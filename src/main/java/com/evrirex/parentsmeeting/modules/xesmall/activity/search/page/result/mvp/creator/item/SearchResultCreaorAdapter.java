/*
 * Feeds a merge entity's creator list to a RecyclerView, using the merge adapter's creator view
 * holder for each row. The list inside the entity is the adapter's only data: addEntity appends to
 * it in place and the item count is read from it, so the caller must send the insert notification
 * after appending. Every bind also reports a show event for its row through the creator presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;

import java.util.List;

public class SearchResultCreaorAdapter extends RecyclerView.Adapter<SearchResultMergeAdapter.CreatorViewHolder> {

    Context mContext;
    SearchResultMergeEntity entity;
    SearchResultMergeAdapter.OnItemClickListener creatorItemClickListener;
    private SearchResultContract.ISearchResultCreatorPresenter itemSearchResultCreatorPresenter;
    String keyWord;

    public SearchResultCreaorAdapter(Context mContext, SearchResultMergeEntity entity,
                                     SearchResultMergeAdapter.OnItemClickListener creatorItemClickListener, String keyWord,
                                     SearchResultContract.ISearchResultCreatorPresenter itemSearchResultCreatorPresenter) {
        this.mContext = mContext;
        this.entity = entity;
        this.itemSearchResultCreatorPresenter = itemSearchResultCreatorPresenter;
        this.creatorItemClickListener = creatorItemClickListener;
        this.keyWord = keyWord;
    }


    public void setEntity(SearchResultMergeEntity searchResultMergeEntity) {
        entity = searchResultMergeEntity;
    }

    /**
     * Returns 0 when the entity, its creator part or its list is missing, the same as
     * getItemCount.
     */
    public int getListSize() {
        if (!(entity == null || entity.getSearchResultCreatorEntity() == null
                || entity.getSearchResultCreatorEntity().getList() == null)) {
            return entity.getSearchResultCreatorEntity().getList().size();
        }
        return 0;
    }


    public void addEntity(List<SearchResultCreatorEntity.ItemEntity> list) {

        // Appends into the entity's own list, so the entity and its creator part must not be null;
        // the caller sends the insert notification.
        entity.getSearchResultCreatorEntity().getList().addAll(list);
    }

    @Override
    public SearchResultMergeAdapter.CreatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, and row clicks go to the listener given at
        // construction.
        return SearchResultMergeAdapter.CreatorViewHolder.getInstance(mContext, parent, creatorItemClickListener, keyWord, null);
    }

    boolean creatorEntityNotEmpty(SearchResultMergeEntity entity, int position) {
        // True only when the creator list exists and has an element at position; with 3 items,
        // position 3 gives false.
        return !(entity == null
                || entity.getSearchResultCreatorEntity() == null ||
                entity.getSearchResultCreatorEntity().getList() == null || entity.getSearchResultCreatorEntity().
                getList().size() <= position);
    }

    @Override
    public void onBindViewHolder(SearchResultMergeAdapter.CreatorViewHolder holder, int position) {
        holder.setEntity(entity, position, mContext);
        // getAdapterPosition returns -1 while the holder's position is not settled, so a show
        // event is sent only for a valid position that has a matching item.
        int adapterPosition = holder.getAdapterPosition();
        if (itemSearchResultCreatorPresenter != null && adapterPosition >= 0 && creatorEntityNotEmpty(entity, adapterPosition)) {
            SearchResultCreatorEntity.ItemEntity creatorEntity = entity.getSearchResultCreatorEntity().getList().get(adapterPosition);
            // A show event is sent on every bind, so a row scrolled away and back is reported
            // again.
            itemSearchResultCreatorPresenter.buryShowCreatorItem(keyWord, creatorEntity.getCreatorId(),
                    creatorEntity.getCreatorName(), adapterPosition + "", "", "", "2");
        }
    }

    @Override
    public int getItemCount() {
        if (!(entity == null || entity.getSearchResultCreatorEntity() == null
                || entity.getSearchResultCreatorEntity().getList() == null)) {
            return entity.getSearchResultCreatorEntity().getList().size();
        }
        return 0;
    }


}
