package com.nortaza.hindidictionary.activity;

/**
 * One phrase-book row: an English text with its Hindi and transliteration, in a category and
 * sub-category.
 */
public class HindiDataModel {
    private int id;
    private String category;
    private String subCategory;
    private String english;
    private String hindi;
    private String transliteration;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }
}
