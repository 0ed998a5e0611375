package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * CtDiscoverDeserializer chooses this class when templateId is DISCOVER_TYPE_LITERACY_CLASS (4).
 */
public class CtDiscoverLiteracyClass extends  CtDiscoverAdaptable<CtDiscoverLiteracyClassChild> {
}
