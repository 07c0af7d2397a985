/*
 * Kotlin function reference to Favorite.toChannel. ContentsLoader wraps it in FunctionAdapter to
 * turn each stored Favorite row into a Channel. invoke does the conversion; getOwner, getName and
 * getSignature only describe the referenced member for Kotlin reflection.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FavoriteConverter extends FunctionReference implements Function1 {
    public static final FavoriteConverter INSTANCE;
    static {
        INSTANCE = new FavoriteConverter();
    }
    FavoriteConverter() {
        super(1);
    }

    @Override
    public final Channel invoke(Object p1) {
        // A null row throws here, before toChannel is reached; the cast relies on only Favorite
        // objects being passed in.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ((Favorite) p1).toChannel();
    }
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Favorite.class);
    }
    @Override
    public final String getName() {
        return "toChannel";
    }
    @Override
    public final String getSignature() {
        return "toChannel()Lam/mube/model/playlist/Channel;";
    }

}
