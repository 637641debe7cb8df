/*
 * Pads a view by the system bars and the display cutout at its left, right and bottom while
 * keeping its own top padding, then passes the insets on unchanged.
 */
package viewcompat;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener; kind 21 (WebViewActivity's page) pads the view by the system bars and
 * display cutout at its sides and bottom, leaving the top to the toolbar above it.
 */
public final class InsetsHandler implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Keeping getPaddingTop() instead of bars.top leaves the top to the layout, and repeated
        // inset passes never stack. For example, bars of (0, 63, 0, 48) give padding (0, current
        // top, 0, 48).
        view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
