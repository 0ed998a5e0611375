package com.evrirex.parentsmeeting.modules.contentcenter.template;

/**
 * Chooses which sections Template.parseTemplateList parses: a result of zero or less drops the
 * section with that template id.
 */
public interface ParseFilter {
    int accept(int templateId);
}
