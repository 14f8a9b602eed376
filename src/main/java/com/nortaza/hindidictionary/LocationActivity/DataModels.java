/*
 * Carries one question row for display, with getters and setters only and no checks; the counts
 * are plain ints that default to 0, and the texts stay null until set.
 */
package com.nortaza.hindidictionary.LocationActivity;

/**
 * One community question as listed: its location, text, poster, date and counts.
 */
public class DataModels {
    private String location;
    private String question;
    private String postname;
    private String date;
    /**
     * The number of comments on the question, not comment text.
     */
    private int comments;
    /**
     * How many reports the question has received.
     */
    private int reports;
    /**
     * Ids are ints here, while request classes such as Questioncomment send question and user ids
     * as strings, so callers convert between the two.
     */
    private int questionid;
    private int userid;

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

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getReports() {
        return reports;
    }

    public void setReports(int reports) {
        this.reports = reports;
    }

    public int getQuestionid() {
        return questionid;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
