/*
 * Ties templateId 3 sections to CtDiscoverOperationalPositionChild item content.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtDiscoverOperationalPosition extends  CtDiscoverAdaptable<CtDiscoverOperationalPositionChild> {

}
