/*
 * In-memory track that can sit in a list tree and carries the IMusic fields plus a list of string
 * pairs. toMetadata turns it into platform MediaMetadata. savePref copies some of its fields into
 * the shared CurrentInfo object on a Kovenant background task. convert goes through
 * IMusic.DefaultImpls and returns a new Content with the same IMusic fields but an empty pair
 * list.
 */
package am.mube.model.playlist;

import am.mube.tree.ListItem;
import am.mube.pref.CurrentInfo;

import android.media.MediaMetadata;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.komponents.kovenant.KovenantApi;

public final class Content implements ListItem, IMusic {
	private   String                       _id;
	private   String                       title;
	private   String                       chann;
	private   String                       img_l;
	private   String                       img_h;
	private   String                       sPath;
	private   String                       lPath;
	private   String                       ptime;
	private   long                         count;
	/**
	 * The pair list is not part of IMusic, so convert and Music.initBy do not carry it.
	 */
	private   ArrayList<Pair<String, String>> urls;

	public Content(String id, String title, String chann, String img_l, String img_h, String spath, String lPath, String ptime, long count, ArrayList<Pair<String, String>> urls) {
	    this._id = id;
	    this.title = title;
	    this.chann = chann;
	    this.img_l = img_l;
	    this.img_h = img_h;
	    this.sPath = spath;
	    this.lPath = lPath;
	    this.ptime = ptime;
	    this.count = count;
	    this.urls = urls;
	}

	/**
	 * Returns a separate copy whose urls is a new empty list, not this one.
	 */
	public Content convert() {
	    return IMusic.DefaultImpls.convert(this);
	}

	public String get_id() {
	    return this._id;
	}

	public void set_id(String str) {
	    this._id = str;
	}

	public String getTitle() {
	    return this.title;
	}

	public void setTitle(String str) {
	    this.title = str;
	}

	public String getChann() {
	    return this.chann;
	}

	public void setChann(String str) {
	    this.chann = str;
	}

	public String getImg_l() {
	    return this.img_l;
	}

	public void setImg_l(String str) {
	    this.img_l = str;
	}

	public String getImg_h() {
	    return this.img_h;
	}

	public void setImg_h(String str) {
	    this.img_h = str;
	}

	public String getSPath() {
	    return this.sPath;
	}

	public void setSPath(String str) {
	    this.sPath = str;
	}

	public String getLPath() {
	    return this.lPath;
	}

	public void setLPath(String str) {
	    this.lPath = str;
	}

	public String getPtime() {
	    return this.ptime;
	}

	public void setPtime(String str) {
	    this.ptime = str;
	}

	public long getCount() {
	    return this.count;
	}

	public void setCount(long j) {
	    this.count = j;
	}

	public final ArrayList<Pair<String, String>> getUrls() {
	    return this.urls;
	}

	public final void setUrls(ArrayList<Pair<String, String>> list) {
	    this.urls = list;
	}

	/**
	 * Default-argument form: bit 512 in i replaces the list with a new empty one. So i = 512
	 * ignores arrayList, while i = 0 keeps it, even if it is null.
	 */
	public Content(String str, String str2, String str3, String str4, String str5, String str6, String  str7, String str8, long j, ArrayList arrayList, int i) {
	    this(str, str2, str3, str4, str5, str6, str7, str8, j, (i & 512) != 0 ? new ArrayList() : arrayList);
	}

	public final MediaMetadata toMetadata() {
	    MediaMetadata.Builder build = new MediaMetadata.Builder().putString("android.media.metadata.TITLE", getTitle()).putString("android.media.metadata.ARTIST", getChann()).putString("android.media.metadata.MEDIA_ID", get_id());
	    // The icon URI prefers the high image, then the low one, then an empty string, so the key
	    // is never given null.
	    String str = getImg_h();
	    if (str == null) {
	        str = getImg_l();
	    }
	    if (str == null) {
	        str = "";
	    }
	    MediaMetadata build2 = build.putString("android.media.metadata.DISPLAY_ICON_URI", str).build();
	    return build2;
	}

	public final void savePref() {
	    // Runs asynchronously, so CurrentInfo changes after savePref returns, using the field
	    // values at the time the task runs.
	    KovenantApi.task(new SavePrefAction());
	}


	private final class SavePrefAction extends Lambda implements Function0 {
		SavePrefAction() {
		super(0);

		}

		@Override
		public Object invoke() {
		    // Stores only the id, title, channel, ptime and high image; the low image, paths and
		    // count are not copied.
		    CurrentInfo.INSTANCE.set_id(Content.this.get_id());
		    CurrentInfo.INSTANCE.setTitle(Content.this.getTitle());
		    CurrentInfo.INSTANCE.setChann(Content.this.getChann());
		    CurrentInfo.INSTANCE.setPtime(Content.this.getPtime());
		    CurrentInfo.INSTANCE.setImg_h(Content.this.getImg_h());
		    return Unit.INSTANCE;
		}
	}
}
