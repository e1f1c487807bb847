/*
 * Builds the login screen's view tree in code through VTCidStyle and exposes each input, the
 * checkbox and the buttons as fields for other code to read and wire up. The tree is a title bar,
 * then a padded column holding the error text, username and password inputs, the remember checkbox
 * and six full-width buttons, and a footer bar at the bottom.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/** The login screen's views, built in code. */
final class LoginLayout {
    /**
     * The outer container holding title, content and footer; this is the view to show.
     */
    View rootView;
    TextView errorText;
    EditText usernameInput, passwordInput;
    Button closeButton, screenButton, otherScreenButton, playNowButton, loginButton, facebookButton;
    CheckBox rememberCheckBox;

    LoginLayout(Context context) {
	LinearLayout container = new LinearLayout(context);
	TextView title = new TextView(context);
	title.setText("Đăng nhập");
	LinearLayout content = VTCidStyle.createContentLayout(container, title);
	// The 10 dp padding applies to the column only, not to the title or footer.
	int margin = VTCidStyle.dpToPx(10, context);
	content.setPadding(margin, margin, margin, margin);

	// The error text is added first, so a message appears above the inputs; it stays empty until
	// something sets it.
	errorText = new TextView(context);
	errorText.setTextColor(Color.RED);
	content.addView(errorText);
	usernameInput = VTCidStyle.createEditText(context);
	usernameInput.setHint("Tên đăng nhập");
	content.addView(usernameInput);
	passwordInput = VTCidStyle.createEditText(context);
	passwordInput.setHint("Mật khẩu");
	// The password variation takes effect only together with TYPE_CLASS_TEXT, and it masks the
	// typed characters.
	passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	content.addView(passwordInput);
	rememberCheckBox = new CheckBox(context);
	rememberCheckBox.setText("Nhớ mật khẩu");
	rememberCheckBox.setTextColor(VTCidStyle.textColor);
	content.addView(rememberCheckBox);

	// Buttons stack from top to bottom in the order of these calls.
	loginButton = addButton(content, "Đăng nhập");
	playNowButton = addButton(content, "Chơi ngay");
	facebookButton = addButton(content, "Facebook");
	screenButton = addButton(content, "Màn hình");
	otherScreenButton = addButton(content, "Khác");
	closeButton = addButton(content, "Đóng");
	// The footer goes on the outer container after content, so it sits below every button.
	container.addView(VTCidStyle.createFooter(context));
	rootView = container;
    }

    /**
     * Each button is MATCH_PARENT wide with a 5 dp margin above it, which spaces the stacked
     * buttons apart.
     */
    private static Button addButton(LinearLayout content, String text) {
	Button button = VTCidStyle.createButton(content.getContext(), 100);
	button.setText(text);
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	params.topMargin = VTCidStyle.dpToPx(5, content.getContext());
	button.setLayoutParams(params);
	content.addView(button);
	return button;
    }
}
