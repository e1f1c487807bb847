package com.pelleren.vtcid.lib.otherscreen;

import com.pelleren.vtcid.lib.screen.ScreenFragment;

/** The login screen's other screen, plain like ScreenFragment. */
public final class OtherScreenFragment extends ScreenFragment {
    /**
     * Its own TAG hides ScreenFragment's, so the two tags differ.
     */
    public static String TAG = "OtherScreenFragment";
}
