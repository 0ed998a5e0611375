// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.ChannelProfile (offline stand-in).
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_INTERACTIVE_PODCAST
}
