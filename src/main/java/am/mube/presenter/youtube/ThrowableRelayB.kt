/*
 * Adapts a Kotlin Throwable callback to RxJava's Action1 so errors reach it directly.
 */
package am.mube.presenter.youtube

import rx.functions.Action1

class ThrowableRelayB(private val callback: (Throwable) -> Unit) : Action1<Throwable> {
  override fun call(throwable: Throwable) = callback(throwable)
}
