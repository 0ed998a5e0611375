package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import java.io.Serializable;

/**
 * Source ids of the search result ("sourceId" in the answer), one per result channel, sent with
 * the statistics.
 */
public class SearchResultSourceEntity implements Serializable {
    public String courseSourceId;
    public String contentSourceId;
    public String creatorSourceId;
    public String channelSourceId;
}
