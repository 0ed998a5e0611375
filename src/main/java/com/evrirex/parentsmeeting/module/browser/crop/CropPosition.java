/*
 * Names the four corners of a rectangle, plus NONE for no corner.
 */
package com.evrirex.parentsmeeting.module.browser.crop;

public enum CropPosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, NONE
}
