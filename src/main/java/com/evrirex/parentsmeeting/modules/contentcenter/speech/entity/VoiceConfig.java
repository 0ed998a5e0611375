package com.evrirex.parentsmeeting.modules.contentcenter.speech.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.config.ContentConfig;

/**
 * Addresses used by the voice search.
 */
public class VoiceConfig {
    /** Hot words shown when the search box opens (the same address as the search page's). */
    public static final String URL_SHOP_SEARCH_GETHOTWORD = ContentConfig.URL_SHOP_SEARCH_GETHOTWORD;
}
