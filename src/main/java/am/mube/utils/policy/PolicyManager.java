/*
 * Holds one process-wide policy-agreement flag and gates actions on it. The class initializer
 * creates the single instance with agreement false. accept switches the shared state to agreed,
 * and runIfAgreed either runs the given action or shows a warning toast. The state is static, so
 * every caller sees the same answer.
 */
package am.mube.utils.policy;

import am.mube.R;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import toast.ui.styled.StyledToast;

public final class PolicyManager
{

    public static PolicyManager INSTANCE = null;
    private static PolicyState state;

    static
    {
        new PolicyManager();
    }

    public final void accept(final Context context)
    {
        // Replaces the state object rather than changing it. The context is held only through a
        // weak reference, so the state does not keep it alive.
        state = new PolicyState(new WeakReference<Context>(context), true);
    }

    public final void runIfAgreed
            (final Context context, final Function0<Unit> action)
    {
        if (state.isAgreed())
        {
            action.invoke();
        } else
        {
            // Nothing is queued: a refused action is dropped, and the caller must call runIfAgreed
            // again after accept.
            StyledToast.warning(context, context.getString(R.string.warn_need_agree_policy)).show();
        }
    }

    private PolicyManager()
    {
        INSTANCE = this;
        // Starts as not agreed, so runIfAgreed refuses every action until accept is called.
        state = new PolicyState(false);
    }

}
