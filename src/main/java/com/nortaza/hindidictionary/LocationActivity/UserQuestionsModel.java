/*
 * Plain holder for one of the signed-in user's own questions as listed. The question id is kept as
 * text, ready to go into requests such as Deletequestions, which send ids as strings.
 */
package com.nortaza.hindidictionary.LocationActivity;

/**
 * One question that the signed-in user posted.
 */
public class UserQuestionsModel {
    private String location;
    private String question;
    private String name;
    private String question_date_time;
    /**
     * The count of comments on the question, 0 until set.
     */
    private int no_of_comments;
    /**
     * The number of inappropriate reports, 0 until set.
     */
    private int inappropriate_count;
    private String question_id;
    /**
     * Has a setter but no getter, so other classes can store a status but not read it back.
     */
    private String status;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestion_date_time() {
        return question_date_time;
    }

    public void setQuestion_date_time(String question_date_time) {
        this.question_date_time = question_date_time;
    }

    public int getNo_of_comments() {
        return no_of_comments;
    }

    public void setNo_of_comments(int no_of_comments) {
        this.no_of_comments = no_of_comments;
    }

    public int getInappropriate_count() {
        return inappropriate_count;
    }

    public void setInappropriate_count(int inappropriate_count) {
        this.inappropriate_count = inappropriate_count;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
