/*
 * RxJava error action that prints each Throwable's stack trace to standard error and nothing more.
 */
package am.mube.presenter.youtube

import rx.functions.Action1

object ThrowableLogger : Action1<Throwable> {

  override fun call(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
