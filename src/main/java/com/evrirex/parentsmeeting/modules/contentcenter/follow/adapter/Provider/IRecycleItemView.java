package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

/**
 * A card of the follow feed told when its row is attached to or detached from the RecyclerView,
 * so that it can load its images again or free them.
 */
public interface IRecycleItemView {
    /** Whether the card frees its images while detached. */
    boolean isSupportFastRecycleImg();

    void onAttachRV();

    void onDetachRV();
}
