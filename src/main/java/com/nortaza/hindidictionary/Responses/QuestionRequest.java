/*
 * Request body for RestApi.postQuestion, which Gson writes under the four annotated keys. There
 * are only setters, so the object is filled and sent but never read back.
 */
package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A new community question.
 */
public class QuestionRequest {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("question")
    private String question;
    @SerializedName("question_location")
    private String questionLocation;
    /**
     * Sent as given; nothing here checks the date-time format.
     */
    @SerializedName("question_date_time")
    private String questionDateTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionLocation(String questionLocation) {
        this.questionLocation = questionLocation;
    }

    public void setQuestionDateTime(String questionDateTime) {
        this.questionDateTime = questionDateTime;
    }
}
