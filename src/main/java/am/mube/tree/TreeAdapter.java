/*
 * RecyclerView adapter that shows a tree as a flat LinkedList, expanding a parent by inserting its
 * children right after it and collapsing it by removing them. Holders come from the subclass's
 * holderFor, keyed by view types from ItemTypeRegistry. Binding makes this adapter the toggle
 * listener of expandable rows, so holder toggles come back as onExpanded and onCollapsed. Insert,
 * add and remove run as RxJava chains that are subscribed on one background thread but change data
 * and notify RecyclerView on the Android main thread.
 */
package am.mube.tree;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import am.mube.R;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class TreeAdapter extends RecyclerView.Adapter implements BaseViewHolder.OnToggleListener<ExpandableItem> {
    /**
     * RecyclerViews this adapter is attached to, added on attach and removed on detach.
     */
    private final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * Pool-backed scheduler on which expandItem's chain runs.
     */
    private final Scheduler workScheduler;

    /**
     * One background thread used as the subscribeOn scheduler for the insert, add, remove and bind
     * chains.
     */
    private final Scheduler singleThreadScheduler;
    private OnChildrenChangeListener listener;


    public interface OnChildrenChangeListener {
        void onChildrenInserted(int position);

        void onChildrenRemoved(int position);
    }

    /**
     * Backing list whose indices are adapter positions; every mutation in this class happens after
     * observeOn(mainThread), so it stays in step with the notify calls.
     */
    @NotNull
    private LinkedList<ListItem> data;

    /**
     * Supplies a holder for a type's prototype item; returning null makes createHolder return
     * null.
     */
    @Nullable
    public abstract ItemHolder<ListItem> holderFor(@NotNull ListItem item);

    public TreeAdapter(@NotNull LinkedList<ListItem> data) {
        this.data = data;
        {  //init workers
            ExecutorService executorService;
            // Executors.newWorkStealingPool is only available from API level 24, so older devices
            // get a cached thread pool instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                executorService = Executors.newWorkStealingPool();
            } else {
                executorService = Executors.newCachedThreadPool();
            }

            this.workScheduler = Schedulers.from(executorService);

            this.singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        }

    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so a row's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    /**
     * Acts only on an expanded item: it clears the flag, optionally reports a position, and then
     * schedules removal of each direct child. removeItem collapses expanded children in turn, so
     * the whole visible subtree goes.
     */
    private final void collapse(@NotNull ExpandableItem item, boolean sendEvent) {
        if (item.isExpanded()) {
            item.setExpanded(false);
            if (sendEvent) {
                int i = this.data.indexOf(item);
                // Index minus the expandable items up to and including it; for example, index 5
                // with expandable items at 0, 3 and 5 gives 5 - 3 = 2.
                int position = i - countParentItemsBefore(i);
                if (this.listener != null) {
                    this.listener.onChildrenRemoved(position);
                }
            }

            for (ListItem child : item.getChildItems()) {
                removeItem(child);
            }
        }
    }

    // counts the expandable items in data[0..position], position included
    private final int countParentItemsBefore(int position) {
        Collection<ListItem> parents = new ArrayList<>();
        // Kotlin's IntRange includes both ends, so slice copies position + 1 items; a position of
        // -1 gives an empty range and a count of 0.
        for (ListItem item : CollectionsKt.slice(this.data, new IntRange(0, position))) {
            if (item instanceof ExpandableItem) {
                parents.add(item);
            }
        }
        return parents.size();
    }

    public final OnChildrenChangeListener getListener() {
        return this.listener;
    }

    /**
     * Maps a view type back to the prototype item registered under it and asks the subclass for a
     * holder; returns null when the type is unknown or holderFor declines.
     */
    @Nullable
    public ItemViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        ListItem type = ItemTypeRegistry.instance.getType(viewType);
        if (type != null) {
            ItemHolder<ListItem> itemHolder = holderFor(type);
            if (itemHolder != null) {
                holder = new ItemViewHolder(parent, itemHolder);
            }
        }
        return holder;
    }

    public final void insertItem(final int position, @NotNull ListItem item) {
        // Adds the item at position on the main thread, then looks it up again with indexOf, which
        // reports the first equal entry. A position outside 0..size makes add throw, and the error
        // reaches InsertErrorPrinter without anything being added or notified.
        Observable.just(item).subscribeOn(this.singleThreadScheduler).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1() {

            public final void insertElement(@NotNull ListItem element) {
                data.add(position, element);
            }

            @Override
            public void call(Object t) {
                insertElement((ListItem) t);
            }
        }).map(new Func1() {

            public final int indexOfElement(@NotNull ListItem element) {
                return data.indexOf(element);
            }

            @Override
            public Object call(Object t) {
                return indexOfElement((ListItem) t);
            }
        }).subscribe(new Action1() {

            public final void notifyInserted(Integer integer) {
                notifyItemInserted(integer);
            }

            @Override
            public void call(Object t) {
                notifyInserted((Integer) t);
            }
        }, InsertErrorPrinter.INSTANCE);
    }

    /**
     * Clears Glide's load on the row's item_img_thumb view before normal recycling; if the holder,
     * view or thumbnail is missing or not an ImageView, Glide.clear is passed null.
     */
    public void releaseHolder(@Nullable ItemViewHolder holder) {
        Object obj = null;
        if (holder != null) {
            ItemHolder itemHolder = holder.getItemHolder();
            if (itemHolder != null) {
                WeakReference weakReference = itemHolder.getView();
                if (weakReference != null) {
                    View view = (View) weakReference.get();
                    if (view != null) {
                        obj = view.findViewById(R.id.item_img_thumb);
                    }
                }
            }
        }
        Glide.clear((ImageView) (obj instanceof ImageView ? obj : null));
        // Calls the base onViewRecycled directly, because this class's own override routes back
        // into this method.
        super.onViewRecycled(holder);
    }

    /**
     * getOrNull reads the row on the calling thread and yields null for an out-of-range position.
     * setListener then runs on the single background thread, and bind runs on the main thread; a
     * null element skips bind.
     */
    public void bindHolder(@NotNull final ItemViewHolder holder, final int position) {
        Observable.just(CollectionsKt.getOrNull(this.data, position)).doOnNext(new Action1() {

            public final void attachListener(@Nullable ListItem element) {
                if (element instanceof ExpandableItem && holder.getItemHolder() instanceof BaseViewHolder<?>) {
                    ((BaseViewHolder<?>) holder.getItemHolder()).setListener((BaseViewHolder.OnToggleListener<ExpandableItem>)TreeAdapter.this);
                }
            }

            @Override
            public void call(Object t) {
                attachListener((ListItem) t);
            }
        }).subscribeOn(this.singleThreadScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public final void bindToHolder(@Nullable ListItem element) {
                if (element != null) {
                    holder.getItemHolder().bind(element, position);
                }
            }

            @Override
            public void call(Object t) {
                bindToHolder((ListItem) t);
            }
        });
    }

    @Override
    public void onCollapsed(@NotNull ExpandableItem item) {
        // Collapse from a holder always reports a position to the listener before removing the
        // children.
        collapse(item, true);
    }

    /**
     * Does nothing if the item is already expanded; the expanded argument only decides whether the
     * listener is told. The parent's index is read once, before the chain runs.
     */
    protected final void expandItem(@NotNull final ExpandableItem listItem, final boolean expanded) {
        if (!listItem.isExpanded()) {
            final int indexOf = this.data.indexOf(listItem);
            Observable.just(listItem).doOnNext(new Action1() {

                public final void addChildren(@NotNull ExpandableItem parent) {
                    int index = 0;
                    for (ListItem child : parent.getChildItems()) {
                        // Children go to indexOf + 1, indexOf + 2 and so on in child order; a
                        // parent at 4 with two children puts them at 5 and 6. Each call only
                        // schedules the insert, so the list changes later on the main thread.
                        insertItem(index + indexOf + 1, child);
                        index++;
                    }
                }

                @Override
                public void call(Object t) {
                    addChildren((ExpandableItem) t);
                }
            }).doOnNext(ExpandAction.INSTANCE).subscribeOn(this.workScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                public final void notifyListener(@NotNull ExpandableItem it) {
                    if (expanded) {
                        OnChildrenChangeListener listener = getListener();
                        if (listener != null) {
                            // Index plus the expandable items up to and including it; for example,
                            // index 4 with two expandable items in 0..4 reports 6.
                            listener.onChildrenInserted(indexOf + countParentItemsBefore(indexOf));
                        }
                    }
                }

                @Override
                public void call(Object t) {
                    notifyListener((ExpandableItem) t);
                }
            });
        }
    }

    public final void addItem(@NotNull ListItem item) {
        // Appends on the main thread and then notifies size - 1, which is the new item's index
        // because the append ran in the step just before on the same thread.
        Observable.just(item).subscribeOn(this.singleThreadScheduler).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1() {

            public final void addElement(@NotNull ListItem element) {
                data.add(element);
            }

            @Override
            public void call(Object t) {
                addElement((ListItem) t);
            }
        }).map(new Func1() {

            public final int indexAfterAdd(@NotNull ListItem element) {
                return data.size() - 1;
            }

            @Override
            public Object call(Object t) {
                return indexAfterAdd((ListItem) t);
            }
        }).subscribe(new Action1() {

            public final void notifyInserted(Integer integer) {
                notifyItemInserted(integer);
            }

            @Override
            public void call(Object t) {               notifyInserted((Integer) t);
            }
        }, AddErrorPrinter.INSTANCE);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds for holders made by createHolder, which always returns ItemViewHolder or
        // null.
        releaseHolder((ItemViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView != null) {
            this.recyclerViews.add(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item object itself is the type key, so each distinct item instance registers its own
        // type, and createHolder later gets that instance back as the prototype.
        return ItemTypeRegistry.instance.registerType(data.get(position));
    }

    @Override
    public void onExpanded(ExpandableItem item) {
        // Expand from a holder always asks for the listener event.
        expandItem(item, true);
    }

    public final void removeItem(@NotNull ListItem item) {
        // Collapses the element first: for an expanded ExpandableItem it schedules removal of each
        // child through this same method, then clears the flag. Those child removals are only
        // scheduled, so they run after this item itself has left the list.
        Observable.just(item).subscribeOn(this.singleThreadScheduler).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1() {

            public final void collapseChildren(@NotNull ListItem element) {
                if (element instanceof ExpandableItem) {
                    if (((ExpandableItem) element).isExpanded()) {
                        for (ListItem listItem : ((ExpandableItem) element).getChildItems()) {
                            removeItem(listItem);
                        }
                    }
                    ((ExpandableItem) element).setExpanded(false);
                }
            }

            @Override
            public void call(Object t) {
                collapseChildren((ListItem)t);
            }
        }).map(new Func1() {

            public final int indexOfElement(@NotNull ListItem element) {
                // The index is taken before removal, so notifyItemRemoved gets the position the
                // item had.
                return data.indexOf(item);
            }

            @Override
            public Object call(Object t) {                return indexOfElement((ListItem)t);
            }
        }).doOnNext(new Action1() {

            public final void removeFromData(Integer integer) {
                // remove(Object) drops the first equal entry, which is the same entry indexOf
                // found in the step before.
                data.remove(item);
            }

            @Override
            public void call(Object t) {                removeFromData((Integer)t);
            }
        }).subscribe(new Action1() {

            public final void notifyRemoved(Integer integer) {
                notifyItemRemoved(integer);
            }

            @Override
            public void call(Object t) {                notifyRemoved((Integer)t);
            }
        }, RemoveErrorPrinter.INSTANCE);
    }

    @Override
    public void onDetachedFromRecyclerView(@Nullable RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerView != null) {
            this.recyclerViews.remove(recyclerView);
        }
    }

    @NotNull
    public final LinkedList<ListItem> getData() {
        return this.data;
    }
}
