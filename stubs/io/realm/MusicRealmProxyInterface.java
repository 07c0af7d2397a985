// Stand-in for Realm's generated io.realm.MusicRealmProxyInterface.
package io.realm;

public interface MusicRealmProxyInterface {
    String realmGet$_id();
    void realmSet$_id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$chann();
    void realmSet$chann(String value);
    String realmGet$img_l();
    void realmSet$img_l(String value);
    String realmGet$img_h();
    void realmSet$img_h(String value);
    String realmGet$sPath();
    void realmSet$sPath(String value);
    String realmGet$lPath();
    void realmSet$lPath(String value);
    String realmGet$ptime();
    void realmSet$ptime(String value);
    long realmGet$count();
    void realmSet$count(long value);
}
