/*
 * Holds an id and a format string, both null until set. UrlPairMapper turns the two into a pair.
 */
package am.mube.model.convert;

public final class Urls {
	private String           id;
	private String           format;

	public final String getId() {
	    return this.id;
	}

	public final void setId(String str) {
	    this.id = str;
	}

	public final String getFormat() {
	    return this.format;
	}

	public final void setFormat(String str) {
	    this.format = str;
	}
}
