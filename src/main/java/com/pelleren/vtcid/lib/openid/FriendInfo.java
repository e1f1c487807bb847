/*
 * Holds one friend's id, name and picture address plus a selection flag, through package-private
 * accessors that the Facebook activity's picker uses.
 */
package com.pelleren.vtcid.lib.openid;

/** One Facebook friend in the picker, and whether it is to be invited. */
final class FriendInfo {
    private String id, name, pictureUrl;
    /**
     * Starts false; select-all overwrites it on every friend, and onClick collects the ids of the
     * friends where it is set.
     */
    private boolean selected;

    String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    String getPictureUrl() {
        return pictureUrl;
    }

    void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
