// Stand-in for the Facebook SDK's session (a sign-in service): the signed-in profile and its
// friends are held in memory, set by the run or a test as input. Nothing set: no session.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class Session {
    private static Session active;
    final List<String[]> friends = new ArrayList<>();
    private final String userId, userName, accessToken, email;

    private Session(String userId, String userName, String accessToken, String email) {
        this.userId = userId;
        this.userName = userName;
        this.accessToken = accessToken;
        this.email = email;
    }

    public static void open(String userId, String userName, String accessToken, String email) {
        active = new Session(userId, userName, accessToken, email);
    }

    public static void close() {
        active = null;
    }

    public static void addFriend(String id, String name, String pictureUrl) {
        active.friends.add(new String[] { id, name, pictureUrl });
    }

    public static Session getActiveSession() {
        return active;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }
}
