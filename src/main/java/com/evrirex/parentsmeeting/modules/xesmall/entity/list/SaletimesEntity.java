/*
 * Serializable bean for a course's sale window, held by CourseListItemEntity in its saletimes
 * field. The sale start time, halt time and reminder are raw strings and status is an int. Nothing
 * is parsed here, so any format checks fall to callers; an unset status reads 0.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import java.io.Serializable;

public class SaletimesEntity implements Serializable {
    private String haltSaleTime;
    private String reminder;
    private String saleTime;
    private int    status;

    public String getHaltSaleTime() {
        return haltSaleTime;
    }

    public void setHaltSaleTime(String haltSaleTime) {
        this.haltSaleTime = haltSaleTime;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
