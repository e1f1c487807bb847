package com.pelleren.vtcid.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelleren.vtcid.lib.login.LoginFragment;

/** The login screen: shows LoginFragment, and the screens it opens in its place. */
public final class VTCidActivity extends FragmentActivity {
    public static int loadingState = 0;
    /**
     * Set in onCreate to the newest login screen.
     */
    public static VTCidActivity instance;

    public static VTCidActivity getCurrent() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Only on first creation. After a recreation the fragment manager restores LoginFragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
    }

    public void addFragment(Fragment fragment) {
        showFragment(null, fragment);
    }

    /** Shows fragment in place of the current screen; back returns to it. */
    public void showFragment(String tag, Fragment fragment) {
        // The tag names both the fragment and its back-stack entry; addFragment passes null.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit();
    }
}
