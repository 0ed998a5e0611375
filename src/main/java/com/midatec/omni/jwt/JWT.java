package com.midatec.omni.jwt;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decodes a JSON Web Token (header.payload.signature, base64url parts) and gives its payload
 * claims. The signature is not checked. A token that is not three parts or whose payload is not
 * JSON throws IllegalArgumentException.
 */
public class JWT {
    private final String token;
    private final Map<String, Claim> claims;

    public JWT(String token) {
        if (token == null) {
            throw new IllegalArgumentException("token is null");
        }
        String[] parts = token.split("\\.");
        if (parts.length == 2 && token.endsWith(".")) {
            parts = new String[]{parts[0], parts[1], ""};
        }
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length + ".");
        }
        this.token = token;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject json = new JSONObject(new String(payload, Charset.forName("UTF-8")));
            Map<String, Claim> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, new Claim(json.opt(key)));
            }
            this.claims = Collections.unmodifiableMap(map);
        } catch (Exception e) {
            throw new IllegalArgumentException("The token's payload could not be decoded.", e);
        }
    }

    public Map<String, Claim> getClaims() {
        return claims;
    }

    public Claim getClaim(String name) {
        return claims.get(name);
    }

    @Override
    public String toString() {
        return token;
    }
}
