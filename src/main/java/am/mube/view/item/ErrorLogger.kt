/*
 * Handles Rx subscription errors by printing their stack trace only.
 */
package am.mube.view.item

import rx.functions.Action1

internal object ErrorLogger : Action1<Throwable> { override fun call(e: Throwable) { e.printStackTrace() } }
