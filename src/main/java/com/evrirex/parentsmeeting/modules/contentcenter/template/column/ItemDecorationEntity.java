package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * Gap between two card groups (separator 10007). It carries only the template data of TemplateEntity.
 */
public class ItemDecorationEntity extends TemplateEntity {
}
