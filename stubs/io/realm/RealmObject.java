// Stand-in for Realm's io.realm.RealmObject: the base of the stored model classes (kept by Java serialization).
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
