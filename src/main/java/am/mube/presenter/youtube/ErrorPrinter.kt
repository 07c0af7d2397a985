/*
 * Shared error handler that prints each Throwable's stack trace.
 */
package am.mube.presenter.youtube

object ErrorPrinter: (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
