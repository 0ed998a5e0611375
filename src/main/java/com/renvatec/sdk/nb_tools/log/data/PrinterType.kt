package com.renvatec.sdk.nb_tools.log.data

/**
 * Which reader a log line comes from; its tag heads every line NBLog writes for it.
 */
enum class PrinterType(val tag: String) {
    DEFAULT("NBSDK"),
    PDP_RJ("NBSDK_RJ"),
}
