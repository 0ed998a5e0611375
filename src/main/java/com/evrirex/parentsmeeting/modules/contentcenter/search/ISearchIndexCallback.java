package com.evrirex.parentsmeeting.modules.contentcenter.search;

import android.os.IBinder;
import android.view.View;

import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchEntity;

/**
 * Lets the search pages (hot words, results) reach the search screen: the current text, starting
 * a search, the input's window token and the channel click statistics.
 */
public interface ISearchIndexCallback {

    String searchText();

    void getHotWord(String keyWord, boolean showHotWordPage);

    boolean searchResult(CourseSearchEntity courseSearchEntity, String message);

    void search(String hotword);

    void search(String hotword, boolean isHot);

    void simulatedClick(View view, String hotword);

    void clickHistoryTag(View view, String hotword);

    IBinder getEditTextWindowToken();

    void buryChannelVideoClick(String itemId, String contentType);

    void buryChannelBrandClick(String type);

    void buryChannelCreatorClick(String creatorId);

    void buryChannelCourseClick(String courseId, String courseType);

    void buryChannelPackageClick(String packageId, String typeSpecial);
}
