/*
 * Pairs a result code with its parsed scoring data, which may be null.
 */
package com.garrora.publish.assess.bean

class BookEvaluateResult(var code: Int = 0, var data: BookEvaluateResultData? = null)
