/*
 * Carries the chosen filter id, sift name and card position through EventBus when a tab is tapped.
 * The constructor never sets type, so it stays 0, and toString includes only id and position.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher;

public class FineTeacherEvent {

    public FineTeacherEvent(String id, String siftName, int position) {
        this.id = id;
        this.position = position;
        this.siftName = siftName;
    }
    public String id;
    public int position;
    public int type;
    public String siftName;

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "{\"SyncClassEvent\":{" +
                "\"id\":\"" + id + '\"' +
                ",\"position\":" + position +
                '}' + '}';
    }
}
