package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

/**
 * An entry of a filter menu: the shown name, the channel id and the sort type sent with the
 * request.
 */
public class OpFunctionEntity {
    private String name;
    private int code;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
