package com.vellelix.slick;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for values that change often, such as the field strength. The character lists name
 * the characters the shown values are made of.
 */
public class SlickView extends AppCompatTextView {
    private String[] characterLists = new String[0];

    public SlickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterLists(String... lists) {
        this.characterLists = lists;
    }
}
