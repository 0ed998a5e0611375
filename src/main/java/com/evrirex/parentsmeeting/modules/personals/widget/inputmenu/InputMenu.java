/*
 * Holds a fixed set of input-menu settings: voice length bounds, two voice flags, a maximum input
 * length, whether sending clears the input, and for each panel (voice, emoji, picture) whether it
 * uses the keyboard height and whether it animates. Callers fill an InputMenuBuilder through
 * chained setters, then pass it to the static builder method, which copies every builder field
 * into a new InputMenu. Later changes to the builder do not reach menus already built, and fields
 * never set keep the builder's defaults.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

public class InputMenu {
    /**
     * The private constructor overwrites these initial values from the builder, so only the
     * builder's defaults take effect.
     */
    private int voiceLenghtMin = 1;
    private int voiceLenghtMax = 60;
    private boolean voiceRecoginzer = false;
    private boolean voiceOssUpload = false;
    private int maxInputLength = 140;
    private boolean sendClearInputNow = true;
    private boolean voiceUseKeyboardHeight = false;
    private boolean emojiUseKeyboardHeight = false;
    private boolean picUseKeyboardHeight = false;

    private boolean voiceUseAnim = false;
    private boolean emojiUseAnim = false;
    private boolean picUseAnim = false;

    /**
     * Copies field by field with no range checks, so values such as a minimum above the maximum or
     * a negative length are kept as given.
     */
    private InputMenu(InputMenuBuilder userBuilder) {
        this.voiceLenghtMin = userBuilder.voiceLenghtMin;
        this.voiceLenghtMax = userBuilder.voiceLenghtMax;
        this.voiceRecoginzer = userBuilder.voiceRecoginzer;
        this.voiceOssUpload = userBuilder.voiceOssUpload;
        this.maxInputLength = userBuilder.maxInputLength;
        this.sendClearInputNow = userBuilder.sendClearInputNow;
        this.voiceUseKeyboardHeight = userBuilder.voiceUseKeyboardHeight;
        this.emojiUseKeyboardHeight = userBuilder.emojiUseKeyboardHeight;
        // The builder's field is spelled picUseKeyBoardHeight with a capital B, while its setter
        // is named picUseKeyboardHeight.
        this.picUseKeyboardHeight = userBuilder.picUseKeyBoardHeight;
        picUseAnim = userBuilder.picUseAnim;
        voiceUseAnim = userBuilder.voiceUseAnim;
        emojiUseAnim = userBuilder.emojiUseAnim;
    }

    /**
     * Each call yields a new snapshot of the builder's current values, so one builder can be
     * reused: build once, call maxInputLength(200), build again, and the second menu has 200 while
     * the first keeps 140.
     */
    public static InputMenu builder(InputMenu.InputMenuBuilder userBuilder) {
        return new InputMenu(userBuilder);
    }

    public int getVoiceLenghtMin() {
        return voiceLenghtMin;
    }

    public int getVoiceLenghtMax() {
        return voiceLenghtMax;
    }

    public boolean isVoiceRecoginzer() {
        return voiceRecoginzer;
    }

    public boolean isVoiceOssUpload() {
        return voiceOssUpload;
    }

    /**
     * From here on the accessors drop the get/is prefix and share the field's name.
     */
    public int maxInputLength() {
        return maxInputLength;
    }

    public boolean sendClearInputNow() {
        return sendClearInputNow;
    }

    public boolean voiceUseKeyboardHeight() {
        return voiceUseKeyboardHeight;
    }

    public boolean picUseKeyboardHeight() {
        return picUseKeyboardHeight;
    }

    public boolean emojiUseKeyboardHeight() {
        return emojiUseKeyboardHeight;
    }

    public boolean voiceUseAnim() {
        return voiceUseAnim;
    }

    public boolean picUseAnim() {
        return picUseAnim;
    }

    public boolean emojiUseAnim() {
        return emojiUseAnim;
    }

    /**
     * Every setter stores its argument as given and returns this for chaining; for example new
     * InputMenuBuilder().voiceLenghtMax(30).picUseAnim(true) leaves voiceLenghtMin at 1,
     * maxInputLength at 140, sendClearInputNow true and the other flags false.
     */
    public static class InputMenuBuilder {
        private int voiceLenghtMin = 1;
        private int voiceLenghtMax = 60;
        private boolean voiceRecoginzer = false;
        private boolean voiceOssUpload = false;
        private int maxInputLength = 140;
        private boolean sendClearInputNow = true;
        private boolean voiceUseKeyboardHeight = false;
        private boolean emojiUseKeyboardHeight = false;
        private boolean picUseKeyBoardHeight = false;

        private boolean voiceUseAnim = false;
        private boolean emojiUseAnim = false;
        private boolean picUseAnim = false;


        /**
         * Empty on purpose, because all state comes from the field initializers above.
         */
        public InputMenuBuilder() {

        }

        public InputMenuBuilder voiceLenghtMin(int voiceLenghtMin) {
            this.voiceLenghtMin = voiceLenghtMin;
            return this;
        }

        public InputMenuBuilder voiceLenghtMax(int voiceLenghtMax) {
            this.voiceLenghtMax = voiceLenghtMax;
            return this;
        }

        public InputMenuBuilder voiceRecoginzer(boolean voiceRecoginzer) {
            this.voiceRecoginzer = voiceRecoginzer;
            return this;
        }

        public InputMenuBuilder voiceOssUpload(boolean voiceOssUpload) {
            this.voiceOssUpload = voiceOssUpload;
            return this;
        }

        public InputMenuBuilder maxInputLength(int maxInputLength) {
            this.maxInputLength = maxInputLength;
            return this;
        }

        public InputMenuBuilder sendClearInputNow(boolean sendClearInputNow) {
            this.sendClearInputNow = sendClearInputNow;
            return this;
        }

        public InputMenuBuilder voiceUseKeyboardHeight(boolean voiceUseKeyboardHeight) {
            this.voiceUseKeyboardHeight = voiceUseKeyboardHeight;
            return this;
        }

        public InputMenuBuilder emojiUseKeyboardHeight(boolean emojiUseKeyboardHeight) {
            this.emojiUseKeyboardHeight = emojiUseKeyboardHeight;
            return this;
        }

        public InputMenuBuilder picUseKeyboardHeight(boolean picUseKeyBoardHeight) {
            this.picUseKeyBoardHeight = picUseKeyBoardHeight;
            return this;
        }

        public InputMenuBuilder voiceUseAnim(boolean voiceUseAnim) {
            this.voiceUseAnim = voiceUseAnim;
            return this;
        }

        public InputMenuBuilder emojiUseAnim(boolean emojiUseAnim) {
            this.emojiUseAnim = emojiUseAnim;
            return this;
        }

        public InputMenuBuilder picUseAnim(boolean picUseAnim) {
            this.picUseAnim = picUseAnim;
            return this;
        }

    }
}
