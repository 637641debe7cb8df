/*
 * Collects compiled shaders and looks up names in the linked program, whose id is set from outside
 * this class.
 */
package com.vellelix.compass;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/** The renderer's GL program and the shaders attached to it before linking. */
final class ShaderProgram {
    int programId;
    final List<Shader> shaders = new ArrayList<>();

    void addShader(int type, String source) {
        shaders.add(new Shader(type, source));
    }

    int getUniformLocation(String name) {
        // programId is 0 until it is set; GL returns -1 for a name the program lacks or does not
        // use.
        return GLES20.glGetUniformLocation(programId, name);
    }

    int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programId, name);
    }
}
