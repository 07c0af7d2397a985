package am.mube.presenter.youtube

import rx.c.b_2

class ThrowableForwarder(private val callback: (Throwable) -> Unit) : b_2<Throwable> {
  override fun call(throwable: Throwable) = callback(throwable)
}
