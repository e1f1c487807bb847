package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Placeholder art: the library's icon, shown while a friend's picture loads. */
public final class ImageResources {
    /**
     * Loaded once with the class, and one Drawable is shared by every user.
     */
    public static Drawable pngIcon = new BitmapDrawable(ImageResources.class.getResourceAsStream("png_icon.png"));
}
