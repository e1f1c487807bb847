/*
 * Clears the login screen's error message whenever the watched username text changes, so a
 * validation error goes away once the user starts correcting the input.
 */
package com.pelleren.vtcid.lib.login;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearErrorWatcher implements TextWatcher {

    private LoginFragment fragment;
    
    ClearErrorWatcher(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
	fragment.views.errorText.setText("");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
