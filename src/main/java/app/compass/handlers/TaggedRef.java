package app.compass.handlers;

import app.compat.BaseActivity;

/**
 * Pairs an activity with an index. Both are fixed at construction.
 */
public final class TaggedRef {
    public final BaseActivity payload;
    public final int index;

    public TaggedRef(BaseActivity activity, int index) {
        this.index = index;
        this.payload = activity;
    }
}
