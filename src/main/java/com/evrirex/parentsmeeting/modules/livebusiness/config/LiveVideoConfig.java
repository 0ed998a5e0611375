package com.evrirex.parentsmeeting.modules.livebusiness.config;

/**
 * The live business name of the live video settings: the keys and flags are those of
 * {@link com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig}.
 */
public class LiveVideoConfig extends com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig {
}
