package com.nortaza.hindidictionary.LocationActivity;

/**
 * One community question as listed: result_match_1 is its location and result_match_2 its text.
 */
public class DataModels {
    private String result_match_1;
    private String result_match_2;
    private String postname;
    private String match_date;
    private int comments;
    private int reports;
    private int questionid;
    private int userid;

    public String getResult_match_1() {
        return result_match_1;
    }

    public void setResult_match_1(String result_match_1) {
        this.result_match_1 = result_match_1;
    }

    public String getResult_match_2() {
        return result_match_2;
    }

    public void setResult_match_2(String result_match_2) {
        this.result_match_2 = result_match_2;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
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
