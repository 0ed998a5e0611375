package com.evrirex.ui.adapter;

/**
 * RecyclerView条目展示埋点回调，XesBuryRecyclerViewUtil在条目停留够时长后调用
 */
public interface XesBuryRecyclerOnShow {

    void itemBuryShow(int position);
}
