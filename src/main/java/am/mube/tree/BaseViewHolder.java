/*
 * Row holder for expandable items that keeps the last bound model and a toggle listener, and turns
 * a toggle into an expand or collapse based on the model's current expanded flag. Expand and
 * collapse each call the onExpandedChanged hook first, so a subclass can update its view. Only
 * after that do they pass the model to the listener, and only when both the model and the listener
 * are set.
 */
package am.mube.tree;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

abstract public class BaseViewHolder<T extends ExpandableItem> extends RecyclerHolder<T> {
    public WeakReference<View> view;
    private T model;
    private OnToggleListener<? super T> listener;


    public interface OnToggleListener<T extends ExpandableItem> {
        void onExpanded(T item);
        void onCollapsed(T item);
    }

    /**
     * Empty hook that runs before the listener is told, so view changes made here come before any
     * list change.
     */
    public void onExpandedChanged(boolean expanded) {
    }

    public void expand() {
        onExpandedChanged(true);
        if (this.model != null && this.listener != null) {
            this.listener.onExpanded(this.model);
        }
    }

    public void collapse() {
        onExpandedChanged(false);
        if (this.model != null && this.listener != null) {
            this.listener.onCollapsed(this.model);
        }
    }

    public boolean toggle() {
        if (this.model != null) {
            boolean expanded = this.model.isExpanded();
            if (expanded) {
                collapse();
            } else if (!expanded) {
                expand();
            }
        }
        // Returns true even when no model is bound and nothing was toggled.
        return true;
    }

    @NotNull
    @Override
    public WeakReference<View> getView() {
        return view;
    }

    public final void setListener(OnToggleListener<? super T> onToggleListener) {
        this.listener = onToggleListener;
    }

    @Override
    public void bind(@NotNull T model, int position) {
        this.model = model;
    }

    @Override
    public void setView(@NotNull WeakReference<View> view) {
        this.view = view;
    }
}
