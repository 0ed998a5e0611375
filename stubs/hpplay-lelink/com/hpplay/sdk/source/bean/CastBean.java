// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.bean;

/** Describes one cast session in player callbacks. */
public class CastBean {
}
