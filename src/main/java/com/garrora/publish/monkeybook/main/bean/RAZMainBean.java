/*
 * Names a selectable entry and records whether it is currently selected.
 */
package com.garrora.publish.monkeybook.main.bean;

public class RAZMainBean {

    public boolean isSelect;
    public String name;

}
