/*
 * Passes a float array and double values through to native method a.
 */
package com.vellelix.compass;

class MatrixUtils {
    static {
        System.loadLibrary("axmt");
    }

    static void applyMatrix(float[] r, double[] values) {
        a(r, values);
    }

    static native double[] a(float[] r, double[] values);
}
