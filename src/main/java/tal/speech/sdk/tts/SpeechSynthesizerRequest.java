package tal.speech.sdk.tts;

/**
 * The StartSynthesis message sent over the socket, turned into json as it is.
 */
public class SpeechSynthesizerRequest {

    private Header header;
    private Payload payload;
    private Context context;

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class Header {
        private String appkey;
        private String namespace;
        private String name;
        private String taskId;
        private String messageId;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setNamespace(String namespace) {
            this.namespace = namespace;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }

    public static class Payload {
        private String text;
        private String format;
        private int sampleRate;
        private String voice;
        private int volume;
        private float speedRate;
        private float pitchRate;

        public void setText(String text) {
            this.text = text;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setSpeedRate(float speedRate) {
            this.speedRate = speedRate;
        }

        public void setPitchRate(float pitchRate) {
            this.pitchRate = pitchRate;
        }
    }

    public static class Context {
        private Sdk sdk;
        private Sdk app;

        public void setSdk(Sdk sdk) {
            this.sdk = sdk;
        }

        public void setApp(Sdk app) {
            this.app = app;
        }

        /** A name and version: used for the SDK and for the app. */
        public static class Sdk {
            private String name;
            private String version;

            public void setName(String name) {
                this.name = name;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
