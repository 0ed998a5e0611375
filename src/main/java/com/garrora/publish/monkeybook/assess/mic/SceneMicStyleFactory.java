/*
 * Maps a mic style code to a fresh SceneMicConfig, choosing whether a click may start or stop the
 * mic, the display scale and whether deepBg is set; unknown codes fall back to scale 1.0 with no
 * clicking.
 */
package com.garrora.publish.monkeybook.assess.mic;

public class SceneMicStyleFactory {
    public static SceneMicConfig create(String micStyle) {
        SceneMicConfig config = new SceneMicConfig();
        config.scale = 1.0f;
        // A switch on a null String throws NullPointerException, so micStyle must not be null.
        switch (micStyle) {
            case "11":
            case "33":
                config.canClickToStart = false;
                config.canClickToStop = false;
                break;
            // For example, "31" gives scale 0.6 with deepBg and no clicking, while "32" gives 0.3
            // with the same flags.
            case "31":
                config.scale = 0.6f;
                config.canClickToStart = false;
                config.canClickToStop = false;
                config.deepBg = true;
                break;
            case "32":
                config.scale = 0.3f;
                config.canClickToStart = false;
                config.canClickToStop = false;
                config.deepBg = true;
                break;
            case "13":
            case "35":
                config.canClickToStart = true;
                config.canClickToStop = true;
                break;
            case "36":
            case "14":
                config.scale = 0.8f;
                config.canClickToStart = true;
                config.canClickToStop = true;
                break;
            // These codes allow a click to stop the mic but not to start it, the only such case.
            case "34":
            case "12":
            case "1":
                config.canClickToStart = false;
                config.canClickToStop = true;
                break;
            case "15":
            case "37":
                config.scale = 0.8f;
                config.canClickToStart = false;
                config.canClickToStop = false;
                break;
            case "38":
                config.scale = 0.73f;
                config.canClickToStart = true;
                config.canClickToStop = true;
                break;
            default:
                config.canClickToStart = false;
                config.canClickToStop = false;
                break;
        }
        return config;
    }
}
