/*
 * Drives an on-screen keyboard inside the host activity. The constructor loads the layout into the
 * host's KeyboardView and routes every key event to one listener. registerEditText makes a field
 * open and close that view with its focus, in place of the system keyboard. Each key acts on
 * whichever EditText holds window focus at the time, so one instance can serve several registered
 * fields. The search key hides the view, then passes the field's full text to the SearchListener.
 */
package com.nortaza.hindidictionary.Keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The on-screen Hindi keyboard. It fills the host's KeyboardView with the given keyboard layout
 * and types into the focused field: a key inserts its character at the cursor, delete removes the
 * one before it, and search hides the keyboard and hands the field's text to the listener.
 */
public class CustomKeyboard {
    private final Activity mHostActivity;
    private final KeyboardView mKeyboardView;
    private final SearchListener mSearchListener;

    private final KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Keys act on the focused view, not on a stored field; when focus is on anything other
            // than an EditText, the press is ignored.
            View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
            if (!(focusCurrent instanceof EditText)) {
                return;
            }
            EditText edittext = (EditText) focusCurrent;
            Editable editable = edittext.getText();
            // getSelectionStart gives -1 when the field has no cursor, so typing then goes to the
            // front of the text.
            int start = Math.max(edittext.getSelectionStart(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Removes one character before the cursor, e.g. with the cursor at 3 in "abcd" it
                // deletes "c"; at position 0 nothing happens.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideCustomKeyboard();
                mSearchListener.searchResult(editable.toString());
            } else {
                // The key's code is inserted as a single char at the cursor.
                editable.insert(start, String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * The host must already have set a content view that contains viewid, because the KeyboardView
     * is looked up there at once.
     */
    public CustomKeyboard(Activity host, int viewid, int layoutid, SearchListener listener) {
        mHostActivity = host;
        mSearchListener = listener;
        mKeyboardView = (KeyboardView) host.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(host, layoutid));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void showCustomKeyboard(View v) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // Given a view, the system soft keyboard is closed for that view's window, so the two
        // keyboards are not shown together.
        if (v != null) {
            ((InputMethodManager) mHostActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    /**
     * The field then takes its input from this keyboard, which opens when the field is focused or
     * tapped and closes when it loses focus.
     */
    public void registerEditText(EditText edittext) {
        // With no input type, the system keyboard does not open when the field is tapped.
        edittext.setInputType(InputType.TYPE_NULL);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard(v);
                } else {
                    hideCustomKeyboard();
                }
            }
        });
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });
    }
}
