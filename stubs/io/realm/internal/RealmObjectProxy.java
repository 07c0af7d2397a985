// Stand-in for Realm's io.realm.internal.RealmObjectProxy (the generated proxies; the stand-in makes none).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
