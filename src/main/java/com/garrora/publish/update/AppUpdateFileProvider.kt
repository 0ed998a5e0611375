/*
 * Empty FileProvider subclass; all behavior comes from androidx FileProvider.
 */
package com.garrora.publish.update

import androidx.core.content.FileProvider

class AppUpdateFileProvider : FileProvider()
