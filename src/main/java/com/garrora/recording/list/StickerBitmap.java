/*
 * Callback interface whose single method passes one text value and a list of strings.
 */
package com.garrora.recording.list;

import java.util.ArrayList;

public interface StickerBitmap {
    /**
     * 贴纸是否可加载
     */
    void bitmapLog(String text, ArrayList<String> res);
}
