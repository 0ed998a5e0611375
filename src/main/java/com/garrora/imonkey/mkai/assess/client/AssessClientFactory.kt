/*
 * Returns a new AiLab2Client on every call, whatever the config passed in holds.
 */
package com.garrora.imonkey.mkai.assess.client

import com.garrora.imonkey.mkai.assess.AssessConfig

class AssessClientFactory {

    companion object Create {

        fun obtain(config: AssessConfig): IAssessClient {

            return AiLab2Client()
        }
    }
}
