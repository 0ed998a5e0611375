// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.AudioScenarioType (offline stand-in).
package com.ss.bytertc.engine.type;

public enum AudioScenarioType {
    AUDIO_SCENARIO_MUSIC,
    AUDIO_SCENARIO_COMMUNICATION,
    AUDIO_SCENARIO_GAME_STREAMING
}
