/*
 * Holds the nbest and output_end_silence values that TalAsrClient writes into its init JSON.
 */
package com.garrora.imonkey.mkai.online_realtime.asr_client

class TalAsrParameter {
    var nbest: Int = 10
    var output_end_silence: Boolean = false
}
