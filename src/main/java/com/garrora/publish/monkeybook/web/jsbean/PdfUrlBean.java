/*
 * Serializable holder for one public URL string, with an empty constructor.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

public class PdfUrlBean implements Serializable {
    public String url;

    public PdfUrlBean() {
    }

}
