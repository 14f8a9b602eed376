package com.nortaza.hindidictionary.LocationActivity;

import com.nortaza.hindidictionary.Responses.CommentAgainstQuestion;

/**
 * A user's like of a comment: the same record as CommentAgainstQuestion under another name.
 */
public class UserLikeModel extends CommentAgainstQuestion {
}
