package com.nortaza.hindidictionary.activity;

/**
 * One row of the dictionary: the English word, its Hindi meaning (hint) and its grammar.
 * language is true for an English entry and false for a Hindi one.
 */
public class DictionaryData {
    private int id;
    private String word;
    private String hint;
    private String grammer;
    private int favorite;
    private int recent;
    private boolean language;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * The word found by a search, kept as the entry's word.
     */
    public void searchWord(String word) {
        this.word = word;
    }

    public String getsearchword() {
        return word;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getGrammer() {
        return grammer;
    }

    public void setGrammer(String grammer) {
        this.grammer = grammer;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public boolean isLanguage() {
        return language;
    }

    public void setLanguage(boolean language) {
        this.language = language;
    }
}
