/*
 * Builds fixed grade lists of id/name pairs in the constructor. Grades 1 to 6 go in gradeList, 7
 * to 9 in gradeListms and 10 to 12 in gradeLisths. The ids are numeric strings and the names are
 * in Chinese.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class GradeBean {

    /**
     * Created at declaration, so it exists before the constructor adds to it; the other two lists
     * are created inside the constructor.
     */
    public ArrayList<GradeItem> gradeList = new ArrayList<>();
    public ArrayList<GradeItem> gradeListms;
    public ArrayList<GradeItem> gradeLisths;

    /**
     * Each call builds new items, so editing one instance's lists does not affect another's; each
     * list is in ascending grade order.
     */
    public GradeBean(){
        GradeItem item1 = new GradeItem();
        item1.gradeId = "1";
        item1.name = "一年级";
        gradeList.add(item1);
        GradeItem item2 = new GradeItem();
        item2.gradeId = "2";
        item2.name = "二年级";
        gradeList.add(item2);
        GradeItem item3 = new GradeItem();
        item3.gradeId = "3";
        item3.name = "三年级";
        gradeList.add(item3);
        GradeItem item4 = new GradeItem();
        item4.gradeId = "4";
        item4.name = "四年级";
        gradeList.add(item4);
        GradeItem item5 = new GradeItem();
        item5.gradeId = "5";
        item5.name = "五年级";
        gradeList.add(item5);
        GradeItem item6 = new GradeItem();
        item6.gradeId = "6";
        item6.name = "六年级";
        gradeList.add(item6);

        gradeListms = new ArrayList<>();
        GradeItem itemm1 = new GradeItem();
        itemm1.gradeId = "7";
        itemm1.name = "初一";
        gradeListms.add(itemm1);
        GradeItem itemm2 = new GradeItem();
        itemm2.gradeId = "8";
        itemm2.name = "初二";
        gradeListms.add(itemm2);
        GradeItem itemm3 = new GradeItem();
        itemm3.gradeId = "9";
        itemm3.name = "初三";
        gradeListms.add(itemm3);

        gradeLisths = new ArrayList<>();
        GradeItem itemh1 = new GradeItem();
        itemh1.gradeId = "10";
        itemh1.name = "高一";
        gradeLisths.add(itemh1);
        GradeItem itemh2 = new GradeItem();
        itemh2.gradeId = "11";
        itemh2.name = "高二";
        gradeLisths.add(itemh2);
        GradeItem itemh3 = new GradeItem();
        itemh3.gradeId = "12";
        itemh3.name = "高三";
        gradeLisths.add(itemh3);
    }

    /**
     * Plain id/name pair; gradeId is a string such as "7", not an int.
     */
    public static class GradeItem{
        public String gradeId;
        public String name;
    }
}
