/*
 * Draws a compass with OpenGL ES 2.0 from the sensor angles in the public azimuth, pitch and roll
 * fields. onSurfaceCreated builds the shader program from the strings returned by b() and c() and
 * caches its attribute and uniform locations. onSurfaceChanged paints the dial, needle, knob,
 * crosshair and text labels into bitmaps with Canvas, sized against a 1200-pixel-wide layout, and
 * wraps each in a Sprite. onDrawFrame then places those sprites every frame, rotating the dial and
 * labels by azimuth and moving the knob by pitch and roll. When compassData exists, an arc, a
 * needle tint and a 恵方 label are added at its luckyBearing. Drawing relies on state set by both
 * earlier callbacks, so they must run first.
 */
package com.vellelix.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.compass.handlers.DateFactors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CompassRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "CompassRenderer";
    private final Context context;
    private final DateFactors compassData;

    /**
     * Dial rotation in degrees, read once per frame. It turns the dial sprite and is added to the
     * angle of every label.
     */
    public float azimuth;
    /**
     * Pitch and roll are scaled by 100 * scale and clamped in onDrawFrame. Any magnitude of 1 or
     * more pins the knob at the edge of its travel.
     */
    public float pitch;
    public float roll;
    /** The last location fix, handed over on the GL thread (RendererTask). */
    public Location location;

    /**
     * Full-surface bitmap of ticks, rings, the north mark and the optional arc, rebuilt on every
     * size change.
     */
    private Sprite dial;
    private Sprite knob;
    private Sprite needle;
    private Sprite crosshair;

    /**
     * Each name gives the compass angle the label stands for. The angle it is drawn at is passed
     * separately in onDrawFrame.
     */
    private Sprite cardinalLabel270;
    private Sprite cardinalLabel0;
    private Sprite cardinalLabel180;
    private Sprite cardinalLabel90;

    // outer label
    private Sprite label30;
    private Sprite label60;
    private Sprite label90;
    private Sprite label120;
    private Sprite label150;
    private Sprite label180;
    private Sprite label210;
    private Sprite label240;
    private Sprite label270;
    private Sprite label300;
    private Sprite label330;

    private Sprite luckyDirectionLabel;

    // sizes are scaled relative to a 1200 pixel wide layout
    private float scale;

    /**
     * Orthographic matrix with the origin at the top-left and y growing downward, so sprite
     * positions are window pixels.
     */
    private final float[] projectionMatrix = new float[16];
    private final Point center = new Point();

    private ShaderProgram shaderProgram;
    private int surfaceWidth, surfaceHeight;
    private int maxTextureSize;
    private int mvpLocation;
    private int positionLocation;
    private int uvLocation;
    private int textureLocation;
    private int colorLocation;
    /**
     * Scratch matrix for each draw. It is refilled from projectionMatrix before every sprite so
     * transforms never accumulate.
     */
    private final float[] modelViewMatrix = new float[16];

    /**
     * The context is kept for the resource lookup below and for DirectionStrings in
     * onSurfaceChanged.
     */
    public CompassRenderer(Context context) {
        this.context = context;

        // compassData stays null unless the display_ehou resource is true. Every later use checks
        // for null first.
        if (context.getResources().getBoolean(R.bool.display_ehou)) {
            compassData = new DateFactors();
        } else {
            compassData = null;
        }
    }

    // call native code
    private native void a(int texture);

    /**
     * Its string is compiled as the vertex shader source in onSurfaceCreated.
     */
    private native String b();

    /**
     * Its string is compiled as the fragment shader source in onSurfaceCreated.
     */
    private native String c();

    static {
        // Runs once when the class is initialised, before any of the native methods can be called.
        System.loadLibrary("axmt");
    }

    /**
     * Runs on the GL thread each time the EGL context is created. Ids from an earlier context no
     * longer exist, so the program is rebuilt here.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        int[] maxTextureSizeBuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuffer, 0);
        maxTextureSize = maxTextureSizeBuffer[0];

        shaderProgram = new ShaderProgram();
        shaderProgram.programId = GLES20.glCreateProgram();
        // Shaders are only collected here. They are attached after both exist and are linked once.
        shaderProgram.addShader(GLES20.GL_VERTEX_SHADER, b());
        shaderProgram.addShader(GLES20.GL_FRAGMENT_SHADER, c());
        for (Shader shader : shaderProgram.shaders) {
            GLES20.glAttachShader(shaderProgram.programId, shader.shaderId);
        }
        GLES20.glLinkProgram(shaderProgram.programId);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(shaderProgram.programId, GLES20.GL_LINK_STATUS, linkStatus, 0);

        // Uniform and attribute names resolve only on a linked program, so these lookups must
        // follow glLinkProgram.
        mvpLocation = shaderProgram.getUniformLocation("u_modelViewProjection");
        positionLocation = shaderProgram.getAttribLocation("a_position");
        uvLocation = shaderProgram.getAttribLocation("a_uv");
        textureLocation = shaderProgram.getUniformLocation("u_texture");
        colorLocation = shaderProgram.getUniformLocation("u_color");

        GLES20.glClearColor(0f, 0f, 0f, 1f);    // clear with black
    }

    /**
     * Runs after surface creation and after every resize. It rebuilds every sprite at the new
     * scale, e.g. width 600 gives scale 0.5.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // set to use the entire window
        GLES20.glViewport(0, 0, width, height);

        surfaceWidth = width;
        surfaceHeight = height;

        // create an orthographic projection that uses window pixel coordinates
        Matrix.orthoM(projectionMatrix, 0, 0, surfaceWidth, surfaceHeight, 0, -1, 1);

        // sizes are scaled relative to a 1200 pixel wide layout
        scale = surfaceWidth / 1200f;

        // center of the surface
        center.x = surfaceWidth / 2;
        center.y = surfaceHeight / 2;


        int width2 = surfaceWidth;
        int height2 = surfaceHeight;
        DateFactors compassData2 = compassData;

        // Unlike the other sprites, the dial bitmap matches the surface size exactly and is not
        // padded to a power of two.
        Bitmap b = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        int centerX2 = width2 / 2;
        int centerY2 = height2 / 2;
        // Mirrors everything drawn afterwards top-to-bottom about the bitmap centre.
        canvas.scale(1, -1, centerX2, centerY2);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        Point center2 = new Point(centerX2, centerY2);
        float scale2 = width2 / 1200f;
        DialDrawer.drawTicks(canvas, paint2, center2, scale2);
        DialDrawer.drawRings(canvas, paint2, center2, scale2);


        // draw the red needle (north indicator)
        paint2.setColor(0xFFFF0000);
        paint2.setStrokeWidth(10 * scale2);
        Path northIndicatorPath = new Path();
        // At 270 degrees cos is 0 and sin is -1, so the line runs straight up from the centre in
        // Canvas coordinates. At scale 1 it spans from 350 to 450 pixels out.
        float northAngle = (float) Math.toRadians(270);
        float cosNorthAngle = (float) Math.cos(northAngle);
        float sinNorthAngle = (float) Math.sin(northAngle);
        float radius1 = 350 * scale2;
        float radius2 = 450 * scale2;
        northIndicatorPath.moveTo(center2.x + radius1 * cosNorthAngle, center2.y + radius1 * sinNorthAngle);
        northIndicatorPath.lineTo(center2.x + radius2 * cosNorthAngle, center2.y + radius2 * sinNorthAngle);
        canvas.drawPath(northIndicatorPath, paint2);

        // draw the cursor arc
        if (compassData2 != null) {
            // Canvas arcs measure 0 degrees at three o'clock. Subtracting 90 moves bearing 0 to
            // the top, and subtracting 11 centres the 22-degree sweep. For example, bearing 0
            // starts at -101 and ends at -79. The ±11 matches the needle highlight window in
            // onDrawFrame.
            float bearing2 = compassData2.luckyBearing;
            radius1 = 338 * scale2;
            float left = center2.x - radius1;
            float top = center2.y - radius1;
            float right = center2.x + radius1;
            float bottom = center2.y + radius1;
            RectF compassRectF = new RectF(left, top, right, bottom);
            paint2.setStrokeWidth(7 * scale2);
            paint2.setColor(0xFFFFB74D);
            float angle2 = bearing2 - 90 - 11;
            canvas.drawArc(compassRectF, angle2, 22, false, paint2);
        }

        dial = new Sprite(b);


        // Uses the field scale, equal to scale2 here. At width 1080, scale is 0.9 and the triangle
        // is 27 pixels.
        int dimension = (int) (30f * scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);

        // create the triangle path
        Path path = new Path();
        // The apex sits at the bottom middle and the base along the top. The flip about dimension
        // / 2 then puts the apex at the top.
        path.moveTo(dimension / 2, dimension);
        path.lineTo(0, 0);
        path.lineTo(dimension, 0);

        // bitmap size is rounded up to a power of two
        int bitmapSize = PowerOfTwo.nextPowerOfTwo(dimension);

        b = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        canvas.scale(1, -1, dimension / 2, dimension / 2);
        canvas.drawPath(path, paint);

        // The drawn size is passed alongside the padded bitmap.
        needle = new Sprite(b, dimension, dimension);


        // A grey disc that fills its square. Its position in onDrawFrame comes from pitch and
        // roll.
        dimension = (int) (48f * scale);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF808080);

        // create the ellipse
        float left = 0f;
        float top = 0f;
        float right = dimension;
        float bottom = dimension;
        RectF rect = new RectF(left, top, right, bottom);

        // bitmap size is rounded up to a power of two
        bitmapSize = PowerOfTwo.nextPowerOfTwo(dimension);

        b = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        canvas.drawOval(rect, paint);

        knob = new Sprite(b, dimension, dimension);


        dimension = (int) (200f * scale);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4 * scale);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // dimension / 2 is integer division, so an odd size rounds down. At scale 0.9, 180 gives
        // 90.
        float offset = dimension / 2;

        // create the line paths
        path = new Path();
        path.moveTo(0, offset);
        path.lineTo(dimension, offset);
        path.moveTo(offset, 0);
        path.lineTo(offset, dimension);

        // bitmap size is rounded up to a power of two
        bitmapSize = PowerOfTwo.nextPowerOfTwo(dimension);

        b = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        canvas.drawPath(path, paint);

        crosshair = new Sprite(b, dimension, dimension);

        // the text paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        float textSize = 112f * scale;
        paint.setTextSize(textSize);

        DirectionStrings cardinalNames = new DirectionStrings(context);
        // Called before reading north, east, south and west so those fields hold the current
        // strings.
        cardinalNames.refreshDirections();

        // pre-compute the label dimensions
        Rect textRect = new Rect();

        // create the 270 label
        measureText(paint, cardinalNames.west, textRect);
        // textRect is reused for every label. measureText overwrites all four sides, so no size
        // carries over between labels.
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), cardinalNames.west, textSize);
        cardinalLabel270 = new Sprite(b, textRect.width(), textRect.height());

        // create the 0 label
        measureText(paint, cardinalNames.north, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), cardinalNames.north, textSize);
        cardinalLabel0 = new Sprite(b, textRect.width(), textRect.height());

        // create the 180 label
        measureText(paint, cardinalNames.south, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), cardinalNames.south, textSize);
        cardinalLabel180 = new Sprite(b, textRect.width(), textRect.height());

        // create the 90 label
        measureText(paint, cardinalNames.east, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), cardinalNames.east, textSize);
        cardinalLabel90 = new Sprite(b, textRect.width(), textRect.height());

        // Degree numbers use 42 * scale, a smaller size than the 112 * scale cardinal names.
        float textSize2 = 42f * scale;
        paint.setTextSize(textSize2);

        // create the 30 label
        String text = "30";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label30 = new Sprite(b, textRect.width(), textRect.height());

        // create the 60 label
        text = "60";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label60 = new Sprite(b, textRect.width(), textRect.height());

        // create the 90 label
        text = "90";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label90 = new Sprite(b, textRect.width(), textRect.height());

        // create the 120 label
        text = "120";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label120 = new Sprite(b, textRect.width(), textRect.height());

        // create the 150 label
        text = "150";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label150 = new Sprite(b, textRect.width(), textRect.height());

        // create the 180 label
        text = "180";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label180 = new Sprite(b, textRect.width(), textRect.height());

        // create the 210 label
        text = "210";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label210 = new Sprite(b, textRect.width(), textRect.height());

        // create the 240 label
        text = "240";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label240 = new Sprite(b, textRect.width(), textRect.height());

        // create the 270 label
        text = "270";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label270 = new Sprite(b, textRect.width(), textRect.height());

        // create the 300 label
        text = "300";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label300 = new Sprite(b, textRect.width(), textRect.height());

        // create the 330 label
        text = "330";
        measureText(paint, text, textRect);
        b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
        label330 = new Sprite(b, textRect.width(), textRect.height());

        // Built only when compassData exists, so luckyDirectionLabel is otherwise null.
        // onDrawFrame reads it under the same check.
        if (compassData != null) {
            text = "恵方";
            measureText(paint, text, textRect);
            b = TextBitmapFactory.create(textRect.width(), textRect.height(), text, textSize2);
            luckyDirectionLabel = new Sprite(b, textRect.width(), textRect.height());
        }
    }

    /**
     * Returns a rect anchored at 0,0 whose size is the text bounds plus 4 pixels. For bounds (2,
     * -80, 60, 3), right = -2 + 60 + 4 = 62 and bottom = 80 + 3 + 4 = 87.
     */
    private static void measureText(Paint paint, String text, Rect r) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        r.left = 0;
        r.top = 0;
        // add some padding to prevent clipping the text
        r.right = -bounds.left + bounds.right + 4;
        r.bottom = -bounds.top + bounds.bottom + 4;
    }

    /**
     * Sprites are drawn in layer order, so later sprites cover earlier ones.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Needed for alpha textures
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colour is added unscaled and the destination is weighted by 1 - alpha, so texture
        // colours are treated as already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glUseProgram(shaderProgram.programId);

        // The sampler reads unit 0, which matches the unit activated just below.
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(uvLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // draw the dial
        Sprite sprite = dial;
        float x = center.x;
        float y = center.y;
        float theta = azimuth;
        // Translating to the top-left, then by half the size, rotating and translating back turns
        // the dial about its own centre. The centre ends up at (x, y).
        System.arraycopy(projectionMatrix, 0, modelViewMatrix, 0, projectionMatrix.length);
        float offsetX = sprite.width / 2f;
        float offsetY = sprite.height / 2f;
        Matrix.translateM(modelViewMatrix, 0, x - offsetX, y - offsetY, 0);
        Matrix.translateM(modelViewMatrix, 0, offsetX, offsetY, 0);
        Matrix.rotateM(modelViewMatrix, 0, theta, 0, 0, 1);
        Matrix.translateM(modelViewMatrix, 0, -offsetX, -offsetY, 0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, modelViewMatrix, 0);
        GLES20.glUniform4f(colorLocation, 1, 1, 1, 1);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, sprite.vertexBuffer);
        GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, sprite.uvBuffer);
        a(sprite.texture);

        // draw the cursor needle
        boolean needleHighlighted = false;
        // The tint applies only on a special day, when the heading 360 - azimuth is within 11
        // degrees of luckyBearing. For example, azimuth 350 gives 10, which is highlighted for
        // bearing 15 (window 4 to 26).
        if (compassData != null && compassData.isSpecialDay) {
            float bearing = compassData.luckyBearing;
            float rotation = 360f - azimuth;
            needleHighlighted = rotation >= bearing - 11 && rotation <= bearing + 11;
        }

        if (needleHighlighted) {
            // The needle sits 495 * scale above the centre. The tint values are 183/255 and
            // 77/255, the green and blue of the arc colour 0xFFFFB74D.
            drawSpriteTinted(needle, center.x, center.y - (495 * scale), 0.7176471f, 0.3019608f);
        } else {
            drawSprite(needle, center.x, center.y - (495 * scale));
        }

        // draw the black knob
        float offset = (int) (100 * scale);
        float negOffset = -offset;
        float roll2 = -roll;
        float pitch2 = -pitch;
        // Negated, scaled and clamped to ±offset. With offset 90, roll 0.5 gives -45 and roll -2
        // gives 180, which is clamped to 90.
        float s = Math.min(Math.max(negOffset, roll2 * offset), offset);
        float t = Math.min(Math.max(negOffset, pitch2 * offset), offset);
        drawSprite(knob, center.x + s, center.y + t);

        // draw the crosshair
        drawSprite(crosshair, center.x, center.y);

        // draw the cardinal points, like the outer labels 90 degrees before their compass angle
        drawCardinalLabel(cardinalLabel270, 180f);
        drawCardinalLabel(cardinalLabel0, 270f);
        drawCardinalLabel(cardinalLabel180, 90f);
        drawCardinalLabel(cardinalLabel90, 0f);

        // draw the outer 30 degrees (the number is different)
        drawOuterLabel(label30, 300f);
        // Each drawing angle is the label value minus 90, modulo 360. With y pointing down, 0 lies
        // to the right and 270 straight up, so label 90 at 360 sits on the right when azimuth is
        // 0.
        drawOuterLabel(label60, 330f);
        drawOuterLabel(label90, 360f);
        drawOuterLabel(label120, 30f);
        drawOuterLabel(label150, 60f);
        drawOuterLabel(label180, 90f);
        drawOuterLabel(label210, 120f);
        drawOuterLabel(label240, 150f);
        drawOuterLabel(label270, 180f);
        drawOuterLabel(label300, 210f);
        drawOuterLabel(label330, 240f);

        // draw 恵方 last, so it is on top
        if (compassData != null) {
            Sprite luckyDirSprite = luckyDirectionLabel;

            // Same 90-degree shift as the other labels, at radius 285 * scale. Bearing 90 with
            // azimuth 0 gives angle 0, which places the label to the right of the centre.
            float luckyAngle = compassData.luckyBearing;
            float angle = luckyAngle - 90 + azimuth;

            float radiansAngle = (float) Math.toRadians(angle);
            float cosAngle = (float) Math.cos(radiansAngle);
            float sinAngle = (float) Math.sin(radiansAngle);

            float radius = 285f * scale;
            drawSpriteTinted(luckyDirSprite, center.x + radius * cosAngle, center.y + radius * sinAngle, 0.7176471f, 0.3019608f);
        }
    }

    /**
     * Places a label on the 270 * scale circle, turned with the dial. For degrees 270 and azimuth
     * 0, it lands 270 * scale straight above the centre.
     */
    private void drawCardinalLabel(Sprite sprite, float degrees) {
        float theta = degrees + azimuth;
        float radians = (float) Math.toRadians(theta);
        float x = 270f * scale * (float) Math.cos(radians);
        float y = 270f * scale * (float) Math.sin(radians);
        drawSprite(sprite, center.x + x, center.y + y);
    }

    /**
     * Same placement as drawCardinalLabel on the larger 450 * scale circle, where the degree
     * numbers sit.
     */
    private void drawOuterLabel(Sprite sprite, float degrees) {
        float theta = degrees + azimuth;
        float radians = (float) Math.toRadians(theta);
        float x = 450f * scale * (float) Math.cos(radians);
        float y = 450f * scale * (float) Math.sin(radians);
        drawSprite(sprite, center.x + x, center.y + y);
    }

    /**
     * Uses colour (1, 1, 1, 1), the untinted case of drawSpriteTinted.
     */
    private void drawSprite(Sprite sprite, float x, float y) {
        drawSpriteTinted(sprite, x, y, 1, 1);
    }

    /**
     * Centres the sprite on (x, y) without rotation, so labels stay upright as the dial turns. Red
     * and alpha are fixed at 1; only green and blue vary.
     */
    private void drawSpriteTinted(Sprite sprite, float x, float y, float g, float b) {
        System.arraycopy(projectionMatrix, 0, modelViewMatrix, 0, projectionMatrix.length);
        float offsetX = sprite.width / 2f;
        float offsetY = sprite.height / 2f;
        // Rounding snaps the top-left corner to whole pixels.
        Matrix.translateM(modelViewMatrix, 0, Math.round(x - offsetX), Math.round(y - offsetY), 0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, modelViewMatrix, 0);
        GLES20.glUniform4f(colorLocation, 1, g, b, 1);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, sprite.vertexBuffer);
        GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, sprite.uvBuffer);
        a(sprite.texture);
    }
}
