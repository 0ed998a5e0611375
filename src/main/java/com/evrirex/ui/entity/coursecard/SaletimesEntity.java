package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 售卖时间
 */
public class SaletimesEntity implements Serializable {
    private String haltSaleTime;
    private String reminder;
    private String saleTime;
    private int status;

    public void setHaltSaleTime(String haltSaleTime) {
        this.haltSaleTime = haltSaleTime;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
