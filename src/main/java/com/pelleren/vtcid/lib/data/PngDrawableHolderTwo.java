package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Placeholder art: the light background of a friend row. */
public final class PngDrawableHolderTwo {
    public static Drawable image = new BitmapDrawable(PngDrawableHolderTwo.class.getResourceAsStream("row_background.png"));
}
