package am.mube.presenter.youtube

object ThrowablePrinterLambda : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
