/*
 * Groups chapter columns under one difficulty tab, along with its label and a selected flag.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MkBookChapterTabBean implements Serializable {

    public int difficult;
    public String show_difficult;
    public boolean isSelected;
    public ArrayList<MkBookChapterBean.ColumnList> list;
}
