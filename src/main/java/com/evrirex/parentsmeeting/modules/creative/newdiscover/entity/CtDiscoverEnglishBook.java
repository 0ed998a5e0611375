package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * CtDiscoverDeserializer chooses this class when templateId is DISCOVER_TYPE_ENGLISH_BOOK (5).
 */
public class CtDiscoverEnglishBook extends  CtDiscoverAdaptable<CtDiscoverEnglishBookChild> {
}
