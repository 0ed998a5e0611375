package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.pager;

/**
 * The student tiles a group class plugin shows: redrawn from the students' state when the frame
 * updates, and taken away with the plugin.
 */
public abstract class GroupClassRTCPager {

    public abstract void updateView();

    public abstract void onDestroy();
}
