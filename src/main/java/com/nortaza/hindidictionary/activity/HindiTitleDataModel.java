package com.nortaza.hindidictionary.activity;

/**
 * The Hindi title of a phrase-book category or sub-category, with its transliteration.
 */
public class HindiTitleDataModel {
    private String hindi;
    private String transliteration;

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }
}
