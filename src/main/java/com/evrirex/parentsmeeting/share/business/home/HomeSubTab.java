package com.evrirex.parentsmeeting.share.business.home;

/**
 * A home tab with tabs of its own: the home screen opens the sub-tab at subIndex, with the class id
 * the start intent carried.
 */
public interface HomeSubTab {
    void onSubTabSelect(int subIndex, String classId);
}
