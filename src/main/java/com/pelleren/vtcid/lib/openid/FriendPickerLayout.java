/*
 * Builds the friend picker screen in code as a vertical LinearLayout with three parts stacked in
 * order. At the top is a header holding an icon, a name input and a search button. In the middle
 * is a weighted area holding a one-column grid of friends. At the bottom is a toolbar with a
 * select-all checkbox and an invite button. The controls a caller needs are kept in public fields,
 * set once in the constructor, so other code can attach listeners and an adapter and can show or
 * hide the whole screen through root.
 */
package com.pelleren.vtcid.lib.openid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.EditTextBackground;
import com.pelleren.vtcid.lib.data.ImageResources;

public final class FriendPickerLayout {
    /**
     * Outer view for the caller to attach; FriendListCallback makes it visible once friends are
     * loaded.
     */
    public LinearLayout root;

    /**
     * Search row input and button; this class only lays them out and attaches no listeners.
     */
    public EditText nameInput;
    public Button searchButton, inviteButton;

    /**
     * Starts checked, to match friends that start out selected.
     */
    public CheckBox selectAllBox;
    /**
     * Receives its FriendAdapter from FriendListCallback after the friends reply arrives.
     */
    public GridView friendGrid;

    public FriendPickerLayout(Context context) {

        this.root = new LinearLayout(context);
        this.root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.root.setOrientation(LinearLayout.VERTICAL);
        // The light color shows anywhere the header, grid area and toolbar do not cover.
        this.root.setBackgroundColor(VTCidStyle.lightColor);

        {
            {
                // Declared here but only created after the header has been added, so it comes
                // second in root.
                LinearLayout middle;
                {
                    LinearLayout header = new LinearLayout(context);
                    // Full width and wrap height, with margins of 20dp left, 5dp top and bottom
                    // and none right.
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                    lps.setMargins(
                        VTCidStyle.dpToPx(20, context),
                        VTCidStyle.dpToPx(5, context),
                        0,
                        VTCidStyle.dpToPx(5, context));
                    header.setOrientation(LinearLayout.VERTICAL);
                    {
                        {
                            {
                                LinearLayout inputs = new LinearLayout(context);
                                LinearLayout.LayoutParams inputsParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                inputs.setLayoutParams(inputsParams);
                                // The row ends up with the lps sizes and margins, since this is
                                // the last params set on it.
                                inputs.setLayoutParams(lps);

                                inputs.setOrientation(LinearLayout.HORIZONTAL);

                                {
                                    ImageView image = new ImageView(context);
                                    image.setImageDrawable(ImageResources.pngIcon);
                                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(80, context),
                                        VTCidStyle.dpToPx(50, context));
                                    // In a horizontal row only the vertical part of the gravity
                                    // applies, so the 80x50dp icon sits at the row's bottom.
                                    imageParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                                    image.setLayoutParams(imageParams);
                                    inputs.addView(image);
                                }
                                {
                                    // Fixed 180dp width, with height matching the row and 5dp
                                    // margins on every side.
                                    LinearLayout.LayoutParams nameInputParams = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(180, context),
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                    nameInputParams.setMargins(
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context));
                                    nameInput = VTCidStyle.createEditText(context);
                                    nameInput.setLayoutParams(nameInputParams);
                                    nameInput.setHint("Nhập tên");
                                    nameInput.setTextColor(VTCidStyle.textColor);
                                    nameInput.setBackgroundDrawable(EditTextBackground.drawable);
                                    nameInput.setHintTextColor(VTCidStyle.hintColor);
                                    inputs.addView(nameInput);
                                    // A 50dp-wide button with no left margin, so the gap to the
                                    // input comes from the input's own 5dp right margin.
                                    searchButton = VTCidStyle.createButton(context, VTCidStyle.primaryColor, VTCidStyle.lightColor);
                                    LinearLayout.LayoutParams searchButtonParams = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(50, context),
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                    searchButtonParams.setMargins(
                                        VTCidStyle.dpToPx(0, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context));
                                    searchButton.setLayoutParams(searchButtonParams);
                                    searchButton.setText("Tìm");
                                    searchButton.setTextSize(14);
                                    inputs.addView(searchButton);

                                }

                                // The color is set on the header, behind the inputs row and its
                                // margins.
                                header.setBackgroundColor(Color.parseColor("#00C4EE"));
                                header.addView(inputs);
                            }
                        }
                    }

                    // Added first, so the header sits at the top of root.
                    this.root.addView(header);

                }

                middle = new LinearLayout(context);
                {
                    LinearLayout.LayoutParams childLps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                    // With a match-parent height and weight 1, this area is left with the height
                    // the header and toolbar do not use.
                    childLps.weight = 1;
                    middle.setLayoutParams(childLps);

                    // Fills the middle area and stacks its content vertically, centred
                    // horizontally.
                    LinearLayout mainBody = new LinearLayout(context);
                    childLps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                    mainBody.setLayoutParams(childLps);
                    mainBody.setGravity(Gravity.CENTER_HORIZONTAL);
                    mainBody.setOrientation(LinearLayout.VERTICAL);
                    middle.addView(mainBody);
                    middle.setGravity(Gravity.CENTER_HORIZONTAL);

                    middle.setOrientation(LinearLayout.VERTICAL);
                    {
                        // Holds the grid frame and wraps its height.
                        LinearLayout listHolder = new LinearLayout(context);
                        childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        listHolder.setLayoutParams(childLps);
                        listHolder.setOrientation(LinearLayout.VERTICAL);
                        mainBody.addView(listHolder);
                        {
                            LinearLayout gridFrame = new LinearLayout(context);
                            childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            gridFrame.setLayoutParams(childLps);
                            // The hint color lies behind the grid.
                            gridFrame.setBackgroundColor(VTCidStyle.hintColor);
                            {
                                // One column, so each friend row spans the full width like a list.
                                friendGrid = new GridView(context);
                                childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                friendGrid.setGravity(Gravity.CENTER);
                                friendGrid.setHorizontalSpacing(VTCidStyle.dpToPx(8, context));
                                friendGrid.setNumColumns(1);
                                friendGrid.setLayoutParams(childLps);
                                gridFrame.addView(friendGrid);
                            }
                            listHolder.addView(gridFrame);
                        }
                    }
                }
                this.root.addView(middle);
            }

            {
                // Added after the middle area, so it sits at the bottom of root.
                LinearLayout toolbar = new LinearLayout(context);
                {
                    // Full width, wrap height, with a bar color background and items laid out left
                    // to right.
                    RelativeLayout.LayoutParams childLps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    childLps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    toolbar.setGravity(Gravity.LEFT);
                    toolbar.setOrientation(LinearLayout.HORIZONTAL);
                    toolbar.setLayoutParams(childLps);
                    toolbar.setBackgroundColor(VTCidStyle.barColor);
                    // Weight 1 on each item splits the toolbar's spare width evenly between the
                    // checkbox and the button.
                    LinearLayout.LayoutParams toolbarItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    toolbarItemParams.setMargins(
                        VTCidStyle.dpToPx(15, context),
                        VTCidStyle.dpToPx(2, context),
                        VTCidStyle.dpToPx(15, context),
                        VTCidStyle.dpToPx(2, context));
                    {
                        selectAllBox = new CheckBox(context);
                        selectAllBox.setTextColor(VTCidStyle.lightColor);
                        selectAllBox.setGravity(Gravity.LEFT);
                        selectAllBox.setText("Chọn tất cả");
                        selectAllBox.setChecked(true);
                        selectAllBox.setLayoutParams(toolbarItemParams);
                        toolbar.addView(selectAllBox);
                    }
                    {
                        // Nut moi ban co LayoutParams rieng, khong doi le cua o chon tat ca
                        toolbarItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        // Invite button margins are 5dp top and bottom, against 2dp for the
                        // checkbox.
                        toolbarItemParams.setMargins(
                            VTCidStyle.dpToPx(15, context),
                            VTCidStyle.dpToPx(5, context),
                            VTCidStyle.dpToPx(15, context),
                            VTCidStyle.dpToPx(5, context));
                        // Label and text size are set here; the click action is left to the
                        // caller.
                        inviteButton = VTCidStyle.createButton(context, VTCidStyle.primaryColor, VTCidStyle.lightColor);
                        inviteButton.setLayoutParams(toolbarItemParams);
                        inviteButton.setText("Mời bạn");
                        inviteButton.setTextSize(14);
                        toolbar.addView(inviteButton);
                    }
                }

                this.root.addView(toolbar);
            }
        }

    }
}
