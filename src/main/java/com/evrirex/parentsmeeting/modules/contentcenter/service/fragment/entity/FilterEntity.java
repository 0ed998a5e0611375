package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

/**
 * A sort filter of a topic's work list: its name and the sort type sent with the request.
 */
public class FilterEntity {
    public String name;
    public String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
