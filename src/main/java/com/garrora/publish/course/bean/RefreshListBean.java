/*
 * Carries a list of Uris and a default position that stays -1 until set.
 */
package com.garrora.publish.course.bean;

import android.net.Uri;

import java.util.ArrayList;

public class RefreshListBean {
    public int defaultPosition = -1;
    public ArrayList<Uri> arrayList;
}
