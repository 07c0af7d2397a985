// Shrunk name of kotlin.properties.ReadWriteProperty, wrapping one: a(thisRef, property) is getValue, a(thisRef, property, value) setValue.
package b.d;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class a_2 {
    private final ReadWriteProperty<Object, Object> property;

    @SuppressWarnings("unchecked")
    public a_2(ReadWriteProperty<?, ?> property) {
        this.property = (ReadWriteProperty<Object, Object>) property;
    }

    public Object a(Object thisRef, KProperty<?> kProperty) {
        return property.getValue(thisRef, kProperty);
    }

    public void a(Object thisRef, KProperty<?> kProperty, Object value) {
        property.setValue(thisRef, kProperty, value);
    }
}
