/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.synevex.bury;

public class BuryParam {
}
