/*
 * A function object that handles an error only by printing its stack trace.
 */
package am.mube.presenter.youtube

object ChannelErrorAction : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
