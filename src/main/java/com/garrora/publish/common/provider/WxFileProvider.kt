package com.garrora.publish.common.provider

import androidx.core.content.FileProvider

/**
 * Being a distinct subclass lets this provider be declared with its own authority without clashing
 * with other FileProvider declarations.
 */
class WxFileProvider: FileProvider()
