package com.garrora.evrirex.hybrid.api.log.event;

/**
 * What a hybrid SDK event is about.
 */
public enum TalEventType {
    /** The SDK was switched on or off. */
    SWITCH,
    /** A web view was attached to the SDK. */
    WEB_ACCESS,
    /** A request of a page was matched against the offline packages. */
    WEB_MATCH,
    /** A package download. */
    DOWNLOAD,
    /** A package unzip. */
    UNZIP,
    /** A package download and its unzip, as one. */
    DOWNLOAD_UNZIP
}
