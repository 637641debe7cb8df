/*
 * Stand-in for the app's native library "axmt", whose source is not part of the project.
 * It implements the JNI methods the Java code declares:
 *  - MatrixUtils.a: orientation angles from a rotation matrix, computed for real;
 *  - CompassRenderer.a: draws the bound sprite quad through the Java GLES20 API;
 *  - CompassRenderer.b / c: a plain vertex and fragment shader of this stand-in's own;
 *  - MainActivity.a: does nothing.
 */
#include <jni.h>
#include <math.h>

/*
 * values[0]: azimuth in [0, 2π), growing counter-clockwise (0 = the device's top points north,
 * 3π/2 = it points east), so that 2π − azimuth is the compass heading; values[1]: pitch;
 * values[2]: roll. The matrix is 3×3 (9 values) or 4×4 (16 values), row major, as
 * SensorManager.getRotationMatrix writes it.
 */
static jdoubleArray orientation(JNIEnv *env, jfloatArray rotation, jdoubleArray values) {
    jsize n = (*env)->GetArrayLength(env, rotation);
    jfloat r[16];
    double out[3];
    double azimuth;
    if (n != 9 && n != 16) return values;
    (*env)->GetFloatArrayRegion(env, rotation, 0, n, r);
    if (n == 9) {
        azimuth = atan2(r[1], r[4]);
        out[1] = asin(-r[7]);
        out[2] = atan2(-r[6], r[8]);
    } else {
        azimuth = atan2(r[1], r[5]);
        out[1] = asin(-r[9]);
        out[2] = atan2(-r[8], r[10]);
    }
    azimuth = -azimuth;
    if (azimuth < 0) azimuth += 2 * M_PI;
    out[0] = azimuth;
    (*env)->SetDoubleArrayRegion(env, values, 0, 3, out);
    return values;
}

JNIEXPORT jdoubleArray JNICALL
Java_com_vellelix_compass_MatrixUtils_a(JNIEnv *env, jclass cls, jfloatArray r, jdoubleArray values) {
    return orientation(env, r, values);
}

/* Binds the sprite's texture and draws its four-vertex triangle strip. */
JNIEXPORT void JNICALL
Java_com_vellelix_compass_CompassRenderer_a(JNIEnv *env, jobject self, jint texture) {
    jclass gl = (*env)->FindClass(env, "android/opengl/GLES20");
    jmethodID bind, draw;
    if (gl == NULL) return;
    bind = (*env)->GetStaticMethodID(env, gl, "glBindTexture", "(II)V");
    draw = (*env)->GetStaticMethodID(env, gl, "glDrawArrays", "(III)V");
    if (bind == NULL || draw == NULL) return;
    (*env)->CallStaticVoidMethod(env, gl, bind, 0x0DE1 /* GL_TEXTURE_2D */, texture);
    (*env)->CallStaticVoidMethod(env, gl, draw, 0x0005 /* GL_TRIANGLE_STRIP */, 0, 4);
}

JNIEXPORT jstring JNICALL
Java_com_vellelix_compass_CompassRenderer_b(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env,
        "uniform mat4 u_modelViewProjection;\n"
        "attribute vec4 a_position;\n"
        "attribute vec2 a_uv;\n"
        "varying vec2 v_uv;\n"
        "void main() {\n"
        "  v_uv = a_uv;\n"
        "  gl_Position = u_modelViewProjection * a_position;\n"
        "}\n");
}

JNIEXPORT jstring JNICALL
Java_com_vellelix_compass_CompassRenderer_c(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env,
        "precision mediump float;\n"
        "uniform sampler2D u_texture;\n"
        "uniform vec4 u_color;\n"
        "varying vec2 v_uv;\n"
        "void main() {\n"
        "  gl_FragColor = texture2D(u_texture, v_uv) * u_color;\n"
        "}\n");
}

JNIEXPORT void JNICALL
Java_com_vellelix_compass_MainActivity_a(JNIEnv *env, jobject self, jobject view) {
}
