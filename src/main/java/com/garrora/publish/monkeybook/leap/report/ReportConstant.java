/*
 * Declares no fields or methods and holds no state.
 */
package com.garrora.publish.monkeybook.leap.report;

public class ReportConstant {
}
