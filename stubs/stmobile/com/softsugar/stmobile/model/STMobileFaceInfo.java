// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile.model;

/** One detected face. */
public class STMobileFaceInfo {
}
