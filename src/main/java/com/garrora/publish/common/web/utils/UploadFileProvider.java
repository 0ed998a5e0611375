/*
 * Subclasses FileProvider without overriding anything, so its behavior is FileProvider's own.
 */
package com.garrora.publish.common.web.utils;

import androidx.core.content.FileProvider;

public class UploadFileProvider extends FileProvider {

}
