package am.mube.pref;

import b.c.b.i;
import b.c.b.m;
import b.c.b.r;
import b.d.a_2;
import b.f.g;

import com.chibatching.kotpref.KotprefModel;

public final class CurrentInfo extends KotprefModel {
    public static CurrentInfo instance, INSTANCE, Companion;
    private static a_2 _id;
    private static a_2 title;
    private static a_2 chann;
    private static a_2 ptime;
    private static a_2 img_h;
    private static a_2 position;
    private static a_2 duration;
    private static a_2 isSuffle;
    private static a_2 isRepeat;
    static final g[] delegatedProperties = {(g) r.a(new m(r.a(CurrentInfo.class), "_id", "get_id()Ljava/lang/String;")),
            (g) r.a(new m(r.a(CurrentInfo.class), "title", "getTitle()Ljava/lang/String;")),
            (g) r.a(new m(r.a(CurrentInfo.class), "chann", "getChann()Ljava/lang/String;")),
            (g) r.a(new m(r.a(CurrentInfo.class), "ptime", "getPtime()Ljava/lang/String;")),
            (g) r.a(new m(r.a(CurrentInfo.class), "img_h", "getImg_h()Ljava/lang/String;")),
            (g) r.a(new m(r.a(CurrentInfo.class), "position", "getPosition()I")),
            (g) r.a(new m(r.a(CurrentInfo.class), "duration", "getDuration()J")),
            (g) r.a(new m(r.a(CurrentInfo.class), "isSuffle", "isSuffle()Z")),
            (g) r.a(new m(r.a(CurrentInfo.class), "isRepeat", "isRepeat()Z"))};

    public final boolean isRepeat() {
        return ((Boolean) isRepeat.a(this, delegatedProperties[8])).booleanValue();
    }

    public final void setRepeat(boolean z) {
        isRepeat.a(this, delegatedProperties[8], Boolean.valueOf(z));
    }

    public final boolean isSuffle() {
        return ((Boolean) isSuffle.a(this, delegatedProperties[7])).booleanValue();
    }

    public final void setSuffle(boolean z) {
        isSuffle.a(this, delegatedProperties[7], Boolean.valueOf(z));
    }

    public final int getPosition() {
        return ((Number) position.a(this, delegatedProperties[5])).intValue();
    }

    public final void setPosition(int i) {
        position.a(this, delegatedProperties[5], Integer.valueOf(i));
    }

    public final void set_id(String str) {
        i.b(str, "<set-?>");
        _id.a(this, delegatedProperties[0], str);
    }

    public final String getTitle() {
        return (String) title.a(this, delegatedProperties[1]);
    }

    public final void setTitle(String str) {
        i.b(str, "<set-?>");
        title.a(this, delegatedProperties[1], str);
    }

    public final String getChann() {
        return (String) chann.a(this, delegatedProperties[2]);
    }

    public final void setChann(String str) {
        i.b(str, "<set-?>");
        chann.a(this, delegatedProperties[2], str);
    }

    public final void setImg_h(String str) {
        img_h.a(this, delegatedProperties[4], str);
    }

    public final void setPtime(String str) {
        ptime.a(this, delegatedProperties[3], str);
    }

    public final String get_id() {
        return (String) _id.a(this, delegatedProperties[0]);
    }

    public final String getImg_h() {
        return (String) img_h.a(this, delegatedProperties[4]);
    }

    private CurrentInfo() {
        instance = INSTANCE = Companion = this;
        _id = new a_2(stringPref("", null, false).provideDelegate(this, delegatedProperties[0]));
        title = new a_2(stringPref("", null, false).provideDelegate(this, delegatedProperties[1]));
        chann = new a_2(stringPref("", null, false).provideDelegate(this, delegatedProperties[2]));
        ptime = new a_2(nullableStringPref(null, null, false).provideDelegate(this, delegatedProperties[3]));
        img_h = new a_2(nullableStringPref(null, null, false).provideDelegate(this, delegatedProperties[4]));
        position = new a_2(intPref(0, null, false).provideDelegate(this, delegatedProperties[5]));
        duration = new a_2(longPref(0L, null, false).provideDelegate(this, delegatedProperties[6]));
        isSuffle = new a_2(booleanPref(false, null, false).provideDelegate(this, delegatedProperties[7]));
        isRepeat = new a_2(booleanPref(false, null, false).provideDelegate(this, delegatedProperties[8]));
    }

    static {
        new CurrentInfo();
    }
}
