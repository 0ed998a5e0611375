package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * Title bar of a group of cards, with its "more" link.
 */
public class TitleContainMoreEntity extends TemplateEntity {
    private String moduleId;
    private String frameTitle;
    private String frameLink;
    private String frameLinkText;

    public String getModuleId() {
        return moduleId;
    }

    public String getFrameTitle() {
        return frameTitle;
    }

    public String getFrameLink() {
        return frameLink;
    }

    public String getFrameLinkText() {
        return frameLinkText;
    }
}
