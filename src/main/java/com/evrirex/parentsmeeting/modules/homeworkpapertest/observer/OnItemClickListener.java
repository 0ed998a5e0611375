package com.evrirex.parentsmeeting.modules.homeworkpapertest.observer;

/**
 * Item click from an adapter: the adapter's name as type, the clicked item's data and its position.
 */
public interface OnItemClickListener {
    void onItemClick(String type, Object data, int position);
}
