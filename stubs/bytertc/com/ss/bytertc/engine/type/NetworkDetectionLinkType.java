// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.NetworkDetectionLinkType (offline stand-in).
package com.ss.bytertc.engine.type;

public enum NetworkDetectionLinkType {
    
}
