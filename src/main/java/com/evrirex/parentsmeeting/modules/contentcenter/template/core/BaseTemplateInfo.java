/*
 * Base for template data; getViewTypeSub yields 0 unless a subclass overrides it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.core;

public class BaseTemplateInfo {

    public int getViewTypeSub() {
        return 0;
    }
}
