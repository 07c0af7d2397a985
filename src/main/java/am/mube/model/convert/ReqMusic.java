/*
 * Builds a full video URL once, at construction, by appending the given id to a fixed YouTube
 * prefix; a null id is appended as the text null.
 */
package am.mube.model.convert;

public final class ReqMusic {
	private final String        video;
	public static final String format = "https://www.youtube.com/watch?v=";
	public                ReqMusic(String id) {
	    super();
	    this.video = "https://www.youtube.com/watch?v=" + id;
	}

	public String getVideo() {
	    return this.video;
	}

	public static final ReqMusic.Companion Companion;

	public static final class Companion {
		private Companion() {
		}
	}

	static {
		Companion = new ReqMusic.Companion();
	}
}
