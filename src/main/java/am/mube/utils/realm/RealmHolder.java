package am.mube.utils.realm;

import io.realm.t;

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

    public final t getConfig()
    {
        Lazy lazy = config;
        return (t) lazy.getValue();
    }

    private RealmHolder()
    {
        INSTANCE = Companion = this;
        config = LazyKt.lazy(RealmFactory.INSTANCE);
    }

}
