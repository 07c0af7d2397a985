package am.mube.view.adapter;

import am.mube.view.cast.MainFragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.c.a.e_2;

import b.a.b_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainPagerAdapter extends e_2
{
    private final Lazy items;

    public final boolean search(final String query)
    {
        MainFragment last = (MainFragment) b_2.a((Object[]) this.getItems());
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
    public Fragment a(int pos)
    {
        return (Fragment) this.getItems()[pos];
    }

    @Override
    public int b()
    {
        return this.getItems().length;
    }

    public final void pauseAll()
    {
        MainFragment last = (MainFragment) b_2.a((Object[]) this.getItems());
        last.loadDefaultList();
    }

    public final void resumeAll()
    {
        ((MainFragment) b_2.a((Object[]) this.getItems())).reload();
    }
}
