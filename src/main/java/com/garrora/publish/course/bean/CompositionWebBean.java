/*
 * Bundles a grade id, title id, union id and a list of answer URLs.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class CompositionWebBean {
    public  String gradeId;
    public  ArrayList<String> answerUrl;
    public String titleId;
    public String unionId;
}
