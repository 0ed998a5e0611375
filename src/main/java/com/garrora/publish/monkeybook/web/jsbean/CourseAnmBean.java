/*
 * Event bean built only through its no-argument constructor, holding a private index string.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class CourseAnmBean extends JsBaseEventBean {

    private String index;

    public CourseAnmBean() {
    }

}
