/*
 * Holds one constant, the DelayedCheckFragment tag, computed once when the class is loaded.
 */
package app.compass.handlers;

public abstract class DelayedCheckFragmentTags {
    /**
     * Derived from the canonical class name, so moving or renaming the class changes the tag.
     */
    public static final String tag = DelayedCheckFragment.class.getCanonicalName();
}
