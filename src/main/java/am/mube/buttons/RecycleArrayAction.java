/*
 * An Rx action that recycles the TypedArray it receives. INSTANCE is one shared, stateless copy.
 */
package am.mube.buttons;

import android.content.res.TypedArray;

import rx.functions.Action1;

final class RecycleArrayAction<T> implements Action1 {
    public static final RecycleArrayAction INSTANCE = new RecycleArrayAction();

    public final void recycleArray(TypedArray typedArray) {
        typedArray.recycle();
    }

    @Override
    public void call(Object value) {
        // The value is untyped, so passing anything other than a TypedArray throws
        // ClassCastException here.
        recycleArray((TypedArray) value);
    }
}
