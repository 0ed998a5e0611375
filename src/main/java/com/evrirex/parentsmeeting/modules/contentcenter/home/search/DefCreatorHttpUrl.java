package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import com.evrirex.common.config.AppConfig;

/**
 * Creator (content author) request addresses.
 */
public class DefCreatorHttpUrl {
    /**
     * Creates the creator's business card for sharing (body: creatorId). Same galaxy host and
     * "/Creator/..." path family as the other creator requests of HomeHttpManager; the exact path
     * of this request is not named anywhere in the project.
     */
    public static final String SHARE_CREATE_BUSINESS_CARD = AppConfig.HTTP_GALAXY + "/Creator/Share/createBusinessCard";
}
