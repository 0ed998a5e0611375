package com.evrirex.parentsmeeting.modules.livevideo.speechcollective.config;

/**
 * Collective speech's volume effects. Volumes are the recognizer's 0-16 levels; intervals are in
 * milliseconds.
 */
public class SpeechCollectiveConfig {
    /** Gear 1 (small ripple): from ONE_GEAR_LEFT up to, not including, ONE_GEAR_RIGHT. */
    public static final int ONE_GEAR_LEFT = 0;
    public static final int ONE_GEAR_RIGHT = 6;
    /** Gear 2: above ONE_GEAR_RIGHT and below TWO_GEAR_RIGHT; louder is gear 3. */
    public static final int TWO_GEAR_RIGHT = 11;
    /** A volume above this counts as a loud ("gold microphone") answer. */
    public static final int GOLD_MICROPHONE_VOLUME = 8;
    /** Shortest time between two loud answers counted. */
    public static final long LOTTIE_VIEW_INTERVAL = 2000;
    /** Shortest time between two volume effects. */
    public static final long VOLUME_INTERVAL = 100;
    /** Shortest time between two ripples of the same gear. */
    public static final long GOLD_ONE_LEVEL_INTEVAL = 600;
    public static final long GOLD_TWO_LEVEL_INTEVAL = 500;
    public static final long GOLD_THREE_LEVEL_INTEVAL = 400;
}
