package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Placeholder art: the white field behind a text input. */
public final class EditTextBackground {
    /**
     * Loaded once with the class, and one Drawable is shared by every user.
     */
    public static Drawable drawable = new BitmapDrawable(EditTextBackground.class.getResourceAsStream("edit_text_background.png"));
}
