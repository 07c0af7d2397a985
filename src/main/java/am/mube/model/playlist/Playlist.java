/*
 * Expandable list-tree node for a playlist, holding an id, a title, two images and its child list
 * items. The expanded flag starts false and changes only through setExpanded.
 */
package am.mube.model.playlist;

import am.mube.tree.ExpandableItem;
import am.mube.tree.ListItem;

import java.util.ArrayList;

public final class Playlist implements ExpandableItem, ListItem {
	private boolean                   isExpanded;
	private String                    id;
	private String                    title;
	private String                    img_l;
	private String                    img_h;
	/**
	 * Returned and replaced by reference, so changes made to the list from the getter change this
	 * playlist's children.
	 */
	private ArrayList<ListItem>       childItems;

	public Playlist(String id, String title, String img_l, String img_h, ArrayList<ListItem> childItems) {
	    this.id = id;
	    this.title = title;
	    this.img_l = img_l;
	    this.img_h = img_h;
	    this.childItems = childItems;
	}

	public boolean isExpanded() {
	    return this.isExpanded;
	}

	public void setExpanded(boolean z) {
	    this.isExpanded = z;
	}

	public ArrayList<ListItem> getChildItems() {
	    return this.childItems;
	}

	public void setChildItems(ArrayList<ListItem> list) {
	    this.childItems = list;
	}

	public String getId() {
	    return this.id;
	}

	public void setId(String str) {
	    this.id = str;
	}

	public String getTitle() {
	    return this.title;
	}

	public void setTitle(String str) {
	    this.title = str;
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

	/**
	 * Default-argument form: bit 16 in i swaps the list for a new empty one. So i = 16 ignores
	 * arrayList, while i = 0 keeps it.
	 */
	public Playlist(String id, String title, String img_l, String img_h, ArrayList arrayList, int i) {
	    this(id, title, img_l, img_h, (i & 16) != 0 ? new ArrayList() : arrayList);
	}
}
