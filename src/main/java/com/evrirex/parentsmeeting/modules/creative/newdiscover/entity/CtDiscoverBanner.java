package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * CtDiscoverDeserializer chooses this class when templateId is DISCOVER_TYPE_BANNER (8).
 */
public class CtDiscoverBanner extends  CtDiscoverAdaptable<CtDiscoverBannerChild> {
}
