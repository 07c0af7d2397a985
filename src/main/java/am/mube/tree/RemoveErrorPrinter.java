/*
 * Shared error callback for the remove pipeline: it casts the delivered value to Throwable and
 * prints its stack trace to standard error.
 */
package am.mube.tree;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

final class RemoveErrorPrinter<T> implements Action1 {
    public static final RemoveErrorPrinter INSTANCE = new RemoveErrorPrinter<>();

    public final void printError(@NotNull Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object t) {
        printError((Throwable) t);
    }
}
