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

/**
 * Builds the friend picker view tree by hand: a search header, a one-column grid that fills the
 * remaining height, and a bottom toolbar.
 */
public final class FriendPickerLayout {
    public LinearLayout root;

    public EditText nameInput;
    public Button searchButton, inviteButton;

    public CheckBox selectAllBox;
    public GridView friendGrid;

    public FriendPickerLayout(Context context) {

        this.root = new LinearLayout(context);
        this.root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setBackgroundColor(VTCidStyle.lightColor);

        {
            {
                LinearLayout divider;
                {
                    LinearLayout header = new LinearLayout(context);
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
                                LinearLayout.LayoutParams passwordInputParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                inputs.setLayoutParams(passwordInputParams);
                                // Replaces the params set just above, so the header margins apply
                                // to this row.
                                inputs.setLayoutParams(lps);

                                inputs.setOrientation(LinearLayout.HORIZONTAL);

                                {
                                    ImageView image = new ImageView(context);
                                    image.setImageDrawable(ImageResources.pngIcon);
                                    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(80, context),
                                        VTCidStyle.dpToPx(50, context));
                                    lp4.gravity = Gravity.LEFT | Gravity.BOTTOM;
                                    image.setLayoutParams(lp4);
                                    inputs.addView(image);
                                }
                                {
                                    LinearLayout.LayoutParams lps9 = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(180, context),
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                    lps9.setMargins(
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context));
                                    nameInput = VTCidStyle.createEditText(context);
                                    nameInput.setLayoutParams(lps9);
                                    nameInput.setHint("Nhập tên");
                                    nameInput.setTextColor(VTCidStyle.textColor);
                                    nameInput.setBackgroundDrawable(EditTextBackground.drawable);
                                    nameInput.setHintTextColor(VTCidStyle.hintColor);
                                    inputs.addView(nameInput);
                                    searchButton = VTCidStyle.createButton(context, VTCidStyle.primaryColor, VTCidStyle.lightColor);
                                    LinearLayout.LayoutParams lps8 = new LinearLayout.LayoutParams(
                                        VTCidStyle.dpToPx(50, context),
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                    lps8.setMargins(
                                        VTCidStyle.dpToPx(0, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context),
                                        VTCidStyle.dpToPx(5, context));
                                    searchButton.setLayoutParams(lps8);
                                    searchButton.setText("Tìm");
                                    searchButton.setTextSize(14);
                                    inputs.addView(searchButton);

                                }

                                // The header colour is set on the outer layout, so it spans the
                                // margins too.
                                header.setBackgroundColor(Color.parseColor("#00C4EE"));
                                header.addView(inputs);
                            }
                        }
                    }

                    this.root.addView(header);

                }

                divider = new LinearLayout(context);
                {
                    LinearLayout.LayoutParams childLps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                    // Weight 1 lets the grid area take all height the header and toolbar leave.
                    childLps.weight = 1;
                    divider.setLayoutParams(childLps);

                    LinearLayout mainBody = new LinearLayout(context);
                    childLps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                    mainBody.setLayoutParams(childLps);
                    mainBody.setGravity(Gravity.CENTER_HORIZONTAL);
                    mainBody.setOrientation(LinearLayout.VERTICAL);
                    divider.addView(mainBody);
                    divider.setGravity(Gravity.CENTER_HORIZONTAL);

                    divider.setOrientation(LinearLayout.VERTICAL);
                    {
                        LinearLayout login = new LinearLayout(context);
                        childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        login.setLayoutParams(childLps);
                        login.setOrientation(LinearLayout.VERTICAL);
                        mainBody.addView(login);
                        {
                            LinearLayout divider2 = new LinearLayout(context);
                            childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            divider2.setLayoutParams(childLps);
                            divider2.setBackgroundColor(VTCidStyle.hintColor);
                            {
                                friendGrid = new GridView(context);
                                childLps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                friendGrid.setGravity(Gravity.CENTER);
                                friendGrid.setHorizontalSpacing(VTCidStyle.dpToPx(8, context));
                                // One column makes the grid behave as a list of friend rows.
                                friendGrid.setNumColumns(1);
                                friendGrid.setLayoutParams(childLps);
                                divider2.addView(friendGrid);
                            }
                            login.addView(divider2);
                        }
                    }
                }
                this.root.addView(divider);
            }

            {
                LinearLayout toolbar = new LinearLayout(context);
                {
                    // ALIGN_PARENT_BOTTOM only has an effect inside a RelativeLayout; the toolbar
                    // sits at the bottom here because it is added last after the weighted area.
                    RelativeLayout.LayoutParams childLps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    childLps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    toolbar.setGravity(Gravity.LEFT);
                    toolbar.setOrientation(LinearLayout.HORIZONTAL);
                    toolbar.setLayoutParams(childLps);
                    toolbar.setBackgroundColor(VTCidStyle.barColor);
                    LinearLayout.LayoutParams childLps4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    childLps4.setMargins(
                        VTCidStyle.dpToPx(15, context),
                        VTCidStyle.dpToPx(2, context),
                        VTCidStyle.dpToPx(15, context),
                        VTCidStyle.dpToPx(2, context));
                    {
                        selectAllBox = new CheckBox(context);
                        selectAllBox.setTextColor(VTCidStyle.lightColor);
                        selectAllBox.setGravity(Gravity.LEFT);
                        selectAllBox.setText("Chọn tất cả");
                        // Starts checked because every friend starts selected.
                        selectAllBox.setChecked(true);
                        selectAllBox.setLayoutParams(childLps4);
                        toolbar.addView(selectAllBox);
                    }
                    {
                        // Nut moi ban co LayoutParams rieng, khong doi le cua o chon tat ca
                        childLps4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        childLps4.setMargins(
                            VTCidStyle.dpToPx(15, context),
                            VTCidStyle.dpToPx(5, context),
                            VTCidStyle.dpToPx(15, context),
                            VTCidStyle.dpToPx(5, context));
                        inviteButton = VTCidStyle.createButton(context, VTCidStyle.primaryColor, VTCidStyle.lightColor);
                        inviteButton.setLayoutParams(childLps4);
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
