/*
 * Realm-stored favourite channel with an id, a title and two image strings, all starting as empty
 * strings. The public getters and setters go through realmGet$ and realmSet$ pairs, which a Realm
 * proxy subclass can override for managed objects. convert fills the record from a Channel,
 * turning null fields into empty strings. toChannel builds a Channel back from it.
 */
package am.mube.model.playlist;

import io.realm.RealmObject;
import io.realm.FavoriteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Favorite extends RealmObject implements FavoriteRealmProxyInterface {
	private String          id;
	private String          title;
	private String          img_h;
	private String          img_l;

	public Favorite() {
	    // A proxy gets its object context injected before the defaults are written through its
	    // accessors.
	    if (this instanceof RealmObjectProxy) {
	        ((RealmObjectProxy) this).realm$injectObjectContext();
	    }
	    realmSet$id("");
	    realmSet$title("");
	    realmSet$img_h("");
	    realmSet$img_l("");
	}

	public final String getId() {
	    return realmGet$id();
	}

	public final void setId(String str) {
	    realmSet$id(str);
	}

	public final String getTitle() {
	    return realmGet$title();
	}

	public final void setTitle(String str) {
	    realmSet$title(str);
	}

	public final String getImg_h() {
	    return realmGet$img_h();
	}

	public final void setImg_h(String str) {
	    realmSet$img_h(str);
	}

	public final String getImg_l() {
	    return realmGet$img_l();
	}

	public final void setImg_l(String str) {
	    realmSet$img_l(str);
	}

	/**
	 * Each null value from the channel is stored as an empty string, so this path never writes
	 * null.
	 */
	public final void convert(Channel channel) {
	    String str = channel.getId();
	    if (str == null) {
	        str = "";
	    }
	    realmSet$id(str);
	    String str2 = channel.getTitle();
	    if (str2 == null) {
	        str2 = "";
	    }
	    realmSet$title(str2);
	    String str3 = channel.getImg_h();
	    if (str3 == null) {
	        str3 = "";
	    }
	    realmSet$img_h(str3);
	    String str4 = channel.getImg_l();
	    if (str4 == null) {
	        str4 = "";
	    }
	    realmSet$img_l(str4);
	}

	public final Channel toChannel() {
	    // Passes the low image before the high one, true for the flag, and a new empty list on
	    // each call.
	    return new Channel(realmGet$id(), realmGet$title(), realmGet$img_l(), realmGet$img_h(), true, new java.util.ArrayList<>());
	}

	public String realmGet$id() {
	    return this.id;
	}

	public void realmSet$id(String str) {
	    this.id = str;
	}

	public String realmGet$title() {
	    return this.title;
	}

	public void realmSet$title(String str) {
	    this.title = str;
	}

	public String realmGet$img_h() {
	    return this.img_h;
	}

	public void realmSet$img_h(String str) {
	    this.img_h = str;
	}

	public String realmGet$img_l() {
	    return this.img_l;
	}

	public void realmSet$img_l(String str) {
	    this.img_l = str;
	}

}
