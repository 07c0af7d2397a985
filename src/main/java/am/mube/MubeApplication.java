package am.mube;

import android.app.Application;

import com.chibatching.kotpref.Kotpref;

import io.realm.p;

public final class MubeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Kotpref.INSTANCE.init(this);
        p.init(this);
    }
}
