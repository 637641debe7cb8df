/*
 * Wraps a Kotlin function as a LiveData Observer and exposes it through FunctionAdapter. Equality
 * and hashing follow the wrapped function, so two adapters around the same function are equal and
 * hash alike, and a collection that compares by equality treats them as one observer.
 */
package app.compass.handlers;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Every value passed to onChanged goes to the delegate. kind changes nothing in any shown branch.
 */
public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * The function that receives every change; equals and hashCode compare this too.
     */
    public final Function1 delegate;
    public final int kind;

    public ObserverAdapter(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                return delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                delegate.invoke(obj);
                break;
            case 1:
                delegate.invoke(obj);
                break;
            default:
                delegate.invoke(obj);
        }
    }

    @Override
    public final boolean equals(Object value) {
        Observer kOther;
        FunctionAdapter fOther;
        boolean equals;

        switch (kind) {
            case 0:
            case 1:
                // The other object must implement both interfaces; anything else, including null,
                // is unequal.
                if (value instanceof Observer && value instanceof FunctionAdapter) {
                    kOther = (Observer) value;
                    fOther = (FunctionAdapter) value;

                    var otherA = fOther.getFunctionDelegate();
                    // Only the wrapped functions are compared, not kind, so adapters of different
                    // kinds around one function are equal.
                    equals = this.delegate.equals(otherA);
                    return equals;
                }

                equals = false;
                break;
            default:
                if (value instanceof Observer && value instanceof FunctionAdapter) {
                    kOther = (Observer) value;
                    fOther = (FunctionAdapter) value;

                    var otherA = fOther.getFunctionDelegate();
                    equals = this.delegate.equals(otherA);
                    return equals;
                }

                equals = false;
        }

        return equals;
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                // Matches equals: equal adapters share a delegate and therefore a hash.
                return this.delegate.hashCode();
        }
    }
}
