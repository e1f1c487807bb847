/*
 * Builds the verification-code view in code. It has a styled content area with a title, a centered
 * vertical section holding a numeric single-line input above a button, and a footer. The public
 * fields let callers set the title, read the input and attach a click handler, as
 * VerifyCodeClickListener does when it reads input.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public final class VerifyCodeLayout {
    public EditText input;
    public Button button;
    public TextView title;
    public LinearLayout container;

    public VerifyCodeLayout(Context context) {
	container = new LinearLayout(context);
	title = new TextView(context);
	LinearLayout mainLayout = VTCidStyle.createContentLayout(container, title);

	LinearLayout messageLayout = new LinearLayout(context);
	// One params object is shared by the section and the input, so both fill their parent with
	// margins of 5 dp left and right and 10 dp top and bottom.
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	params.setMargins(VTCidStyle.dpToPx(5, context), VTCidStyle.dpToPx(10, context), VTCidStyle.dpToPx(5, context), VTCidStyle.dpToPx(10, context));
	messageLayout.setLayoutParams(params);
	messageLayout.setGravity(Gravity.CENTER);
	messageLayout.setOrientation(LinearLayout.VERTICAL);
	mainLayout.addView(messageLayout);

	input = VTCidStyle.createEditText(context);
	input.setHint("");
	// A numeric input type brings up a digit keyboard.
	input.setInputType(InputType.TYPE_CLASS_NUMBER);
	input.setLayoutParams(params);

	input.setSingleLine();
	messageLayout.addView(input);

	button = VTCidStyle.createButton(context, 100);
	button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	button.setText("");
	messageLayout.addView(button);

	// Added last, so the footer follows whatever createContentLayout placed in the container.
	container.addView(VTCidStyle.createFooter(context));
    }
}
