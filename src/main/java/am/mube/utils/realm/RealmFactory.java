package am.mube.utils.realm;

import android.content.pm.PackageInfo;

import io.realm.t;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RealmFactory extends Lambda implements Function0
{
    public final t createRealm()
    {
        return new t.a_2().a(new PackageInfo().versionCode).a().b();
    }

    RealmFactory()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return createRealm();
    }

    public static final RealmFactory INSTANCE;

    static
    {
        INSTANCE = new RealmFactory();
    }
}
