package am.mube.view.item

import rx.c.b_2

internal object ErrorLogger : b_2<Throwable> { override fun call(e: Throwable) { e.printStackTrace() } }
