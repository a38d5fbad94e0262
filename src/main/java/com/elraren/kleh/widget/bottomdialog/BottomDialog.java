/*
 * A DialogFragment set up with chained setters after create(manager) and then opened with show().
 * onCreateDialog builds a title-less dialog from the chosen layout, lets the ViewListener bind its
 * views, and pins the window full-width to the bottom of the screen.
 */
package com.elraren.kleh.widget.bottomdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的对话框，内容为 setLayoutRes 的布局
 */
public class BottomDialog extends DialogFragment {
    private FragmentManager mFragmentManager;
    private boolean mCancelOutside = true;
    /**
     * Must be set before show(), because onCreateDialog inflates it.
     */
    private int mLayoutRes;
    private String mTag = "bottom_dialog";
    private ViewListener mViewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        mCancelOutside = cancel;
        return this;
    }

    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public void show() {
        show(mFragmentManager, mTag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), mLayoutRes, null);
        // The listener sees the inflated views before they go into the dialog, so it can set texts
        // and click handlers. With no listener the layout is shown as inflated.
        if (mViewListener != null) mViewListener.bindView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(mCancelOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT spreads the window from edge to edge, and WRAP_CONTENT keeps it only as
        // tall as its content, resting on the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
