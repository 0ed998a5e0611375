/*
 * Unchecked exception built from a message, a cause, or both, so callers need not declare it.
 */
package tal.speech.sdk.exception;

public class SdkException extends RuntimeException {

    private static final long serialVersionUID = 8597459361213554455L;

    public SdkException(String msg) {
        super(msg);
    }


    public SdkException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public SdkException(Throwable ex) {
        super(ex);
    }
}
