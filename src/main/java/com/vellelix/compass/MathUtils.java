/*
 * Declares a static native method that takes a float array and a double array and returns a double
 * array; its body comes from native code linked at runtime.
 */
package com.vellelix.compass;

abstract class MathUtils {
    native static public double[] a(float[] rotation, double[] quaternion);
}
