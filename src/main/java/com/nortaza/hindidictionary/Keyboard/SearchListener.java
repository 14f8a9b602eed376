package com.nortaza.hindidictionary.Keyboard;

/**
 * Told by CustomKeyboard's search key what the field holds.
 */
public interface SearchListener {
    void searchResult(String word);
}
