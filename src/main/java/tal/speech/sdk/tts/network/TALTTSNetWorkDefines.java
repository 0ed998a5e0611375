/*
 * Endpoint constants: each environment's host serves both the WebSocket synthesis address and the
 * HTTPS time endpoint, and the bare hosts are also used in signing.
 */
package tal.speech.sdk.tts.network;

public interface TALTTSNetWorkDefines {
    String DEFAULT_PRODUCT_HOST = "speech-api.example";
    String DEFAULT_PRODUCT_ADDRESS = "wss://" + DEFAULT_PRODUCT_HOST + "/v1/ws";
    String DEFAULT_TEST_HOST = "speech-api-test.example";
    String DEFAULT_TEST_ADDRESS = "wss://" + DEFAULT_TEST_HOST + "/v1/ws";
    String GET_TIME_PRODUCT_ADDRESS = "https://" + DEFAULT_PRODUCT_HOST + "/v1/time";
    String GET_TIME_TEST_ADDRESS = "https://" + DEFAULT_TEST_HOST + "/v1/time";

    String X_NLS_VERSION = "v1";

    String CONTENT_TYPE = "application/json;charset=utf-8";
}
