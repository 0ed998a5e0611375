/*
 * A two-argument suspending block over a CoroutineScope, built on the internal SuspendLambda
 * class; the file-level suppression permits access to that class. create produces a continuation
 * from a value and a completion through JniLib1747814368. invoke then starts that continuation's
 * body with a successful Unit result. The body of invokeSuspend is also handed to
 * JniLib1747814368.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renvatec.sdk.bookreader.delegate

import com.fort.andJni.JniLib1747814368
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class RegisterReaderSettingEventLambda(
    private val owner: ReaderSettingEventDelegate,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return JniLib1747814368.cL(this,value,completion,387 ) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Runs the instance returned by create rather than this one. The cast means any other
        // returned type throws ClassCastException.
        return (create(p1, p2) as RegisterReaderSettingEventLambda).invokeSuspend(Result.success(Unit))
    }

    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any?= JniLib1747814368.cL(this,result,388 )
}
