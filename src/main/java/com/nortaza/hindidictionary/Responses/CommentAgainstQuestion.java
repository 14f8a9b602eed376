package com.nortaza.hindidictionary.Responses;

/**
 * One user's like record of a comment: like_status 1 likes it, 0 does not.
 */
public class CommentAgainstQuestion {
    private int id;
    private int likeStatus;
    private int userId;

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
