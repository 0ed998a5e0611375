package com.evrirex.lib.imageloader;

/**
 * The image loader's name for the photo processing kit; the loading, scaling, rotating and
 * cropping live in com.evrirex.xesalib.photo.PhotoProcessKit, which this class takes over whole.
 */
public class PhotoProcessKit extends com.evrirex.xesalib.photo.PhotoProcessKit {
}
