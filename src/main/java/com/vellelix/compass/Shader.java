/*
 * Compiles one shader in the constructor; this needs a current GL context, and type is
 * GL_VERTEX_SHADER or GL_FRAGMENT_SHADER.
 */
package com.vellelix.compass;

import android.opengl.GLES20;

/** One compiled GLSL shader of the compass renderer. */
final class Shader {
    final int shaderId;

    Shader(int type, String source) {
        shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, source);
        GLES20.glCompileShader(shaderId);
    }
}
