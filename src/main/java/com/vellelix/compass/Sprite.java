/*
 * Uploads a bitmap as a GL texture and prepares the quad's vertex and texture-coordinate buffers
 * for the renderer's draw calls. All of this work runs in the constructor, so it needs a current
 * GL context.
 */
package com.vellelix.compass;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A bitmap uploaded as a texture and drawn as a width × height quad whose top-left corner is the
 * origin. Only the top-left width × height part of the bitmap is used, and it is shown upside
 * down, which is why the renderer draws its bitmaps flipped.
 */
final class Sprite {
    final int width;
    final int height;
    final int texture;
    final FloatBuffer vertexBuffer;
    final FloatBuffer uvBuffer;

    Sprite(Bitmap bitmap) {
        this(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    Sprite(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        // The fractions of the bitmap in use; e.g. a label 100 px wide in a 128 px bitmap gives u
        // = 0.78125.
        float u = (float) width / bitmap.getWidth();
        float v = (float) height / bitmap.getHeight();
        vertexBuffer = floats(0, 0, width, 0, 0, height, width, height);
        // Both buffers list the corners in the same order, top-left, top-right, bottom-left,
        // bottom-right, so each vertex pairs with the texture point at the same index.
        uvBuffer = floats(0, v, u, v, 0, 0, u, 0);

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Linear filtering smooths scaled labels, and clamping keeps the edges from sampling the
        // opposite side of the texture.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The pixels now live in GL, so the bitmap is recycled; callers must not use it after
        // constructing the sprite.
        bitmap.recycle();
    }

    private static FloatBuffer floats(float... values) {
        // Direct buffers in native byte order, 4 bytes per float, are what GL reads; position 0
        // lets draws read from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
