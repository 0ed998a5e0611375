/*
 * Writes a message to the Android log at the given level and tag, splitting it into consecutive
 * pieces of at most XesLogConfig.MAX_LEN characters.
 */
package com.evrirex.lib.log.newlog;

import android.util.Log;

public class XesConsolePrinter implements XesLogPrinter {

    @Override
    public void print(XesLogConfig logConfig, int level, String tag, String printString) {
        int len = printString.length();
        // Counts the full chunks. For example, a string 2.5 times MAX_LEN long gives 2, which the
        // loop prints, and the remaining half chunk is printed after it.
        int countOfSub = len / XesLogConfig.MAX_LEN;
        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                Log.println(level, tag, printString.substring(index, index + XesLogConfig.MAX_LEN));
                index += XesLogConfig.MAX_LEN;
            }
            // When the length is an exact multiple of MAX_LEN, the tail is skipped so no empty
            // line is printed.
            if (index != len)
                Log.println(level, tag, printString.substring(index, len));
        } else {
            Log.println(level, tag, printString);
        }
    }
}
