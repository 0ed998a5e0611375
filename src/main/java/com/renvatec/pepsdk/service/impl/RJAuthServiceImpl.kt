/*
 * Forwards book-open authorization to AuthRJImpl.auth with the application context and suspends
 * until it returns the AuthResult.
 */
package com.renvatec.pepsdk.service.impl

import com.renvatec.sdk.data.AuthResult
import com.renvatec.sdk.data.OpenBookParam
import com.renvatec.sdk.init.service.IRJAuthService

internal class RJAuthServiceImpl : IRJAuthService{

    override suspend fun auth(param: OpenBookParam): AuthResult {
        return AuthRJImpl.auth(NBTools.getApplication(), param)
    }

}
