/*
 * Ties templateId 7 sections to CtDiscoverSmallClassChild item content.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtDiscoverSmallClass extends  CtDiscoverAdaptable<CtDiscoverSmallClassChild>  {


}
