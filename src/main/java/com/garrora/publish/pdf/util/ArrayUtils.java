/*
 * Static helpers for int page arrays: they collapse runs of repeated adjacent pages, map each
 * original position to its index in the collapsed array, and print an array as bracketed,
 * comma-separated text.
 */
package com.garrora.publish.pdf.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Only consecutive equal values collapse, so {1,1,2,1} becomes {1,2,1}.
     */
    public static int[] deleteDuplicatedPages(int[] pages) {
        List<Integer> newPages = new ArrayList<>();
        int lastAddedPage = -1;
        for (int page : pages) {
            if (lastAddedPage != page) {
                newPages.add(page);
            }
            lastAddedPage = page;
        }
        int[] result = new int[newPages.size()];
        for (int i = 0; i < newPages.size(); i++) {
            result[i] = newPages.get(i);
        }
        return result;
    }

    /**
     * Returns, for each position, the index that position's page lands at in the output of
     * deleteDuplicatedPages; for example, {5,5,7,7,5} yields {0,0,1,1,2}.
     */
    public static int[] calculateIndexesInDuplicateArray(int[] originalUserPages) {
        int[] result = new int[originalUserPages.length];
        int index = 0;
        if (originalUserPages.length == 0) {
            return result;
        }
        result[0] = index;
        for (int i = 1; i < originalUserPages.length; i++) {
            int prevPage = originalUserPages[i - 1];
            int currPage = originalUserPages[i];
            if (currPage != prevPage) {
                index++;
            }
            result[i] = index;
        }
        return result;
    }

    /**
     * An empty array gives "[]" and no spaces are added, so {1,2} gives "[1,2]".
     */
    public static String arrayToString(final int[] array) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < array.length; i++) {
            builder.append(array[i]);
            if (i != array.length - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
