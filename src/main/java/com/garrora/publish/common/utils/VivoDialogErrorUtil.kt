/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.garrora.publish.common.utils

object VivoDialogErrorUtil
