/*
 * Serializes objects to JSON through one shared Gson built in a static block, and splits an
 * underscore-separated id into up to three level parts.
 */
package com.synevex.bury;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BuryLibUtils {


    static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Allows NaN and infinite doubles to be written instead of making toJson throw.
        builder.serializeSpecialFloatingPointValues();
        gson = builder.create();
    }


    public static String toJson(Object object) {
        return gson.toJson(object);

    }

    public static String[] getBuryIdLeve(String buryID) {


        // Always length 3; unfilled slots stay null, so null or empty input gives three nulls.
        String[] leveId = new String[3];

        if (buryID == null || buryID.isEmpty()) {
            return leveId;
        }

        // The first segment is always dropped: "a_b_c_d" gives [b, c, d], "a_b_c" gives [b, c,
        // null], and any other segment count leaves all three null.
        String[] array = buryID.split("_", 0);

        if (array.length == 4) {
            leveId[0] = array[1];
            leveId[1] = array[2];
            leveId[2] = array[3];
        } else if (array.length == 3) {
            leveId[0] = array[1];
            leveId[1] = array[2];
        }

        return leveId;

    }
}
