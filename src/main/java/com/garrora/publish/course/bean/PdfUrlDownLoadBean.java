/*
 * Wraps the single url string for a PDF download.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class PdfUrlDownLoadBean implements Serializable {
    public String url;
}
