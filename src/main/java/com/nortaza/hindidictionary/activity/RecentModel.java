/*
 * Holds one recent word as a string, with a plain getter and setter.
 */
package com.nortaza.hindidictionary.activity;

public class RecentModel {

   public String recent;

    public String getRecent() {
        return recent;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }
}
