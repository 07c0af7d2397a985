// Shrunk name of kotlin.jvm.internal.Reflection: a(Class) is getOrCreateKotlinClass and a(p) property1.
package b.c.b;

import java.util.Collection;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;

public final class r {
    public static b.f.c_2 a(final Class<?> javaClass) {
        final KClass<?> kClass = Reflection.getOrCreateKotlinClass(javaClass);
        class Container implements b.f.c_2, ClassBasedDeclarationContainer {
            @Override
            public Collection<KCallable<?>> getMembers() {
                return kClass.getMembers();
            }

            @Override
            public Class<?> getJClass() {
                return javaClass;
            }
        }
        return new Container();
    }

    public static b.f.g a(p property) {
        return (b.f.g) Reflection.property1(property);
    }
}
