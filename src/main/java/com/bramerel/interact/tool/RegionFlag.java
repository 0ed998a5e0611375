package com.bramerel.interact.tool;

import com.evravio.BasicPro;

/**
 * One labelled pixel region of a binary image. The region bookkeeping (pixels, bounding box,
 * centre, circularity) is the one of {@link BasicPro.BPRegion}, the same class in the other
 * image-processing package of the tree.
 */
public class RegionFlag extends BasicPro.BPRegion {

    public RegionFlag(int flag) {
        new BasicPro().super(flag);
    }
}
