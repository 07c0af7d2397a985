/*
 * Realm object holding a single string id, read and written through realmGet$ and realmSet$.
 * Unlike the other models, its constructor sets no default, so the id starts as null.
 */
package am.mube.model.playlist;

import io.realm.RealmObject;
import io.realm.IDentyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class IDenty extends RealmObject implements IDentyRealmProxyInterface {
		private String       _id;

	public final String get_id() {
	    return realmGet$_id();
	}

	public final void set_id(String str) {
	    realmSet$_id(str);
	}

	public IDenty() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String realmGet$_id() {
		return this._id;
	}

	public void realmSet$_id(String str) {
		this._id = str;
	}
}
