/*
 * Serializable record of the ad-reporting fields for one ad response, filled by AdvertDataParser:
 * dnf and extra as raw text, grade and slot read from the dnf object, and the first advert's id
 * and image id. Every int field stays 0 until set.
 */
package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.io.Serializable;

public class AdvertUmsEntity implements Serializable {
    private String dnf;
    private String extra;
    private int order;
    private String ad_id;
    private int material_id;
    private int grade_id;
    private int is_full_screen;
    private int adslot_id;

    public Object getDnf() {
        return dnf;
    }

    public void setDnf(String dnf) {
        this.dnf = dnf;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getMaterial_id() {
        return material_id;
    }

    /**
     * The id arrives as text and is parsed here, so "12" stores 12. A null or non-numeric value
     * throws inside Integer.valueOf, and the catch keeps the previous value, which is 0 on a new
     * object.
     */
    public void setMaterial_id(String material_id) {
        try {
            this.material_id = Integer.valueOf(material_id);
        } catch (Exception e) {

        }
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getIs_full_screen() {
        return is_full_screen;
    }

    public void setIs_full_screen(int is_full_screen) {
        this.is_full_screen = is_full_screen;
    }

    public int getAdslot_id() {
        return adslot_id;
    }

    public void setAdslot_id(int adslot_id) {
        this.adslot_id = adslot_id;
    }


}
