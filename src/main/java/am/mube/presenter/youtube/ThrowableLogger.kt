package am.mube.presenter.youtube

import rx.c.b_2

object ThrowableLogger : b_2<Throwable> {

  override fun call(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
