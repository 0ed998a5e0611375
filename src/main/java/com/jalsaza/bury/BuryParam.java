package com.jalsaza.bury;

/**
 * 埋点的param
 *
 */

public class BuryParam {
}
