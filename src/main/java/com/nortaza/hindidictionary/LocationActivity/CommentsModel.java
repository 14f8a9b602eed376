/*
 * Holds one comment as the community lists it: poster, text, time, id, a like count kept as text,
 * and a list of per-user like records. setLikeStatus is the only method with logic. It updates
 * that list in place and leaves total_likes unchanged.
 */
package com.nortaza.hindidictionary.LocationActivity;

import com.nortaza.hindidictionary.Responses.CommentAgainstQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a question, with its like count and every user's like record.
 */
public class CommentsModel {
    private String name;
    private String comments;
    private String comment_date_time;
    private int comment_id;
    private String total_likes;
    private List<CommentAgainstQuestion> userCommentLikes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComment_date_time() {
        return comment_date_time;
    }

    public void setComment_date_time(String comment_date_time) {
        this.comment_date_time = comment_date_time;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String total_likes) {
        this.total_likes = total_likes;
    }

    public List<CommentAgainstQuestion> getUserCommentLikes() {
        return userCommentLikes;
    }

    public void setUserCommentLikes(List<CommentAgainstQuestion> userCommentLikes) {
        this.userCommentLikes = userCommentLikes;
    }

    /**
     * Keeps the user's like status in userCommentLikes, adding a record when there is none, so
     * that a later like updates that record instead of creating another.
     */
    public void setLikeStatus(int userId, int status) {
        // The list may be null until it is first set, so it is created when needed.
        if (userCommentLikes == null) userCommentLikes = new ArrayList<CommentAgainstQuestion>();
        // A linear search by user id; only the first matching record is changed, e.g. with user 7
        // at status 1, setLikeStatus(7, 0) turns it to 0 without adding an entry.
        for (CommentAgainstQuestion like : userCommentLikes) {
            if (like.getUserId() == userId) {
                like.setLikeStatus(status);
                return;
            }
        }
        // This user has no record yet, e.g. setLikeStatus(9, 1), so one is appended; its id stays
        // 0.
        CommentAgainstQuestion like = new CommentAgainstQuestion();
        like.setUserId(userId);
        like.setLikeStatus(status);
        userCommentLikes.add(like);
    }
}
