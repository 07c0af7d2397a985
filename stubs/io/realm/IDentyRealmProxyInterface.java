// Stand-in for Realm's generated io.realm.IDentyRealmProxyInterface.
package io.realm;

public interface IDentyRealmProxyInterface {
    String realmGet$_id();
    void realmSet$_id(String value);
}
