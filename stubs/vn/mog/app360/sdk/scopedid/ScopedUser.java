// Stand-in for App360's ScopedUser: this build has no App360 sign-in, so there is never a current user.
package vn.mog.app360.sdk.scopedid;

public final class ScopedUser {
    private String channel, subChannel, id;

    public static ScopedUser getCurrentUser() {
        return null;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getId() {
        return id;
    }
}
