/*
 * Base ItemHolder that stores the view reference passed to setView and returns it from getView;
 * onViewCreated is an empty hook that subclasses may override.
 */
package am.mube.tree;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

abstract public class RecyclerHolder<T extends ListItem> implements ItemHolder<T> {
    public WeakReference<View> view;

    @Override
    public @NotNull WeakReference<View> getView() {
        return view;
    }

    @Override
    public void setView(@NotNull WeakReference<View> view) {
        this.view = view;
    }

    @Override
    public void onViewCreated() {

    }
}
