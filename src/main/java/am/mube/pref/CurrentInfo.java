/*
 * Persists the state of the current track and player in a Kotpref preference model: the strings
 * _id, title, chann, ptime and img_h, the int position, the long duration, and the isSuffle and
 * isRepeat flags. The static initializer builds the one instance, and its constructor binds each
 * static delegate to a preference with a default value. Each getter and setter then reads or
 * writes through its delegate, passing its own KProperty descriptor. Touching any static member
 * loads the class and so creates the instance first.
 */
package am.mube.pref;

import com.chibatching.kotpref.KotprefModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CurrentInfo extends KotprefModel {
    /**
     * All three names point to the same single instance, assigned in the constructor.
     */
    public static CurrentInfo instance, INSTANCE, Companion;
    /**
     * The delegates are static but set by the instance constructor, so they stay null until the
     * static initializer below has run.
     */
    private static ReadWriteProperty<KotprefModel, String> _id;
    private static ReadWriteProperty<KotprefModel, String> title;
    private static ReadWriteProperty<KotprefModel, String> chann;
    private static ReadWriteProperty<KotprefModel, String> ptime;
    private static ReadWriteProperty<KotprefModel, String> img_h;
    private static ReadWriteProperty<KotprefModel, Integer> position;
    private static ReadWriteProperty<KotprefModel, Long> duration;
    private static ReadWriteProperty<KotprefModel, Boolean> isSuffle;
    private static ReadWriteProperty<KotprefModel, Boolean> isRepeat;
    /**
     * Index order matches the delegates: _id 0, title 1, chann 2, ptime 3, img_h 4, position 5,
     * duration 6, isSuffle 7, isRepeat 8. An accessor passing the wrong index would use another
     * property's descriptor and so its name as the key.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "_id", "get_id()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "title", "getTitle()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "chann", "getChann()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "ptime", "getPtime()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "img_h", "getImg_h()Ljava/lang/String;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "position", "getPosition()I")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "duration", "getDuration()J")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "isSuffle", "isSuffle()Z")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentInfo.class), "isRepeat", "isRepeat()Z"))};

    public final boolean isRepeat() {
        return isRepeat.getValue(this, delegatedProperties[8]);
    }

    public final void setRepeat(boolean z) {
        isRepeat.setValue(this, delegatedProperties[8], z);
    }

    public final boolean isSuffle() {
        return isSuffle.getValue(this, delegatedProperties[7]);
    }

    public final void setSuffle(boolean z) {
        isSuffle.setValue(this, delegatedProperties[7], z);
    }

    public final int getPosition() {
        return position.getValue(this, delegatedProperties[5]);
    }

    public final void setPosition(int i) {
        position.setValue(this, delegatedProperties[5], i);
    }

    public final void set_id(String str) {
        // Null is rejected with an exception before the write, because _id, title and chann are
        // non-null string preferences with an empty default.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        _id.setValue(this, delegatedProperties[0], str);
    }

    public final String getTitle() {
        return title.getValue(this, delegatedProperties[1]);
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title.setValue(this, delegatedProperties[1], str);
    }

    public final String getChann() {
        return chann.getValue(this, delegatedProperties[2]);
    }

    public final void setChann(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        chann.setValue(this, delegatedProperties[2], str);
    }

    public final void setImg_h(String str) {
        // ptime and img_h are nullable preferences defaulting to null, so their setters take null
        // without a check.
        img_h.setValue(this, delegatedProperties[4], str);
    }

    public final void setPtime(String str) {
        ptime.setValue(this, delegatedProperties[3], str);
    }

    public final String get_id() {
        return _id.getValue(this, delegatedProperties[0]);
    }

    public final String getImg_h() {
        return img_h.getValue(this, delegatedProperties[4]);
    }

    private CurrentInfo() {
        instance = INSTANCE = Companion = this;
        // A null key makes Kotpref use the property's name as the preference key, and false means
        // writes are applied asynchronously rather than committed.
        _id = stringPref("", null, false).provideDelegate(this, delegatedProperties[0]);
        title = stringPref("", null, false).provideDelegate(this, delegatedProperties[1]);
        chann = stringPref("", null, false).provideDelegate(this, delegatedProperties[2]);
        ptime = nullableStringPref(null, null, false).provideDelegate(this, delegatedProperties[3]);
        img_h = nullableStringPref(null, null, false).provideDelegate(this, delegatedProperties[4]);
        // position and duration start at 0, and both flags start at false.
        position = intPref(0, null, false).provideDelegate(this, delegatedProperties[5]);
        duration = longPref(0L, null, false).provideDelegate(this, delegatedProperties[6]);
        isSuffle = booleanPref(false, null, false).provideDelegate(this, delegatedProperties[7]);
        isRepeat = booleanPref(false, null, false).provideDelegate(this, delegatedProperties[8]);
    }

    static {
        // Must stay after the delegatedProperties initializer. Static initializers run in source
        // order, and the constructor reads that array.
        new CurrentInfo();
    }
}
