/*
 * A one-line text field whose keyboard offers a search action. Pressing it, or pressing a hardware
 * Enter key, calls the registered listener with the field.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * A single-line search box that reports the keyboard's search action.
 */
public class SearchEditText extends AppCompatEditText {
    private OnSearchClickListener mListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft keyboards report IME_ACTION_SEARCH, while a hardware Enter arrives as a
                // KeyEvent, so both count. Accepting only ACTION_DOWN keeps one Enter press from
                // firing twice, once for down and once for up.
                boolean search = actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
                if (search && mListener != null) {
                    mListener.onSearchClick(v);
                }
                // Returning true marks the action handled even when no listener is set. Any other
                // action returns false and gets the default handling.
                return search;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
