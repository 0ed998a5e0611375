/*
 * A callback pair for finished searches: one method receives a parent folder id with an address
 * string, the other a parent folder id with a release id.
 */
package com.garrora.publish.course.activity.studycontent;

public interface SearchFinishInterface {
    public void search(String mParentFolderId, String addrString);

    public void searchInfo(String mParentFolderId, String releaseid);
}
