// Stand-in for io.realm.RealmResults: the found objects.
package io.realm;

import java.util.ArrayList;

public final class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            realm.objects.remove(object);
        }
        clear();
        return deleted;
    }
}
