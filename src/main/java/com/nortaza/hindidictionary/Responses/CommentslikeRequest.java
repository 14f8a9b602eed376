/*
 * Request body for RestApi.commentLike; Gson writes it as comment_id and user_id, both sent as
 * strings.
 */
package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A user's first like of a comment.
 */
public class CommentslikeRequest {
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("user_id")
    private String userId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
