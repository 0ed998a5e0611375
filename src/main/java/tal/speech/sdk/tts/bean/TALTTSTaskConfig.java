/*
 * Describes one speech synthesis request: voice settings, the text, whether it ends the session,
 * and whether its audio is played automatically. Each instance gets a random id at construction,
 * which the engine uses to map player events, which carry only ids, back to the task. The Builder
 * collects the same fields and passes them to the constructor; its defaults are zeros and nulls,
 * except enableAutoPlay, which is true. sampleRate is the only field changed after construction,
 * filled in once the server reports it.
 */
package tal.speech.sdk.tts.bean;

import java.util.UUID;

public class TALTTSTaskConfig {

    String taskId;
    /**
     * Zero until setSampleRate is called; neither the constructor nor the Builder sets it.
     */
    int sampleRate;
    String voiceName;
    float voiceSpeed;
    int voiceVolume;
    float voicePitch;
    String voiceText;
    boolean endFlag;
    boolean enableAutoPlay;

    public TALTTSTaskConfig(String voiceName, float voiceSpeed, int voiceVolume, float voicePitch, String voiceText,
                            boolean endFlag, boolean enableAutoPlay) {
        this.voiceName = voiceName;
        this.voiceSpeed = voiceSpeed;
        this.voiceVolume = voiceVolume;
        this.voicePitch = voicePitch;
        this.voiceText = voiceText;
        this.endFlag = endFlag;
        this.enableAutoPlay = enableAutoPlay;
        // Removing the four hyphens from a random UUID string leaves 32 hex characters.
        this.taskId = UUID.randomUUID().toString().replace("-", "");
    }

    public String getVoiceName() {
        return voiceName;
    }

    public float getVoiceSpeed() {
        return voiceSpeed;
    }

    public int getVoiceVolume() {
        return voiceVolume;
    }

    public float getVoicePitch() {
        return voicePitch;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public boolean getEndFlag() {
        return endFlag;
    }

    public boolean getEnableAutoPlay() {
        return enableAutoPlay;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public static class Builder {

        private String voiceName;
        private float voiceSpeed;
        private int voiceVolume;
        private float voicePitch;
        private String voiceText;
        private boolean endFlag;
        /**
         * Defaults to true, so a task built without calling enableAutoPlay has its audio fed to
         * the engine's player.
         */
        private boolean enableAutoPlay = true;

        public Builder() {
        }

        public Builder voiceName(String voiceName) {
            this.voiceName = voiceName;
            return this;
        }

        public Builder voiceSpeed(float voiceSpeed) {
            this.voiceSpeed = voiceSpeed;
            return this;
        }

        public Builder voiceVolume(int voiceVolume) {
            this.voiceVolume = voiceVolume;
            return this;
        }

        public Builder voicePitch(float voicePitch) {
            this.voicePitch = voicePitch;
            return this;
        }

        public Builder voiceText(String voiceText) {
            this.voiceText = voiceText;
            return this;
        }

        public Builder endFlag(boolean endFlag) {
            this.endFlag = endFlag;
            return this;
        }

        public Builder enableAutoPlay(boolean autoPlay) {
            this.enableAutoPlay = autoPlay;
            return this;
        }

        public TALTTSTaskConfig build() {
            return new TALTTSTaskConfig(voiceName, voiceSpeed, voiceVolume, voicePitch, voiceText, endFlag, enableAutoPlay);
        }
    }
}
