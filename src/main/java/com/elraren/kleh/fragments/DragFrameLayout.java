/*
 * Moves the first child by changing its translation while a plain tap still reaches the click
 * listener. The touch listener returns false for a tap and true once the finger passes the touch
 * slop, and that return value decides whether the View's own click handling runs.
 */
package com.elraren.kleh.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 悬浮层：第一个子 View 可在本布局内拖动，轻点时回调 DragImageClickListener
 */
public class DragFrameLayout extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mMoved;

    public interface DragImageClickListener {
        void onClick();
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragImageListener(DragImageClickListener listener) {
        // Needs the child already attached; with no children getChildAt returns null.
        View drag = getChildAt(0);
        drag.setOnClickListener(v -> listener.onClick());
        drag.setOnTouchListener(this::drag);
    }

    private boolean drag(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Stores the finger position minus the current offset, so a second drag continues from
            // where the view was left rather than from its layout position.
            mDownX = e.getRawX() - v.getTranslationX();
            mDownY = e.getRawY() - v.getTranslationY();
            mMoved = false;
            return false;
        }
        float x = e.getRawX() - mDownX;
        float y = e.getRawY() - mDownY;
        // Latches until the next down. With a slop of 8, moving 5 px across and 4 px down gives 9
        // and counts as a drag.
        mMoved |= Math.abs(x - v.getTranslationX()) + Math.abs(y - v.getTranslationY()) > mTouchSlop;
        if (mMoved && e.getAction() == MotionEvent.ACTION_MOVE) {
            // Keeps the child inside this layout: with width 1080 and the child's left at 900 and
            // right at 1000, translationX stays within -900 to 80.
            v.setTranslationX(Math.max(-v.getLeft(), Math.min(x, getWidth() - v.getRight())));
            v.setTranslationY(Math.max(-v.getTop(), Math.min(y, getHeight() - v.getBottom())));
            v.setPressed(false);
        }
        // True consumes the event, so an up after a drag never ends in a click.
        return mMoved;
    }
}
