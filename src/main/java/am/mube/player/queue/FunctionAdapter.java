package am.mube.player.queue;

import b.c.a.b_2;

import rx.c.e_2;

// lets a Kotlin function be used as an rx mapping function
final class FunctionAdapter implements e_2 {
    private final b_2 function;

    FunctionAdapter(b_2 function) {
        super();
        this.function = function;
    }

    @Override
    public final Object a(Object object) {
        return function.a(object);
    }

}
