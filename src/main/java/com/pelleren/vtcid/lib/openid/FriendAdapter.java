/*
 * Adapts a list of FriendInfo into checkbox rows for the friend picker grid. getView builds a row
 * only when no recycled view is given. It then binds the friend at that position to the row by
 * child index: the checkbox state, a click listener, the picture and the name. Selection lives in
 * FriendInfo, not in the views, so it survives recycling.
 */
package com.pelleren.vtcid.lib.openid;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImageResources;
import com.pelleren.vtcid.lib.data.RowBackground;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class FriendAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of FriendInfo, shared by reference with whoever passed it in; null gives a count of
     * zero.
     */
    private ArrayList items = null;
    private VTCLoginFacebookActivity activity;

    public FriendAdapter(VTCLoginFacebookActivity activity, Context context, ArrayList list) {
        this.activity = activity;
        this.context = context;
        this.items = list;
    }

    public final void setItems(ArrayList list) {
        this.items = list;
    }

    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int pos) {
        // Returns the position, not the FriendInfo, so callers must index the list themselves.
        return pos;
    }

    public final long getItemId(int pos) {
        return pos;
    }

    public final View getView(final int pos, View convertView, ViewGroup parent) {
        LinearLayout root;
        // Child order inside the inner row (checkbox 0, image 1, name 2) is what the index lookups
        // below rely on, so it must not change.
        if (convertView == null) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);

            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VTCidStyle.dpToPx(39, context));

            LinearLayout ly = new LinearLayout(context);
            ly.setOrientation(LinearLayout.HORIZONTAL);
            ly.setBackgroundDrawable(RowBackground.drawable);

            // The name view comes from createButton and is later read back through a cast to
            // Button at index 2.
            TextView tv_name = VTCidStyle.createButton(context, VTCidStyle.primaryColor, VTCidStyle.textColor);
            tv_name.setLayoutParams(lps);
            tv_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_name.setBackgroundDrawable(RowBackground.drawable);
            tv_name.setTypeface(null, Typeface.ITALIC);

            ImageView image = new ImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(VTCidStyle.dpToPx(35, context), VTCidStyle.dpToPx(35, context)));
            image.setBackgroundDrawable(RowBackground.drawable);

            CheckBox checkBox = new CheckBox(context);

            checkBox.setLayoutParams(new ViewGroup.LayoutParams(VTCidStyle.dpToPx(39, context), VTCidStyle.dpToPx(39, context)));
            checkBox.setGravity(Gravity.CENTER);

            ly.addView(checkBox);
            ly.addView(image);

            ly.addView(tv_name);
            root.addView(ly);
        } else {
            root = (LinearLayout) convertView;
        }

        // Only reached for positions below getCount, so items is non-null here.
        FriendInfo friend = (FriendInfo) items.get(pos);

        CheckBox cb = (CheckBox) ((LinearLayout) root.getChildAt(0)).getChildAt(0);
        if (friend.isSelected()) {
            if (cb != null) {
                cb.setChecked(true);
            }
        } else {
            if (cb != null) {
                cb.setChecked(false);
            }
        }

        // A new listener is attached on every bind, so a recycled checkbox writes to the friend
        // now shown rather than the one it showed before.
        cb.setOnClickListener(new CheckBoxClickListener(this, cb, friend));
        ImageView iv = (ImageView) ((LinearLayout) root.getChildAt(0)).getChildAt(1);

        ((Button) ((LinearLayout) root.getChildAt(0)).getChildAt(2)).setText(friend.getName());

        // The icon shows as a placeholder until the friend's picture URL has loaded into the row's
        // image.
        Picasso.with(activity.hostActivity).load(friend.getPictureUrl())
            .placeholder(ImageResources.pngIcon)
            .into(iv);

        return root;
	}
	
}
