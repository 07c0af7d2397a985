// Stand-in for io.realm.RealmResults (shrunk name ab): the found objects; a() = deleteAllFromRealm.
package io.realm;

import java.util.ArrayList;

public final class ab<E extends RealmObject> extends ArrayList<E> {
    private final p realm;

    ab(p realm) {
        this.realm = realm;
    }

    public boolean a() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            realm.objects.remove(object);
        }
        clear();
        return deleted;
    }
}
