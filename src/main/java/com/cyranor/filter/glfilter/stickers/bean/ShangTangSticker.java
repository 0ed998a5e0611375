package com.cyranor.filter.glfilter.stickers.bean;

import com.cyranor.filter.glfilter.stickers.StickerListener;

/**
 * A sticker package for the effect renderer: the package file is fullPath + unzipPath when
 * fullPath is set, else the renderer's sticker folder + unzipPath.
 */
public class ShangTangSticker {
    /** Package file name (or path below the folder). */
    public String unzipPath;
    /** Folder of the package, ending with "/"; empty for the renderer's own folder. */
    public String fullPath;
    /** Kind of sticker: 0 face sticker, 1 theme sticker; one sticker of each kind is shown. */
    public int type;
    /** Told when the package has been added. */
    public StickerListener listener;
}
