/*
 * Exposes one shared Realm configuration. The class initializer wraps RealmFactory in a lazy
 * value, and the first getConfig call builds the configuration; every later call returns that same
 * object.
 */
package am.mube.utils.realm;

import io.realm.RealmConfiguration;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RealmHolder
{
    public static RealmHolder INSTANCE = null, Companion = null;
    private static Lazy config = null;

    static
    {
        new RealmHolder();
    }

    public final RealmConfiguration getConfig()
    {
        Lazy lazy = config;
        return (RealmConfiguration) lazy.getValue();
    }

    private RealmHolder()
    {
        INSTANCE = Companion = this;
        // Kotlin's default lazy is synchronized, so concurrent first calls still build only one
        // configuration.
        config = LazyKt.lazy(RealmFactory.INSTANCE);
    }

}
