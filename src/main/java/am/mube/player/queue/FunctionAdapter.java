package am.mube.player.queue;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

// lets a Kotlin function be used as an rx mapping function
final class FunctionAdapter implements Func1 {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object object) {
        return function.invoke(object);
    }

}
