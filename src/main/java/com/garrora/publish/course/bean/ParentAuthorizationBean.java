/*
 * Holds a list of text lines, one string per entry.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class ParentAuthorizationBean implements Serializable {
    public List<String> content;
}
