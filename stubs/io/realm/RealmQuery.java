// Stand-in for io.realm.RealmQuery.
package io.realm;

import java.util.ArrayList;
import java.util.Objects;

public final class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final ArrayList<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.field(clazz, fieldName);
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        for (RealmObject object : realm.objects) {
            if (object.getClass() == clazz && matches(object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }

    private boolean matches(RealmObject object) {
        try {
            for (String[] condition : conditions) {
                if (!Objects.equals(Realm.field(clazz, condition[0]).get(object), condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
