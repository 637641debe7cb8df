/*
 * Rounds sizes up to powers of two for texture bitmaps by doubling from 1.
 */
package com.vellelix.compass;

/** Texture sizes for the compass renderer. */
final class PowerOfTwo {
    private PowerOfTwo() {
    }

    /** The smallest power of two that is at least value, e.g. 27 gives 32 and 32 gives 32. */
    static int nextPowerOfTwo(int value) {
        // Any value of 1 or less, zero and negatives included, returns 1.
        int size = 1;
        while (size < value) {
            size <<= 1;
        }
        return size;
    }
}
