/*
 * Ties templateId 2 sections to CtDiscoverContentAggregationChild item content.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtDiscoverContentAggregation extends  CtDiscoverAdaptable<CtDiscoverContentAggregationChild> {

}
