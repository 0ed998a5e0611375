/*
 * Callback contract between search-page items and the screen that hosts them; the recommendation
 * card calls search(String) with the title of a tapped keyword.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search;

import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;

public interface ISearchIndexCallback<T> {

    String searchText();

    void getHotWord(String url);

    boolean searchResult(CourseSearchEntity courseSearchEntity, String previous_domain);

    void search(String hotword);

    void search(String hotword, boolean isHot);

    void simulatedClick(View view, String hotword);

    void clickHistoryTag(View view, String hotword);
}
