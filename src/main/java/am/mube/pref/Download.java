/*
 * Holds two download preferences in a Kotpref model. path defaults to Environment's music
 * directory name, and format defaults to the extension ".aac", leading dot included. The static
 * initializer builds the one instance, which stores itself in instance and binds both static
 * delegates. The class exposes getters only.
 */
package am.mube.pref;

import android.os.Environment;

import com.chibatching.kotpref.KotprefModel;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class Download extends KotprefModel {
    public static Download instance;
    private static ReadWriteProperty<KotprefModel, String> path;
    private static ReadWriteProperty<KotprefModel, String> format;
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Download.class), "path", "getPath()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Download.class), "format", "getFormat()Ljava/lang/String;"))};

    public final String getPath() {
        return path.getValue(this, delegatedProperties[0]);
    }

    public final String getFormat() {
        return format.getValue(this, delegatedProperties[1]);
    }

    private Download() {
        instance = this;
        // DIRECTORY_MUSIC is a directory name, not an absolute path.
        path = stringPref(Environment.DIRECTORY_MUSIC, null, false).provideDelegate(this, delegatedProperties[0]);
        format = stringPref(".aac", null, false).provideDelegate(this, delegatedProperties[1]);
    }

    static {
        // Must follow delegatedProperties, which the constructor reads; static initializers run
        // top to bottom.
        new Download();
    }
}
