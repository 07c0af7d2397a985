/*
 * RecyclerView holder wrapping an ItemHolder: it inflates the holder's layout without attaching it
 * to the parent, makes the row clickable, hands the holder a weak reference to the row, and then
 * calls onViewCreated.
 */
package am.mube.tree;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ItemHolder<ListItem> itemHolder;

    public ItemViewHolder(@NotNull ViewGroup parent, @NotNull ItemHolder<? super ListItem> item) {
        super(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false));
        // Unchecked cast; from here on the wrapped holder is treated as accepting any ListItem.
        this.itemHolder = (ItemHolder<ListItem>) item;
        this.itemView.setClickable(true);
        this.itemHolder.setView(new WeakReference<View>(this.itemView));
        this.itemHolder.onViewCreated();
    }

    @NotNull
    public final ItemHolder<ListItem> getItemHolder() {
        return this.itemHolder;
    }
}
