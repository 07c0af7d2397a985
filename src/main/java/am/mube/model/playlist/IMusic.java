/*
 * Shared contract for track records, implemented by the in-memory Content and the Realm-stored
 * Music. It covers id, title, channel, two images, two paths, ptime and count, and its lowercase
 * key constants are repeated on Companion. DefaultImpls.convert holds the conversion both classes
 * call; it reads each field through the getters and copies it into a new Content.
 */
package am.mube.model.playlist;

public   interface IMusic {
	public static final String _ID    = "_id";

	public static final String TITLE  = "title";

	public static final String CHANN  = "chann";

	public static final String IMG_L  = "img_l";

	public static final String IMG_H  = "img_h";

	public static final String SPATH  = "spath";

	public static final String LPATH  = "lpath";

	public static final String PTIME  = "ptime";

	public static final String COUNT  = "count";

	public static final Companion Companion = new Companion();

	public String get_id();
	public void set_id(String str);
	public String getTitle();
	public void setTitle(String str);
	public String getChann();
	public void setChann(String str);
	public String getImg_l();
	public void setImg_l(String str);
	public String getImg_h();
	public void setImg_h(String str);
	public String getSPath();
	public void setSPath(String str);
	public String getLPath();
	public void setLPath(String str);
	public String getPtime();
	public void setPtime(String str);
	public long getCount();
	public void setCount(long j);
	public Content convert();

	public final class DefaultImpls {

		/**
		 * The getter values go into the Content constructor in this order: id, title, channel, low
		 * image, high image, the two paths, ptime and count. Flag 512 gives the pair list a new
		 * empty value instead of null.
		 */
		public static Content convert(IMusic music) {
		    String str = music.get_id();
		    String str2 = music.getTitle();
		    String str3 = music.getImg_h();
		    String str4 = music.getImg_l();
		    String str5 = music.getChann();
		    String str6 = music.getSPath();
		    String str7 = music.getLPath();
		    String str8 = music.getPtime();
		    long count = music.getCount();
		    return new Content(str, str2, str5, str4, str3, str6, str7, str8, count, null, 512);
		}
	}

	public static final class Companion {
		public static final String _ID    = "_id";
		public static final String TITLE  = "title";
		public static final String CHANN  = "chann";
		public static final String IMG_L  = "img_l";
		public static final String IMG_H  = "img_h";
		public static final String SPATH  = "spath";
		public static final String LPATH  = "lpath";
		public static final String PTIME  = "ptime";
		public static final String COUNT  = "count";

		private Companion() {
		}
	}
}
