/*
 * Immutable holder for one int value, fixed at construction.
 */
package app.compass.handlers;

public final class IdHolder {
    public final int value;

    public IdHolder(int value) {
        this.value = value;
    }
}
