package tal.speech.sdk.tts;

/**
 * A text message from the synthesis socket, parsed from json: the header names the event
 * (AudioPlay, SynthesisCompleted, TaskFailed) and its task, the payload carries the audio format.
 */
public class SpeechSynthesizerResponse {

    private Header header;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Header {
        private String name;
        private String taskId;
        private String statusText;

        public String getName() {
            return name;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getStatusText() {
            return statusText;
        }
    }

    public static class Payload {
        private int sampleRate;

        public int getSampleRate() {
            return sampleRate;
        }
    }
}
