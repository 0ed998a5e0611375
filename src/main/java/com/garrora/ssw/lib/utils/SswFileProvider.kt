/*
 * Declares a FileProvider subclass that adds nothing, so all its behaviour comes from
 * FileProvider.
 */
package com.garrora.ssw.lib.utils

import androidx.core.content.FileProvider

class SswFileProvider : FileProvider() {



}
