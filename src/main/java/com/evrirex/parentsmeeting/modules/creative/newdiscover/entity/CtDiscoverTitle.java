/*
 * Ties templateId 6 sections to CtDiscoverTitleChild item content.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtDiscoverTitle extends  CtDiscoverAdaptable<CtDiscoverTitleChild> {

}
