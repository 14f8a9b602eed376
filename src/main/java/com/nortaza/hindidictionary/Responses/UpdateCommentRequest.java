package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A change of a user's like of a comment: like_status "1" likes it, "0" takes the like back.
 */
public class UpdateCommentRequest {
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("like_status")
    private String likeStatus;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }
}
