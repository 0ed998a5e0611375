package com.evrirex.base.live.rtc.strategy;

import com.midatec.omni.RTCEngine;

/**
 * What content inspection sends along (a json of the class) and which inspections run at what
 * rate.
 */
public class ContentInspectExtraConfiguration {

    private final String arguments;
    private final RTCEngine.InspectMode[] modes;

    public ContentInspectExtraConfiguration(String arguments, RTCEngine.InspectMode[] modes) {
        this.arguments = arguments;
        this.modes = modes;
    }

    public String getArguments() {
        return arguments;
    }

    public RTCEngine.InspectMode[] getModes() {
        return modes;
    }
}
