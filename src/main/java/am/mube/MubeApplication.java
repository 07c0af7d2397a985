/*
 * On process start, initializes Kotpref preferences and the Realm database with the application
 * context.
 */
package am.mube;

import android.app.Application;

import com.chibatching.kotpref.Kotpref;

import io.realm.Realm;

public final class MubeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Kotpref.INSTANCE.init(this);
        Realm.init(this);
    }
}
