/*
 * Three kinds of video list view, carrying no extra data.
 */
package com.garrora.publish.videoepisode;

/**
 * 短视频view
 */

public enum AUIVideoListViewType {
    FUNCTION_LIST, STANDARD_LIST, EPISODE
}
