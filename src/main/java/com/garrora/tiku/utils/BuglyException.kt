/*
 * Unchecked exception with an optional message and cause; ImageNewUtils builds one to put
 * storage-space figures into a log line.
 */
package com.garrora.tiku.utils

class BuglyException(message: String? = null,cause:Throwable? = null): RuntimeException(message,cause)
