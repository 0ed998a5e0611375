package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter;

/**
 * Item click from an adapter: the adapter's name as tag, the clicked item's data and its position.
 */
public interface OnItemClickListener {
    void onItemClick(String tag, Object object, int pos);
}
