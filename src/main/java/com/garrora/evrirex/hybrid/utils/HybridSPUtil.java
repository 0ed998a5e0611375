/*
 * Stores and reads strings in one private SharedPreferences file named by HYBRID_TABLE, doing
 * nothing when the context is null.
 */
package com.garrora.evrirex.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HybridSPUtil {



    private static class SP{
        private static final String HYBRID_TABLE="hybrid_sp_table";
        private static SharedPreferences.Editor editor(Context context){
            return context.getSharedPreferences(HYBRID_TABLE,Context.MODE_PRIVATE).edit();
        }
        private static SharedPreferences get(Context context){
            return context.getSharedPreferences(HYBRID_TABLE,Context.MODE_PRIVATE);
        }
    }


    /**
     * Writes through apply(), so the value is saved asynchronously, and a null context drops the
     * write without any signal.
     */
    public static void putString(Context context,String key,String value){
        if (context!=null){
            SP.editor(context).putString(key,value).apply();
        }
    }
    /**
     * A missing key gives the empty string but a null context gives null, so callers can tell the
     * two cases apart.
     */
    public static String getString(Context context,String key){
        if (context!=null){
            return SP.get(context).getString(key,"");
        }
        return null;
    }

}
