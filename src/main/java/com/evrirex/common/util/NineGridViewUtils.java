/*
 * Picks which corners of one image in a picture grid get rounded, so that only the outer corners
 * of the whole grid are rounded. Exactly four images are laid out two per row; otherwise up to
 * three per row. The image's row and column follow from its index. A bit is set for each outer
 * grid corner the image touches, and the bit combination is mapped to a CornerType.
 */
package com.evrirex.common.util;

import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;

/**
 * 宫格图切圆角形状
 */
public class NineGridViewUtils {

    public static RoundedCornersTransformation.CornerType getCornerType(int index, int imageCount) {
        int columnCount;
        if (imageCount == 4) {
            columnCount = 2;
        } else {
            columnCount = Math.min(3, imageCount);
        }
        // For example, 5 images give ceil(5/3) = 2 rows, and 4 images are forced to 2 rows of 2.
        int rowCount = imageCount == 4 ? 2 : (int) Math.ceil(imageCount / 3f);

        // Precondition: imageCount must be positive, since 0 makes columnCount 0 and this division
        // throws. For example, index 4 of 5 gives row 1, column 1.
        int row = index / columnCount;
        int column = index % columnCount;
        // 64:左上 16:右上 4:左下 1:右下
        int cornerMask = 0;
        if (row == 0) {
            if (column == 0) {
                cornerMask |= 64;
            }
            if (column == columnCount - 1) {
                cornerMask |= 16;
            }
        }
        // A single image has one row and one column, so all four bits are set and the result is
        // ALL.
        if (row == rowCount - 1) {
            if (column == 0) {
                cornerMask |= 4;
            }
            if (column == columnCount - 1) {
                cornerMask |= 1;
            }
        }
        RoundedCornersTransformation.CornerType cornerType;
        // Combinations not listed fall to NONE, such as three corners, or top-left with
        // bottom-right. For example, index 4 of 5 touches no outer corner, since column 1 is
        // neither first nor last of 3, so it gets NONE.
        switch (cornerMask) {
            case 64:
                cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
                break;
            case 16:
                cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                break;
            case 64 | 16:
                cornerType = RoundedCornersTransformation.CornerType.TOP;
                break;
            case 4:
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                break;
            case 1:
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                break;
            case 4 | 1:
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM;
                break;
            case 64 | 4:
                cornerType = RoundedCornersTransformation.CornerType.LEFT;
                break;
            case 16 | 1:
                cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                break;
            case 64 | 16 | 4 | 1:
                cornerType = RoundedCornersTransformation.CornerType.ALL;
                break;
            default:
                cornerType = RoundedCornersTransformation.CornerType.NONE;
                break;
        }
        return cornerType;
    }
}
