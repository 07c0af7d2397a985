// Stand-in for Realm's generated io.realm.IDentyRealmProxyInterface (shrunk name h).
package io.realm;

public interface h {
    String realmGet$_id();
    void realmSet$_id(String value);
}
