package com.renvatec.sdk.data

/**
 * The answer of the publisher's authorisation (IRJAuthService.auth): authorised with whether the
 * book is bought, or refused with its message and cause, as AuthResultCallback reports them.
 */
data class AuthResult(
    val bookId: String?,
    val isSuccess: Boolean,
    val isBuy: Boolean = false,
    val msg: String? = null,
    val throwable: Throwable? = null
)
