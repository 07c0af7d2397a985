/*
 * Mutable holder for a conversion response, holding an error text and a list of Urls entries; both
 * stay null until set.
 */
package am.mube.model.convert;

import java.util.List;

public final class ResMusic {
	private String           error;
	private List<Urls>       urls;

	public final String getError() {
	    return this.error;
	}

	public final void setError(String str) {
	    this.error = str;
	}

	public final List<Urls> getUrls() {
	    return this.urls;
	}

	public final void setUrls(List<Urls> list) {
	    this.urls = list;
	}
}
