package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Placeholder art: the light background of a friend row. */
public final class RowBackground {
    /**
     * Loaded once with the class, and one Drawable is shared by every user.
     */
    public static Drawable drawable = new BitmapDrawable(RowBackground.class.getResourceAsStream("row_background.png"));
}
