package am.mube.buttons;

import android.content.res.TypedArray;

import rx.functions.Action1;

final class DownloadButtonClosure4<T> implements Action1 {
    public static final DownloadButtonClosure4 INSTANCE = new DownloadButtonClosure4();

    public final void recycleArray(TypedArray typedArray) {
        typedArray.recycle();
    }

    @Override
    public void call(Object x0) {
        recycleArray((TypedArray) x0);
    }
}
