/*
 * Supplies the pager's page list as a function object for a lazy value; each invoke builds a new
 * array holding exactly one MainFragment.
 */
package am.mube.view.adapter;

import am.mube.view.cast.MainFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemsFactory extends Lambda<MainFragment[]> implements Function0<MainFragment[]>
{
    public final MainFragment[] createItems()
    {
        // MainPagerAdapter's page count and its forwarding to the last element both depend on this
        // array, which here has length one.
        return new MainFragment[]{new MainFragment()};
    }

    ItemsFactory()
    {
        super(0);
    }

    @Override
    public MainFragment[] invoke()
    {
        return createItems();
    }

    public static final ItemsFactory INSTANCE;

    static
    {
        INSTANCE = new ItemsFactory();
    }
}
