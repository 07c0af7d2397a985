/*
 * Kotlin function reference to Music.convert. ContentsLoader wraps it in FunctionAdapter to map
 * each stored Music row to a Content. The untyped invoke casts and forwards to the typed one;
 * getOwner, getName and getSignature only describe the referenced member for Kotlin reflection.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.model.playlist.Music;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MusicConverter extends FunctionReference implements Function1 {
    public static final MusicConverter INSTANCE;
    static {
        INSTANCE = new MusicConverter();
    }
    MusicConverter() {
        super(1);
    }

    public final Content invoke(Music p1) {
        // A null row throws here, before convert is called.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return p1.convert();
    }
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Music.class);
    }
    @Override
    public Object invoke(Object o) {
        // A non-Music argument fails here with ClassCastException.
        return invoke((Music) o);
    }
    @Override
    public final String getName() {
        return "convert";
    }
    @Override
    public final String getSignature() {
        return "convert()Lam/mube/model/playlist/Content;";
    }

}
