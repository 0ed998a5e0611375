package com.evrirex.parentsmeeting.util;

import com.evrirex.parentsmeeting.R;

/**
 * The chat's expression panel: four pages of 35 cells. Cell 6 of each page is the delete key; every
 * other cell is one expression, whose name is its code wrapped in one character on each side
 * ("[[e]f000[/e]]"): the chat input shows the inner code "[e]f000[/e]" under the expression's image,
 * and the code is what a message carries.
 */
public class Expressions {
    /** 每页的格数 */
    private static final int PAGE_SIZE = 35;
    /** 删除键所在的格 */
    private static final int DELETE_INDEX = 6;

    public static int[] expressionImgs = new int[PAGE_SIZE];
    public static int[] expressionImgs1 = new int[PAGE_SIZE];
    public static int[] expressionImgs2 = new int[PAGE_SIZE];
    public static int[] expressionImgs3 = new int[PAGE_SIZE];

    public static String[] expressionImgNames = new String[PAGE_SIZE];
    public static String[] expressionImgNames1 = new String[PAGE_SIZE];
    public static String[] expressionImgNames2 = new String[PAGE_SIZE];
    public static String[] expressionImgNames3 = new String[PAGE_SIZE];

    static {
        int[][] images = {expressionImgs, expressionImgs1, expressionImgs2, expressionImgs3};
        String[][] names = {expressionImgNames, expressionImgNames1, expressionImgNames2, expressionImgNames3};
        int code = 0;
        for (int page = 0; page < images.length; page++) {
            for (int i = 0; i < PAGE_SIZE; i++) {
                if (i == DELETE_INDEX) {
                    images[page][i] = R.drawable.shell_expression_delete;
                    names[page][i] = "";
                } else {
                    images[page][i] = R.drawable.shell_expression_face;
                    names[page][i] = "[" + codeOf(code++) + "]";
                }
            }
        }
    }

    private static String codeOf(int index) {
        return "[e]" + String.format("f%03d", index) + "[/e]";
    }

    /**
     * The image of an expression code ("[e]f000[/e]"), 0 when no cell carries it.
     */
    public static int getImageOfCode(String code) {
        String name = "[" + code + "]";
        String[][] names = {expressionImgNames, expressionImgNames1, expressionImgNames2, expressionImgNames3};
        int[][] images = {expressionImgs, expressionImgs1, expressionImgs2, expressionImgs3};
        for (int page = 0; page < names.length; page++) {
            for (int i = 0; i < names[page].length; i++) {
                if (name.equals(names[page][i])) {
                    return images[page][i];
                }
            }
        }
        return 0;
    }
}
