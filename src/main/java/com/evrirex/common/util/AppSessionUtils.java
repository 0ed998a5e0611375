/*
 * Builds a session id by hashing a random UUID joined with the current millisecond time through
 * MurmurHash.hashUnsigned, then writing the result in lowercase hexadecimal.
 */
package com.evrirex.common.util;

import com.evrirex.common.abtest.utils.MurmurHash;

import java.util.UUID;

public class AppSessionUtils {
    public static String createSession(){
        long timeStamp = System.currentTimeMillis();
        String uuid= UUID.randomUUID().toString();
        return MurmurHash.hashUnsigned(uuid+timeStamp).toBigInteger().toString(16);
    }
}
