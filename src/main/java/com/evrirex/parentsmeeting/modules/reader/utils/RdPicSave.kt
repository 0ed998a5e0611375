/*
 * Immutable result pairing whether an image save succeeded with its saved path.
 */
package com.evrirex.parentsmeeting.modules.reader.utils

data class RdPicSave(val saveSuccess: Boolean, val savePath: String)
