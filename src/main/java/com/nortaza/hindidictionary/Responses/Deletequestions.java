/*
 * Request body for RestApi.deletequestion; Gson writes it as question_id and user_id, both as
 * strings, and the answer comes back as a DeleteqResponse.
 */
package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * The deletion of a user's own question.
 */
public class Deletequestions {
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("user_id")
    private String userId;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
