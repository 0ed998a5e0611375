/*
 * Gathers a submission's grade and title text and ids, a type, a union id, and a list of Android
 * Uris.
 */
package com.garrora.publish.course.bean;

import android.net.Uri;

import java.util.ArrayList;

public class SubmitListBean {
    public String gradeString;
    public String titleString;
    public String titleId;
    public String gradeId;
    public String type;
    public ArrayList<Uri> arrayList;
    public String unionId;
}
