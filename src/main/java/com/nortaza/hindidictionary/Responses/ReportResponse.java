package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a community call: "success" or "error".
 */
public class ReportResponse {
    @SerializedName("status")
    public String status;
}
