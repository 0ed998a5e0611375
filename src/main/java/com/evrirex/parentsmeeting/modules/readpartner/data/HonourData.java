/*
 * Plain data holder for one honour entry, carried in ExicEvent lists.
 */
package com.evrirex.parentsmeeting.modules.readpartner.data;

/**
 * Description: 荣誉数据实体
 */
public class HonourData {

    public String icon;

    public String name;

    public int id;

    public int num;
}
