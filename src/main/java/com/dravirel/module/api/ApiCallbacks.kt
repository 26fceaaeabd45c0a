package com.dravirel.module.api

import com.google.android.gms.tasks.Task
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Shared callback holder; [kind] selects what it does with [target].
 * Kind 7: [target] is a Play services [Task]; subscribing turns it into a Maybe that emits the
 * task's result, completes empty on a null result and fails with the task's exception.
 */
class ApiCallbacks(private val target: Any, private val kind: Int) : MaybeOnSubscribe<Any> {

    override fun subscribe(emitter: MaybeEmitter<Any>) {
        when (kind) {
            7 -> {
                val task = target as Task<*>
                task.addOnSuccessListener { result ->
                    if (result != null) emitter.onSuccess(result) else emitter.onComplete()
                }
                task.addOnFailureListener { e -> emitter.onError(e) }
            }
            else -> emitter.onError(IllegalStateException("no action for kind $kind"))
        }
    }
}
