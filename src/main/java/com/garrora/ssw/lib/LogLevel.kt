/*
 * Log levels, each with a one-letter code. printSub writes nothing to logcat for ASSERT.
 */
package com.garrora.ssw.lib

enum class LogLevel(val value: String) {
    ERROR("e"),
    INFO("i"),
    DEBUG("d"),
    WARN("w"),
    VERBOSE("v"),
    ASSERT("a");
}
