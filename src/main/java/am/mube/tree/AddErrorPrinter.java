/*
 * Shared RxJava error callback for the add pipeline: it casts the delivered value to Throwable and
 * prints its stack trace.
 */
package am.mube.tree;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

final class AddErrorPrinter<T> implements Action1 {
    public static final AddErrorPrinter INSTANCE = new AddErrorPrinter();

    public final void printError(@NotNull Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object t) {
        printError((Throwable) t);
    }
}
