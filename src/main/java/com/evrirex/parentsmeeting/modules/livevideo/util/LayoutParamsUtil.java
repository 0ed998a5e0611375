package com.evrirex.parentsmeeting.modules.livevideo.util;

/**
 * The live room's layout helpers: the ones of livebusiness' LayoutParamsUtil, under the name the
 * live room's classes import.
 */
public class LayoutParamsUtil extends com.evrirex.parentsmeeting.modules.livebusiness.util.LayoutParamsUtil {
}
