// Stand-in for io.realm.RealmQuery (its shrunk name is never written in the app): a(String, String) = equalTo, a() = findAll.
package io.realm;

import java.util.ArrayList;
import java.util.Objects;

public final class RealmQuery<E extends RealmObject> {
    private final p realm;
    private final Class<E> clazz;
    private final ArrayList<String[]> conditions = new ArrayList<>();

    RealmQuery(p realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> a(String fieldName, String value) {
        p.field(clazz, fieldName);
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public ab<E> a() {
        ab<E> results = new ab<>(realm);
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
                if (!Objects.equals(p.field(clazz, condition[0]).get(object), condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
