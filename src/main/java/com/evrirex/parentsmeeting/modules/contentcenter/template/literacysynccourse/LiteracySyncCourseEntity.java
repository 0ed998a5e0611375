package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * 素养同步课 card section. Its controller binds no field of it (the pager and selector keep
 * their own LiteracySyncCourseItemEntity lists), so it carries only the template data.
 */
public class LiteracySyncCourseEntity extends TemplateEntity {
}
