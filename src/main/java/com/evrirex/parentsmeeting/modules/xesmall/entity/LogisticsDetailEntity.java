package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * One tracking step of a parcel: where and when it was accepted, the address, the carrier, the
 * step's flag (100: the row drawn without the connector line below it) and the row type (1 for
 * the header row).
 */
public class LogisticsDetailEntity {

    private String acceptStation;
    private String acceptTime;
    private String addr;
    private String companyName;
    private int flag;
    private int itemType;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getFlag() {
        return flag;
    }

    public int getItemType() {
        return itemType;
    }
}
