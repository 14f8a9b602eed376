/*
 * Request body for RestApi.postcomment, which Gson writes under user_id, question_id, comment and
 * comment_date_time; the backend's answer comes back as a Qresponse.
 */
package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A new comment on a question.
 */
public class Questioncomment {
    @SerializedName("user_id")
    private String userId;
    /**
     * Ids are strings here, so int ids from the list models must be converted before they are set.
     */
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_date_time")
    private String commentDateTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDateTime(String commentDateTime) {
        this.commentDateTime = commentDateTime;
    }
}
