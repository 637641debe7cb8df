package app.compass.handlers;

import androidx.lifecycle.k0;

import core.FunctionType;
import functions.ValueFunction;
import runtime.FunctionHolder;

/**
 * Every value passed to b goes to the delegate. kind changes nothing in any shown branch.
 */
public final class ObserverAdapter implements k0, FunctionHolder {
    public final ValueFunction delegate;
    public final int kind;

    public ObserverAdapter(ValueFunction delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final FunctionType getFunction() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                // Every kind returns the same delegate.
                return delegate;
        }
    }

    @Override
    public final void b(Object obj) {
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
        k0 kOther;
        FunctionHolder fOther;
        boolean equals;

        switch (kind) {
            case 0:
            case 1:
                // Equal to any object that implements both interfaces and whose function equals
                // this delegate, so adapters over one delegate are equal whatever their kind.
                if (value instanceof k0 && value instanceof FunctionHolder) {
                    kOther = (k0) value;
                    fOther = (FunctionHolder) value;

                    var otherA = fOther.getFunction();
                    equals = this.delegate.equals(otherA);
                    return equals;
                }

                equals = false;
                break;
            default:
                if (value instanceof k0 && value instanceof FunctionHolder) {
                    kOther = (k0) value;
                    fOther = (FunctionHolder) value;

                    var otherA = fOther.getFunction();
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
                // Uses only the delegate, which keeps it consistent with equals. A null delegate
                // throws.
                return this.delegate.hashCode();
        }
    }
}
