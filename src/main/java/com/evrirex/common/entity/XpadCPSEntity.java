/*
 * Plain holder for two strings, talDeviceSn and talId, with getters, setters and a toString.
 */
package com.evrirex.common.entity;

public class XpadCPSEntity {
    private String talDeviceSn;
    private String talId;

    public String getTalDeviceSn() {
        return talDeviceSn;
    }

    public void setTalDeviceSn(String talDeviceSn) {
        this.talDeviceSn = talDeviceSn;
    }

    public String getTalId() {
        return talId;
    }

    public void setTalId(String talId) {
        this.talId = talId;
    }

    /**
     * Quotes both values, so an unset field prints as 'null', e.g.
     * XpadCPSEntity{talDeviceSn='null', talId='null'}.
     */
    @Override
    public String toString() {
        return "XpadCPSEntity{" +
                "talDeviceSn='" + talDeviceSn + '\'' +
                ", talId='" + talId + '\'' +
                '}';
    }

}
