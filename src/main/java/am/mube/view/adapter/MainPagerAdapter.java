/*
 * Pager adapter over a fragment array built lazily by ItemsFactory, once per adapter on first use
 * and then reused by getItem, getCount and the commands. search, loadDefaultList and loadFavorites
 * all go to the last fragment in the array. With the current single-item array, that is the only
 * page.
 */
package am.mube.view.adapter;

import am.mube.view.cast.MainFragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;

public final class MainPagerAdapter extends FragmentPagerAdapter
{
    private final Lazy items;

    public final boolean search(final String query)
    {
        // ArraysKt.last throws NoSuchElementException on an empty array, so these forwarders need
        // at least one page.
        MainFragment last = ArraysKt.last(this.getItems());
        return last.search(query);
    }

    public final MainFragment[] getItems()
    {
        Lazy lazy = this.items;
        return (MainFragment[]) lazy.getValue();
    }

    public MainPagerAdapter(final FragmentManager fm)
    {
        super(fm);
        this.items = LazyKt.lazy(ItemsFactory.INSTANCE);
    }

    @Override
    public Fragment getItem(int pos)
    {
        // pos must be in 0..getCount()-1; with one page, only 0 is valid.
        return (Fragment) this.getItems()[pos];
    }

    @Override
    public int getCount()
    {
        return this.getItems().length;
    }

    public final void loadDefaultList()
    {
        MainFragment last = ArraysKt.last(this.getItems());
        last.loadDefaultList();
    }

    public final void loadFavorites()
    {
        ArraysKt.last(this.getItems()).loadFavorites();
    }
}
