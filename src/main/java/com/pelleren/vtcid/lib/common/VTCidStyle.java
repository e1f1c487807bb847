/*
 * Holds the library's colours as mutable statics and builds its screens' common views from them,
 * so a colour changed before a screen is built shows in that screen. createContentLayout gives the
 * framed column that LoginLayout fills, the button and edit-text helpers style single widgets, and
 * dpToPx scales every size for screen density.
 */
package com.pelleren.vtcid.lib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The library's colours and the views its screens are built from. */
public final class VTCidStyle {
    /**
     * These are public and not final, so any code may change them; views built earlier keep the
     * colours they were given.
     */
    public static int primaryColor = Color.parseColor("#0A7CC1");
    private static int pressedColor = Color.parseColor("#06507D");
    public static int textColor = Color.parseColor("#222222");
    public static int lightColor = Color.WHITE;
    public static int hintColor = Color.parseColor("#9E9E9E");
    public static int barColor = Color.parseColor("#1D3F72");

    /**
     * Rounds dp times density to the nearest pixel: 12 dp at density 1.5 gives 18 px, and 10 dp at
     * 2.75 gives 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Puts a title bar and a content area in container and gives back the content area. */
    public static LinearLayout createContentLayout(LinearLayout container, TextView title) {
        // The caller's container is changed in place, made vertical and light; the title is added
        // first so it sits above the content.
        Context context = container.getContext();
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(lightColor);
        title.setBackgroundColor(primaryColor);
        title.setTextColor(lightColor);
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dpToPx(8, context), 0, dpToPx(8, context));
        container.addView(title);
        // The returned content has no padding or layout params of its own, so the caller adds
        // them, as LoginLayout adds 10 dp of padding.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content);
        return content;
    }

    public static EditText createEditText(Context context) {
        EditText editText = new EditText(context);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        editText.setSingleLine();
        return editText;
    }

    /** A button at least minWidthDp wide. */
    public static Button createButton(Context context, int minWidthDp) {
        // Uses the primary background and light text, then sets only the minimum width in pixels.
        Button button = createButton(context, primaryColor, lightColor);
        button.setMinWidth(dpToPx(minWidthDp, context));
        return button;
    }

    /** A button on bgColor that darkens while pressed. */
    public static Button createButton(Context context, int bgColor, int textColor) {
        Button button = new Button(context);
        StateListDrawable background = new StateListDrawable();
        // Order matters: a StateListDrawable picks the first state set that matches, and the empty
        // set matches every state, so the pressed state must come first. The pressed colour is the
        // same whatever bgColor is.
        background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(bgColor));
        button.setBackgroundDrawable(background);
        button.setTextColor(textColor);
        return button;
    }

    public static View createFooter(Context context) {
        View footer = new View(context);
        // A full-width bar 6 dp high; its LinearLayout params suit a LinearLayout parent.
        footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(6, context)));
        footer.setBackgroundColor(barColor);
        return footer;
    }
}
