package com.nortaza.hindidictionary.Responses;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in account as sent to the backend's login call; the answer is the same account with the
 * user id that the backend gave it.
 */
public class LoginRequest {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_login_id")
    private String userLoginId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public Integer getUserId() {
        return userId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
