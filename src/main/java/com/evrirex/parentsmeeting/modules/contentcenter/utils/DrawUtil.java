package com.evrirex.parentsmeeting.modules.contentcenter.utils;

/**
 * Label drawables (DrawUtil.createDrawProperty / createDrawable): the mall's DrawUtil, under the
 * content centre's utils package that its callers import.
 */
public class DrawUtil extends com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil {
}
