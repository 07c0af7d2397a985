/*
 * Immutable snapshot of whether the policy was agreed, optionally with a weak reference to the
 * agreeing context; PolicyManager swaps in a new instance on each change.
 */
package am.mube.utils.policy;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class PolicyState
{

    private final WeakReference<Context> contextRef;
    private final boolean agreed;

    public final boolean isAgreed()
    {
        return this.agreed;
    }

    /**
     * Leaves the context reference null.
     */
    public PolicyState(final boolean agreed)
    {
        this(null, agreed);
    }

    public PolicyState(final WeakReference<Context> contextRef, final boolean agreed)
    {
        this.contextRef = contextRef;
        this.agreed = agreed;
    }

}
