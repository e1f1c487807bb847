/*
 * Builds a blank screen in code: a content area with an empty title and a footer below it,
 * returned as the fragment's view.
 */
package com.pelleren.vtcid.lib.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/** A screen the login screen opens in its place; back returns to the login. */
public class ScreenFragment extends Fragment {
    public static String TAG = "ScreenFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	LinearLayout root = new LinearLayout(getActivity());
	// The returned content area is left empty, so any subclass that doesn't override this method
	// shows the same blank screen.
	VTCidStyle.createContentLayout(root, new TextView(getActivity()));
	root.addView(VTCidStyle.createFooter(getActivity()));
	return root;
    }
}
