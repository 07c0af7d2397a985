/*
 * Builds the Realm configuration on demand. It is a no-argument function object so it can serve as
 * the initializer of a lazy value in RealmHolder, and invoke returns createRealm's result.
 */
package am.mube.utils.realm;

import android.content.pm.PackageInfo;

import io.realm.RealmConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RealmFactory extends Lambda implements Function0
{
    public final RealmConfiguration createRealm()
    {
        // deleteRealmIfMigrationNeeded makes Realm delete and recreate the database when the
        // stored schema version differs, instead of migrating, so existing data is lost on such a
        // change.
        return new RealmConfiguration.Builder().schemaVersion(new PackageInfo().versionCode).deleteRealmIfMigrationNeeded().build();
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
