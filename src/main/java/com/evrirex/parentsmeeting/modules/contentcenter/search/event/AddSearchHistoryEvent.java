package com.evrirex.parentsmeeting.modules.contentcenter.search.event;

/**
 * Posted by a search page opened from another search page, so the root search screen adds the
 * searched word to its history.
 */
public class AddSearchHistoryEvent {
    public String keyWord;
}
