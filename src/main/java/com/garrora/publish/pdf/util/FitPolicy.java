/*
 * Names the three ways a page can be fitted: width, height, both.
 */
package com.garrora.publish.pdf.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
