package com.cyranor.filter.glfilter.stickers;

import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;

/**
 * Told when a sticker package has been handed to the effect renderer.
 */
public interface StickerListener {
    /**
     * @param path  the package file that was added
     * @param error the renderer's result code (0 = added)
     */
    void onAdd(ShangTangSticker sticker, String path, int error);
}
