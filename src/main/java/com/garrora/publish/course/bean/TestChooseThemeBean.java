/*
 * One selectable theme with an id, a name, an end value kept as a string, and a selection flag.
 */
package com.garrora.publish.course.bean;

public class TestChooseThemeBean {


    /**
     * id : 2038
     * name : 测试
     * end : 1626931199
     */

    public int id;
    public String name;
    public String end;

    public boolean isSelect;
}
