// Stand-in for io.realm.RealmConfiguration: the store's file in the app's files folder.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    final File file;
    final long schemaVersion;

    private RealmConfiguration(File file, long schemaVersion) {
        this.file = file;
        this.schemaVersion = schemaVersion;
    }

    public static final class Builder {
        private long schemaVersion;

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.filesDir, "default.realm"), schemaVersion);
        }
    }
}
