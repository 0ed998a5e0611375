/*
 * Event posted on the EventBus when a filter chip is tapped, carrying the chip id (empty when the
 * selection was cleared), the section position and the is605 flag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

public class SyncClassEvent {

    public String id;

    public int position;

    /**
     * Set only by the int constructor; the section card uses the boolean one, so type stays 0
     * there.
     */
    public int type;

    public boolean is605;

    public SyncClassEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public SyncClassEvent(String id, int position, int type) {
        this.id = id;
        this.position = position;
        this.type = type;
    }

    public SyncClassEvent(String id, int position, boolean is605) {
        this.id = id;
        this.position = position;
        this.is605 = is605;
    }

    public String getId() {

        return id;
    }

    public int getPosition() {

        return position;
    }

    public boolean getIs605(){
        return is605;
    }

    @Override
    public String toString() {
        // The JSON-style text includes only id and position, not type or is605.
        return "{" +
                "\"SyncClassEvent\":{" +
                "\"id\":\"" + id + "\"" +
                ",\"position\":" + position +
                "}" +
                "}";
    }
}
