package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * Gap between a single card and a following pair of cards (separator 10008). It carries only the template data of TemplateEntity.
 */
public class MiddleDistanceEntity extends TemplateEntity {
}
