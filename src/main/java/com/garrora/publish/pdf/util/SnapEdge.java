/*
 * Names the four edge positions, including none, that paging can snap to.
 */
package com.garrora.publish.pdf.util;

public enum SnapEdge {
    START, CENTER, END, NONE
}
