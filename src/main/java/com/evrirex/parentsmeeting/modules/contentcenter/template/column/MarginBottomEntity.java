package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * Bottom margin after the last card group (separator 10009). It carries only the template data of TemplateEntity.
 */
public class MarginBottomEntity extends TemplateEntity {
}
