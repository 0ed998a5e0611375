/*
 * Mic behavior for a scene; defaults allow no click start or stop, keep scale 1.0 and leave deepBg
 * off.
 */
package com.garrora.publish.monkeybook.assess.mic;

public class SceneMicConfig {
    public boolean canClickToStart = false;
    public boolean canClickToStop = false;
    public float scale = 1.0f;
    public boolean deepBg = false;

    public SceneMicConfig() {
    }
}
