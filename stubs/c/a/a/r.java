// Stand-in for Kovenant's task functions under the shrunk name c.a.a.r, handing on to nl.komponents.kovenant.KovenantApi.
package c.a.a;

import kotlin.jvm.functions.Function0;

import nl.komponents.kovenant.Context;
import nl.komponents.kovenant.Kovenant;
import nl.komponents.kovenant.KovenantApi;
import nl.komponents.kovenant.Promise;

public final class r {
    private r() {
    }

    // task$default(context, body, mask, marker): mask bit 1 takes the default context
    public static <V> Promise<V, Exception> a(Context context, Function0<? extends V> body, int mask, Object marker) {
        return KovenantApi.task((mask & 1) != 0 ? Kovenant.INSTANCE.getContext() : context, body);
    }
}
