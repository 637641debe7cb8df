/*
 * A plain AppCompat text view whose character-list setter is a no-op, so callers can set character
 * lists without any effect.
 */
package com.vellelix.slick;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for values that change often, such as the field strength. The character lists name
 * the characters the shown values are made of.
 */
public class SlickView extends AppCompatTextView {
    /**
     * The two-argument constructor is the one that layout inflation uses.
     */
    public SlickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A plain text view shows any character, so the lists need not be kept. */
    public void setCharacterLists(String... lists) {
    }
}
