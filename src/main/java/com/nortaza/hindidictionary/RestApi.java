/*
 * Declares the backend's POST endpoints for Retrofit, which AppController.getRestApi turns into
 * one shared client with a Gson converter. Each method sends its argument as a JSON body. Each
 * returns a Call that does nothing until it is executed or enqueued. Every answer except login's
 * is a one-field status object.
 */
package com.nortaza.hindidictionary;

import com.nortaza.hindidictionary.Responses.CommentLikeResponse;
import com.nortaza.hindidictionary.Responses.CommentslikeRequest;
import com.nortaza.hindidictionary.Responses.DeleteqResponse;
import com.nortaza.hindidictionary.Responses.Deletequestions;
import com.nortaza.hindidictionary.Responses.LoginRequest;
import com.nortaza.hindidictionary.Responses.Qresponse;
import com.nortaza.hindidictionary.Responses.QuestionRequest;
import com.nortaza.hindidictionary.Responses.QuestionResponse;
import com.nortaza.hindidictionary.Responses.Questioncomment;
import com.nortaza.hindidictionary.Responses.ReporetsRequest;
import com.nortaza.hindidictionary.Responses.ReportResponse;
import com.nortaza.hindidictionary.Responses.UpdateCommentRequest;
import com.nortaza.hindidictionary.Responses.UserCommentResponse;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The community backend's REST calls, relative to AppController's base address.
 */
public interface RestApi {

    /**
     * The answer reuses LoginRequest so it can carry the user id the backend assigned.
     */
    @POST("login")
    Call<LoginRequest> login(@Body LoginRequest request);

    @POST("postquestion")
    Call<QuestionResponse> postQuestion(@Body QuestionRequest request);

    @POST("postcomment")
    Call<Qresponse> postcomment(@Body Questioncomment request);

    /**
     * For the first like only; a later change to the same like goes through updateCommentLike.
     */
    @POST("commentlike")
    Call<CommentLikeResponse> commentLike(@Body CommentslikeRequest request);

    @POST("updatecommentlike")
    Call<UserCommentResponse> updateCommentLike(@Body UpdateCommentRequest request);

    @POST("deletequestion")
    Call<DeleteqResponse> deletequestion(@Body Deletequestions request);

    @POST("report")
    Call<ReportResponse> report(@Body ReporetsRequest request);
}
