/*
 * Handles the Graph API friends reply. It refills the activity's friend list with one page of
 * friends. The page start comes from VTCid.friendOffset, and the next offset is saved in the
 * "number_friends" preference. When showFriendList is false, the page's ids are sent straight to
 * inviteFriends. Otherwise the picker layout is shown with a new adapter over the same list.
 */
package com.pelleren.vtcid.lib.openid;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.ALog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FriendListCallback implements Request.Callback {
	private VTCLoginFacebookActivity activity;

    FriendListCallback(VTCLoginFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Response response) {
	// Progress is hidden first, for both error and success replies.
	activity.hideProgress();
	if (response.getError() != null) {
            // On an error the friend list and picker are left as they were; only a log line is
            // written.
            ALog.d("get friend", response.getError() + "");
	} else {
            JSONObject reply = response.getGraphObject().getInnerJSONObject();
            try {
                if (activity.friends == null) {
                    activity.friends = new ArrayList();
                } else {
                    // Emptying the list in place keeps the same object an existing adapter may
                    // already hold.
                    activity.friends.removeAll(activity.friends); // Xoa tat ca gia tri cu
                }
                String data = reply.getString("data");
                JSONObject item;

                JSONArray arrayDataResponse = new JSONArray(data);

                ALog.d("so luong", arrayDataResponse.length() + "");

                // Phan trang danh sach ban be, vi tri bat dau duoc luu lai giua cac lan goi
                if (activity.preferences.getInt("number_friends", 0) > arrayDataResponse.length()) {
                    VTCid.friendOffset = 0;
                }
                activity.friendStart = VTCid.friendOffset;
                activity.friendEnd = activity.friendStart + activity.friendPageSize;
                // Last page is cut at the array end and the offset wraps to zero, e.g. 23 friends,
                // page size 10, offset 20 gives items 20 to 22, then offset 0; a page that ends at
                // the last friend wraps too.
                if (arrayDataResponse.length() <= activity.friendEnd) {
                    activity.friendEnd = arrayDataResponse.length();
                    VTCid.friendOffset = 0;
                } else {
                    VTCid.friendOffset = activity.friendEnd;
                }
                // The next start is saved so the following call continues from there.
                activity.preferences.edit().putInt("number_friends", VTCid.friendOffset).commit();
                ALog.d("start", activity.friendStart + "");
                ALog.d("end", activity.friendEnd + "");
                for (int i = activity.friendStart; i < activity.friendEnd; i++) {
                    item = arrayDataResponse.getJSONObject(i);
                    // The picture and its data object are parsed again from their string form to
                    // reach the url.
                    JSONObject picture = new JSONObject(item.getString("picture"));
                    JSONObject pictureData = new JSONObject(picture.getString("data"));

                    FriendInfo info = new FriendInfo();
                    info.setId(item.getString("id"));
                    info.setPictureUrl(pictureData.getString("url"));
                    info.setName(item.getString("name"));
                    // Every friend starts selected, matching the select-all box, which is checked
                    // by default.
                    info.setSelected(true);
                    activity.friends.add(info);
                }
            } catch (JSONException e) {
            }
            if (!activity.showFriendList) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < activity.friends.size(); i++) {
                    list.add(((FriendInfo) activity.friends.get(i)).getId());
                }
                if (list.size() > 0){
                    // Ids are joined through the list's toString with brackets turned into spaces,
                    // e.g. [12, 34] becomes " 12, 34 ".
                    activity.friendIds = list.toString();
                    activity.friendIds = activity.friendIds.replace('[', ' ');
                    activity.friendIds = activity.friendIds.replace(']', ' ');
                    activity.showProgress();
                    activity.inviteFriends(activity.friendIds);
                }
                // With no friends, nothing is invited and the picker is not shown.
                return;
            }
            activity.friendPickerLayout.root.setVisibility(View.VISIBLE);
            activity.friendAdapter = new FriendAdapter(activity, activity.hostActivity, activity.friends);
            activity.friendPickerLayout.friendGrid.setAdapter(activity.friendAdapter);
            ALog.d("list friend", activity.friends.size() + "");
	}
    }
}
