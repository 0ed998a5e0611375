package com.evrirex.parentsmeeting.modules.creative.common.widget.ratioVew;

/**
 * Which side of a RatioImageView is given by its layout; the other follows the ratio.
 */
public enum RatioDatumMode {
    /** The width is the layout's; the height is width × ratio height / ratio width. */
    DATUM_WIDTH,
    /** The height is the layout's; the width is height × ratio width / ratio height. */
    DATUM_HEIGHT
}
