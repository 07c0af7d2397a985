package am.mube.tree;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public interface Item2 extends ListItem {

    @NotNull
    ArrayList<ListItem> getChildItems();

    boolean isExpanded();

    void setExpanded(boolean isExpanded);
}
