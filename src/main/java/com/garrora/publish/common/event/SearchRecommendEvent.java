/*
 * Event holding a single public flag, which stays false until assigned.
 */
package com.garrora.publish.common.event;

public class SearchRecommendEvent {
    public boolean isOpenSearchRecommend;
}
