/*
 * Contract for a row holder that supplies a layout id, receives its inflated view as a weak
 * reference, and then binds items by position.
 */
package am.mube.tree;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

public interface ItemHolder<T extends ListItem> {
    int getLayoutId();

    void bind(@NotNull T item, int position);

    @NotNull
    WeakReference<View> getView();

    void setView(@NotNull WeakReference<View> v);

    void onViewCreated();
}
