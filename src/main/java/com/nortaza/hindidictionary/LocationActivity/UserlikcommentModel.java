/*
 * Plain holder for a comment shown on the user's own question: name, text, time and like count,
 * all strings that stay null until set and are returned as stored.
 */
package com.nortaza.hindidictionary.LocationActivity;

/**
 * A comment on one of the user's own questions, with its like count.
 */
public class UserlikcommentModel {
    private String name;
    private String comment;
    private String comment_date_time;
    /**
     * The like count is text, so any arithmetic on it needs parsing first.
     */
    private String liked_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_date_time() {
        return comment_date_time;
    }

    public void setComment_date_time(String comment_date_time) {
        this.comment_date_time = comment_date_time;
    }

    public String getLiked_count() {
        return liked_count;
    }

    public void setLiked_count(String liked_count) {
        this.liked_count = liked_count;
    }
}
