package com.evrirex.parentsmeeting.modules.livebusiness.utils.share;

/**
 * The click guard of the share entry: {@link #isFastClick()} of
 * {@link com.evrirex.parentsmeeting.modules.livepublic.utils.ClickUtils} (true once a second).
 */
public class ClickUtils extends com.evrirex.parentsmeeting.modules.livepublic.utils.ClickUtils {
}
