/*
 * Adapts a failure callback into a function object that forwards each Throwable to it.
 */
package am.mube.presenter.youtube

class ErrorAction(val fail: (Throwable) -> Unit): (Throwable) -> Unit {

    override fun invoke(t: Throwable) = fail(t)
}
