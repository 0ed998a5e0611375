/*
 * Computes an HMAC-SHA256 of the message under the key held in a constant, returns the digest as
 * Base64 text and prints it to standard output; key and message bytes use the platform default
 * charset, and any failure prints the error and returns null.
 */
package com.evrirex.common.util;

import com.evrirex.lib.frameutils.string.XesBase64Utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Sha256Util {
	private static final String secret = "YOUR_HMAC_SECRET";

	public static String sha256(String message) {

		try{

			final Mac sha256HMAC = Mac.getInstance("HmacSHA256");

			SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");

			sha256HMAC.init(secret_key);

			String hash = XesBase64Utils.encodeBytes(sha256HMAC.doFinal(message.getBytes()));

			System.out.println(hash);

			return hash;

		}catch(Exception e){

			System.out.println("Error:" + e.toString());
		}
		return null;
	}
}
