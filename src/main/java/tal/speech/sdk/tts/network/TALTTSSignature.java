/*
 * Builds the Authorization header for the WebSocket handshake with a chained HMAC-SHA256 scheme. A
 * canonical request describing a GET to /v1/ws is hashed and then combined with the timestamp and
 * a day-scoped credential into a string to sign. That string is signed with a key derived step by
 * step from the app secret. The host and content type it signs must match the request startSocket
 * builds, and the timestamp must equal the X-NLS-Timestamp header value.
 */
package tal.speech.sdk.tts.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import tal.speech.sdk.tts.bean.TALTTSSDKConfig;
import tal.speech.sdk.tts.engine.TALTTSManager;
import tal.speech.sdk.tts.log.TALTTSLog;

public class TALTTSSignature {

    public static String generateAuthorizationString(long timestamp) {

        String method = "GET";
        String canonicalUri = "/v1/ws";
        String canonicalQueryString = "";
        // The host follows the same test or production choice as startSocket's URL, so the
        // signature covers the host the socket actually connects to.
        String canonicalHeaders = String.format("content-type:%s\nhost:%s", TALTTSNetWorkDefines.CONTENT_TYPE,
                TALTTSManager.getInstance().getConfig().getEnv() == TALTTSSDKConfig.TALTTSEnvironment.TALTTSEnvironmentTest ? TALTTSNetWorkDefines.DEFAULT_TEST_HOST : TALTTSNetWorkDefines.DEFAULT_PRODUCT_HOST);
        String signedHeaders = "content-type;host";
        // This is the hash of an empty body, since the handshake sends none. The variable is
        // reused below for the canonical request's hash.
        String hashedRequestPayload = sha256HashWithString("").toLowerCase();

        // HashedCanonicalRequest
        String canonicalRequest = String.format("%s\n%s\n%s\n%s\n%s\n%s", method, canonicalUri, canonicalQueryString, canonicalHeaders, signedHeaders, hashedRequestPayload);
        TALTTSLog.d("generateAuthorizationString: canonicalRequest = " + "\n" + canonicalRequest );
        hashedRequestPayload = sha256HashWithString(canonicalRequest).toLowerCase();

        String algorithm = "NLS-HMAC-SHA256";
        String requestDate = String.valueOf(timestamp);
        String currentDate = getCurrentDateString(timestamp);
        String appId = TALTTSManager.getInstance().getConfig().getAppId();
        // The scope has the form <UTC day>/nls/nls_request, so a signature is tied to the day of
        // its timestamp.
        String credentialScope = String.format("%s/%s/nls_request", currentDate, "nls");

        String stringToSign = String.format("%s\n%s\n%s\n%s", algorithm, requestDate, credentialScope, hashedRequestPayload);
        TALTTSLog.d("generateAuthorizationString: stringToSign = " + "\n" + stringToSign);

        // Signature
        String appSecret = "NLS" + TALTTSManager.getInstance().getConfig().getAppSecret();
        // In the key chain, each step's lowercase hex output becomes the UTF-8 bytes of the next
        // key rather than raw bytes. Any change to the hex encoding therefore changes every
        // signature.
        String kDate = hmacSHA256WithContent(currentDate, appSecret);
        String kService = hmacSHA256WithContent("nls".toLowerCase(), kDate.toLowerCase());
        String kSign = hmacSHA256WithContent("nls_request", kService.toLowerCase());
        String signature = hmacSHA256WithContent(stringToSign, kSign.toLowerCase()).toLowerCase();

        // Authorization
        String authorizationString = String.format("%s Credential=%s, SignedHeaders=%s, Signature=%s",
                algorithm, String.format("%s/%s", appId, credentialScope), signedHeaders, signature);

        return authorizationString;
    }

    private static String sha256HashWithString(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // SHA-256 returns 32 bytes, so the hex result is 64 characters.
            byte[] hash = digest.digest(string.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // 0xff & b maps a signed byte to 0..255, so -1 becomes ff. A value below 16, such
                // as 10, gives "a" and is padded to "0a".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static String hmacSHA256WithContent(String content, String key) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] hmacData = sha256_HMAC.doFinal(content.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();
            for (byte b : hmacData) {
                // Uses the same padded lowercase hex encoding as the hash, so a 32-byte MAC also
                // becomes 64 characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts epoch seconds to milliseconds and formats the UTC day, so the scope doesn't depend
     * on the device's time zone. For example, 86399 and 86400 fall on consecutive days.
     */
    public static String getCurrentDateString(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = new Date(timestamp * 1000);
        return dateFormat.format(date);
    }
}
