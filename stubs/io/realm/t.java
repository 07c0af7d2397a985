// Stand-in for io.realm.RealmConfiguration (shrunk name t): the store's file in the app's files folder.
package io.realm;

import java.io.File;

public final class t {
    final File file;
    final long schemaVersion;

    private t(File file, long schemaVersion) {
        this.file = file;
        this.schemaVersion = schemaVersion;
    }

    // RealmConfiguration.Builder: a(long) = schemaVersion, a() = deleteRealmIfMigrationNeeded, b() = build
    public static final class a_2 {
        private long schemaVersion;

        public a_2() {
            if (p.filesDir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public a_2 a() {
            return this;
        }

        public t b() {
            return new t(new File(p.filesDir, "default.realm"), schemaVersion);
        }
    }
}
