package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePopConfigEntity;

/**
 * The consult pop-up setting of a course detail page (switch, count, delays, text, link). The
 * course detail page reads the same payload as the mixture page's MixturePopConfigEntity.
 */
public class PopConfigBean extends MixturePopConfigEntity {
}
