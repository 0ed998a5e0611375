package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.header;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * Header put at the top of the first home page (template 40005); it knows whether the page has
 * the quick navigator (template 101).
 */
public class HeaderSectionEntity extends TemplateEntity {
    private boolean hasQuickNavigator;

    public boolean isHasQuickNavigator() {
        return hasQuickNavigator;
    }

    public void setHasQuickNavigator(boolean hasQuickNavigator) {
        this.hasQuickNavigator = hasQuickNavigator;
    }
}
