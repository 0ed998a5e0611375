/*
 * Holds one grade name, set by the constructor and read through the public field.
 */
package com.garrora.publish.business.main.views.pickviewselect.bean;

public class GradeBean {
    public String gradeName ;
    public GradeBean(String str)
    {
        gradeName = str;
    }
}
