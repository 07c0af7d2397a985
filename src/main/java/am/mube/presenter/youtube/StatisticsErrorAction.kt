package am.mube.presenter.youtube

import rx.c.b_2

object StatisticsErrorAction : b_2<Throwable> {
  override fun call(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
