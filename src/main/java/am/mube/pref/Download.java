package am.mube.pref;

import android.os.Environment;

import b.c.b.i;
import b.c.b.m;
import b.c.b.r;
import b.d.a_2;
import b.f.g;

import com.chibatching.kotpref.KotprefModel;

public final class Download extends KotprefModel {
    public static Download instance;
    private static a_2 path;
    private static a_2 format;
    static final g[] delegatedProperties = {(g) r.a(new m(r.a(Download.class), "path", "getPath()Ljava/lang/String;")),
            (g) r.a(new m(r.a(Download.class), "format", "getFormat()Ljava/lang/String;"))};

    public final String getPath() {
        return (String) path.a(this, delegatedProperties[0]);
    }

    public final String getFormat() {
        return (String) format.a(this, delegatedProperties[1]);
    }

    private Download() {
        instance = this;
        String str = Environment.DIRECTORY_MUSIC;
        i.a(str, "Environment.DIRECTORY_MUSIC");
        path = new a_2(stringPref(str, null, false).provideDelegate(this, delegatedProperties[0]));
        format = new a_2(stringPref(".aac", null, false).provideDelegate(this, delegatedProperties[1]));
    }

    static {
        new Download();
    }
}
