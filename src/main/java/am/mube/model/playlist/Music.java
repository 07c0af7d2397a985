/*
 * Realm-stored track implementing IMusic; each public accessor delegates to a realmGet$ or
 * realmSet$ pair that a Realm proxy subclass can override. A new instance has empty-string id,
 * title and channel, null images, paths and ptime, and a count of 0. initBy copies a Content's
 * fields in, and convert copies them back out into a new Content.
 */
package am.mube.model.playlist;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.MusicRealmProxyInterface;

public class Music extends RealmObject implements IMusic, MusicRealmProxyInterface {
	private String        _id;
	private String        title;
	private String        chann;
	private String        img_l;
	private String        img_h;
	private String        sPath;
	private String        lPath;
	private String        ptime;
	private long          count;

	public Music() {
	    // A proxy gets its context before the three defaults are written through its accessors.
	    if (this instanceof RealmObjectProxy) {
	        ((RealmObjectProxy) this).realm$injectObjectContext();
	    }
	    realmSet$_id("");
	    realmSet$title("");
	    realmSet$chann("");
	}

	/**
	 * Returns a detached Content built from the current getter values, with an empty pair list.
	 */
	public Content convert() {
	    return IMusic.DefaultImpls.convert(this);
	}

	public String get_id() {
	    return realmGet$_id();
	}

	public void set_id(String str) {
	    realmSet$_id(str);
	}

	public String getTitle() {
	    return realmGet$title();
	}

	public void setTitle(String str) {
	    realmSet$title(str);
	}

	public String getChann() {
	    return realmGet$chann();
	}

	public void setChann(String str) {
	    realmSet$chann(str);
	}

	public String getImg_l() {
	    return realmGet$img_l();
	}

	public void setImg_l(String str) {
	    realmSet$img_l(str);
	}

	public String getImg_h() {
	    return realmGet$img_h();
	}

	public void setImg_h(String str) {
	    realmSet$img_h(str);
	}

	public String getSPath() {
	    return realmGet$sPath();
	}

	public void setSPath(String str) {
	    realmSet$sPath(str);
	}

	public String getLPath() {
	    return realmGet$lPath();
	}

	public void setLPath(String str) {
	    realmSet$lPath(str);
	}

	public String getPtime() {
	    return realmGet$ptime();
	}

	public void setPtime(String str) {
	    realmSet$ptime(str);
	}

	public long getCount() {
	    return realmGet$count();
	}

	public void setCount(long j) {
	    realmSet$count(j);
	}

	/**
	 * Copies every IMusic field except the id, which keeps its current value and must be set
	 * separately; null values in the Content are copied as null.
	 */
	public final void initBy(Content content) {
	    setTitle(content.getTitle());
	    setChann(content.getChann());
	    setImg_h(content.getImg_h());
	    setImg_l(content.getImg_l());
	    setSPath(content.getSPath());
	    setLPath(content.getLPath());
	    setPtime(content.getPtime());
	    setCount(content.getCount());
	    }

	public String realmGet$_id() {
	    return this._id;
	}

	public void realmSet$_id(String str) {
	    this._id = str;
	    }

	public String realmGet$title() {
	    return this.title;
	}

	public void realmSet$title(String str) {
	    this.title = str;
	}

	public String realmGet$chann() {
	    return this.chann;
	}

	public void realmSet$chann(String str) {
	    this.chann = str;
	}

	public String realmGet$img_l() {
	    return this.img_l;
	    }


	public void realmSet$img_l(String str) {
	    this.img_l = str;
	    }

	public String realmGet$img_h() {
	    return this.img_h;
	    }

	public void realmSet$img_h(String str) {
	    this.img_h = str;
	    }

	public String realmGet$sPath() {
	    return this.sPath;
	    }

	public void realmSet$sPath(String str) {
	    this.sPath = str;
	    }

	public String realmGet$lPath() {
	    return this.lPath;
	    }

	public void realmSet$lPath(String str) {
	    this.lPath = str;
	    }

	public String realmGet$ptime() {
	    return this.ptime;
	    }

	public void realmSet$ptime(String str) {
	    this.ptime = str;
	    }

	public long realmGet$count() {
	    return this.count;
	    }

	public void realmSet$count(long j) {
	    this.count = j;
	}
}
