package tal.speech.sdk;

public final class R {
    private R() {
    }
}
