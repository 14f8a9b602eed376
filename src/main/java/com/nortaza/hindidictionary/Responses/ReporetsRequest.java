package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A report of a question as inappropriate, carrying its new report count.
 */
public class ReporetsRequest {
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("inappropriate_count")
    private String inappropriateCount;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setInappropriateCount(String inappropriateCount) {
        this.inappropriateCount = inappropriateCount;
    }
}
