package am.mube.presenter.youtube

import rx.c.b_2

object ErrorPrinter2 : b_2<Throwable> {
  override fun call(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
