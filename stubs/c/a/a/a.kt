// Stand-in for Kovenant's top-level task { } under the shrunk name c.a.a.a, handing on to nl.komponents.kovenant.task.
package c.a.a

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task

fun <V> a(body: () -> V): Promise<V, Exception> = task(body = body)
