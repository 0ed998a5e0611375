/*
 * Ties templateId 1 sections to CtDiscoverLearnToolChild item content.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtDiscoverLeanTool extends  CtDiscoverAdaptable<CtDiscoverLearnToolChild> {

}
