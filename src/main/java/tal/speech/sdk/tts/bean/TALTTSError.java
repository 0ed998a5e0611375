/*
 * Error value pairing a category from Type with a numeric code and a description, with no setters
 * after construction. The code constants fall into thousands blocks named for network, synthesis
 * service, player and SDK setup, matching the four Type values by name. Nothing here ties a code
 * to its type, so callers pass the pair together.
 */
package tal.speech.sdk.tts.bean;

public class TALTTSError {

    private Type errorType;
    private int errorCode;
    private String errorDesc;


    public TALTTSError(Type type, int code, String desc) {
        this.errorType = type;
        this.errorCode = code;
        this.errorDesc = desc;
    }

    public Type getErrorType() {
        return this.errorType;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDesc() {
        return this.errorDesc;
    }

    public interface TALTTSErrorCode {


        int TALTTSErrorCodeNetTimeOut = 1000;

        int TALTTSErrorCodeNetException = 1001;

        int TALTTSErrorCodeTTSConnectFailed = 2000;

        int TALTTSErrorCodeTTSSendFailed = 2001;

        int TALTTSErrorCodeTTSBizError = 2002;

        int TALTTSErrorCodeTTSGetTimeStampError = 2003;

        int TALTTSErrorCodePlayerPlayError = 3000;

        int TALTTSErrorCodePlayerPauseError = 3001;

        int TALTTSErrorCodePlayerResumeError = 3003;

        int TALTTSErrorCodePlayerStopError = 3004;

        int TALTTSErrorCodeSDKNotInitError = 4000;
    }

    public enum Type {
        TALTTSErrorTypeNet,
        TALTTSErrorTypeTTS,
        TALTTSErrorTypePlayer,
        TALTTSErrorTypeSDK
    }

}
