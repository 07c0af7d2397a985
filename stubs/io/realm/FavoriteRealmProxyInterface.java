// Stand-in for Realm's generated io.realm.FavoriteRealmProxyInterface.
package io.realm;

public interface FavoriteRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$img_h();
    void realmSet$img_h(String value);
    String realmGet$img_l();
    void realmSet$img_l(String value);
}
