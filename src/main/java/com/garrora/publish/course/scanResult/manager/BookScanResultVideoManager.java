/*
 * A single-constant enum, giving one shared instance named getInstance.
 */
package com.garrora.publish.course.scanResult.manager;

public enum BookScanResultVideoManager {

        getInstance;

}
