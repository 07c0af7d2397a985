// Stand-in for io.realm.Realm: keeps all stored objects in one file, read and rewritten per transaction.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class Realm {
    static File filesDir;
    private static final Object lock = new Object();

    final RealmConfiguration configuration;
    final ArrayList<RealmObject> objects = new ArrayList<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    // loads the file, runs the transaction, writes the file back
    public void executeTransaction(Transaction transaction) {
        synchronized (lock) {
            objects.clear();
            objects.addAll(load(configuration.file));
            transaction.execute(this);
            save(configuration.file, objects);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // the primary key is the field "_id" (Music, IDenty) or "id" (Favorite)
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        E object = createObject(clazz);
        try {
            primaryKeyField(clazz).set(object, primaryKey);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + name + " in " + clazz.getName());
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        try {
            return field(clazz, "_id");
        } catch (IllegalArgumentException e) {
            return field(clazz, "id");
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<RealmObject> load(File file) {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ModelInputStream(new FileInputStream(file))) {
            return (ArrayList<RealmObject>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static void save(File file, ArrayList<RealmObject> objects) {
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }

    // resolves the model classes with the loader that loaded the stand-in (the app's own, also under Robolectric)
    private static final class ModelInputStream extends ObjectInputStream {
        ModelInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
