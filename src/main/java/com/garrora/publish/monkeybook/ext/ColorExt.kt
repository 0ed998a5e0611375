/*
 * Declares only the empty class ColorExt, which has no members.
 */
package com.garrora.publish.monkeybook.ext

class ColorExt
