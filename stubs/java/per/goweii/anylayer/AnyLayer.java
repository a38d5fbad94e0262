/* Replacement written for this project: a layer over the activity's content (or below an anchor view) with dim background, click binders and timed animations. */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    public enum Direction { TOP, BOTTOM, LEFT, RIGHT }

    public interface IAnim {
        long inAnim(View target);

        long outAnim(View target);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }

    private final Activity mActivity;
    private final View mTarget;
    private Direction mDirection = Direction.BOTTOM;
    private int mLayoutId;
    private int mGravity = -1;
    private int mBackgroundColorRes;
    private boolean mCancelableOutside;
    private boolean mCancelableBack;
    private IAnim mAnim;
    private IDataBinder mDataBinder;
    private OnVisibleChangeListener mVisibleListener;
    private final SparseArray<OnLayerClickListener> mClicks = new SparseArray<>();
    private FrameLayout mLayer;
    private View mContent;
    private boolean mDismissing;

    private AnyLayer(Activity activity, View target) {
        mActivity = activity;
        mTarget = target;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(activityOf(context), null);
    }

    public static AnyLayer target(View view) {
        return new AnyLayer(activityOf(view.getContext()), view);
    }

    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public AnyLayer direction(Direction direction) { mDirection = direction; return this; }

    public AnyLayer contentView(int layoutRes) { mLayoutId = layoutRes; return this; }

    public AnyLayer gravity(int gravity) { mGravity = gravity; return this; }

    public AnyLayer backgroundColorRes(int colorRes) { mBackgroundColorRes = colorRes; return this; }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) { mCancelableOutside = cancelable; return this; }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) { mCancelableBack = cancelable; return this; }

    public AnyLayer contentAnim(IAnim anim) { mAnim = anim; return this; }

    public AnyLayer bindData(IDataBinder binder) { mDataBinder = binder; return this; }

    public AnyLayer onVisibleChangeListener(OnVisibleChangeListener listener) { mVisibleListener = listener; return this; }

    public AnyLayer onClick(int viewId, OnLayerClickListener listener) { mClicks.put(viewId, listener); return this; }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) mClicks.put(id, (layer, v) -> layer.dismiss());
        return this;
    }

    public <V extends View> V getView(int id) {
        return mContent == null ? null : mContent.findViewById(id);
    }

    public void show() {
        if (mLayer != null) return;
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        mLayer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only BOTTOM with an anchor is positioned in this stub, as a top margin that puts the
        // layer just below the anchor. AnyLayer places the layer relative to the anchor for each
        // direction, but any other direction here leaves the layer covering the whole content.
        if (mTarget != null && mDirection == Direction.BOTTOM) {
            Rect t = new Rect(), p = new Rect();
            mTarget.getGlobalVisibleRect(t);
            parent.getGlobalVisibleRect(p);
            lp.topMargin = t.bottom - p.top;
        }
        if (mBackgroundColorRes != 0) mLayer.setBackgroundColor(ContextCompat.getColor(mActivity, mBackgroundColorRes));
        mLayer.setOnClickListener(v -> { if (mCancelableOutside) dismiss(); });
        mLayer.setFocusableInTouchMode(true);
        mLayer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (mCancelableBack && event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        mContent = LayoutInflater.from(mActivity).inflate(mLayoutId, mLayer, false);
        FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (mGravity != -1) clp.gravity = mGravity;
        else if (clp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) clp.gravity = Gravity.CENTER;
        mContent.setClickable(true);
        mLayer.addView(mContent, clp);
        for (int i = 0; i < mClicks.size(); i++) {
            final OnLayerClickListener l = mClicks.valueAt(i);
            View v = mContent.findViewById(mClicks.keyAt(i));
            if (v != null) v.setOnClickListener(view -> l.onClick(this, view));
        }
        if (mDataBinder != null) mDataBinder.bind(this);
        parent.addView(mLayer, lp);
        mLayer.requestFocus();
        if (mVisibleListener != null) mVisibleListener.onShow(this);
        if (mAnim != null) mAnim.inAnim(mContent);
    }

    public void dismiss() {
        if (mLayer == null || mDismissing) return;
        mDismissing = true;
        long delay = mAnim == null ? 0 : mAnim.outAnim(mContent);
        mLayer.postDelayed(() -> {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
            mLayer = null;
            mDismissing = false;
            if (mVisibleListener != null) mVisibleListener.onDismiss(this);
        }, delay);
    }
}
