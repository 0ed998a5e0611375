package com.renvatec.sdk.init.service

import com.renvatec.sdk.data.AuthResult
import com.renvatec.sdk.data.OpenBookParam

/**
 * The textbook publisher's authorisation of a book for the signed-in user (found through NBRouter).
 */
interface IRJAuthService {
    suspend fun auth(param: OpenBookParam): AuthResult
}
