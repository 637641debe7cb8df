/*
 * Text view that, whenever a text appearance is applied, also applies the line height that
 * appearance defines. The lookup is skipped when the theme sets textAppearanceLineHeightEnabled to
 * false; an unset attribute counts as enabled.
 */
package app.compass.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.vellelix.compass.R;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    private void resolveLineHeight(Context context, TypedArray textAppearance) {
        // Tries index 2 of the MaterialTextAppearance array, then index 4; the array is recycled
        // right after and must not be read again.
        int lineHeight = resolveDimensionPixelSize(getContext(), textAppearance, 2, 4);
        textAppearance.recycle();

        // -1 means neither index gave a size, so the current line height is kept.
        if (lineHeight >= 0)
            setLineHeight(lineHeight);
    }

    // Returns the first non-negative dimension among the given indices, following theme attribute references.
    public static int resolveDimensionPixelSize(Context context, TypedArray array, int... attrs) {
        int val = -1;
        // Stops at the first non-negative size: index 2 unset gives -1, then index 4 holding 20dp
        // at density 2 gives 40.
        for (int i = 0; i < attrs.length && val < 0; ++i) {
            int attrIndex = attrs[i];
            TypedValue typedValue = new TypedValue();
            // A value that points to a theme attribute is resolved against the current theme
            // before its size is read.
            if (array.getValue(attrIndex, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray themed = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
                val = themed.getDimensionPixelSize(0, -1);
                themed.recycle();
            } else {
                val = array.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return val;
    }

    @Override
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
            resolveLineHeight(context, context.getTheme().obtainStyledAttributes(resid, R.styleable.MaterialTextAppearance));
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
