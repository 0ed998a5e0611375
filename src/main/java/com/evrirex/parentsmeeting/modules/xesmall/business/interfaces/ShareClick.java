package com.evrirex.parentsmeeting.modules.xesmall.business.interfaces;

/**
 * A course detail screen that can share the course: the media controller asks it to show the
 * share panel or hands it the share of a video. The methods are those of the activity package's
 * ShareClick.
 */
public interface ShareClick extends com.evrirex.parentsmeeting.modules.xesmall.activity.ShareClick {
}
