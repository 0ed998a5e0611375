package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * A parcel of an order: its name, logistics number, company and source code (from the order
 * list), and, once its tracking is loaded, the status text, the sending text and the tracking
 * steps.
 */
public class LogisticsEntity {

    private String name;
    private String logisticsNo;
    private String logisticsCompany;
    private String sourceCode;
    private String status;
    private String sendGoods;
    private List<LogisticsDetailEntity> logisticsDetailList;

    public void setName(String name) {
        this.name = name;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSendGoods() {
        return sendGoods;
    }

    public List<LogisticsDetailEntity> getLogisticsDetailList() {
        return logisticsDetailList;
    }
}
