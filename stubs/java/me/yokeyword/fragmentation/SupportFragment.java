/* Replacement written for this project: Fragmentation's fragment stack (start/pop/results), visibility and back callbacks on the support FragmentManager. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    /** Tag of fragments loaded as roots: they stay at the bottom of their container. */
    static final String ROOT = "fragmentation_root";

    private boolean mSupportVisible;
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /** Pushes the fragment on top of this one in the same container; this one is hidden. Off the main thread it is queued there. */
    public void start(SupportFragment to) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> start(to));
            return;
        }
        getFragmentManager().beginTransaction().add(getId(), to).hide(this).commitNowAllowingStateLoss();
    }

    /** Like start; when the fragment pops, onFragmentResult(requestCode, its result) runs here. */
    public void startForResult(SupportFragment to, int requestCode) {
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    /** Starts the fragment in place of this one. */
    public void startWithPop(SupportFragment to) {
        getFragmentManager().beginTransaction().add(getId(), to).remove(this).commitNowAllowingStateLoss();
    }

    /** Removes the top fragment of this container and shows the one below; at the activity's root it finishes the activity. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) return;
        List<SupportFragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && f.getId() == getId()) stack.add((SupportFragment) f);
        }
        SupportFragment top = stack.get(stack.size() - 1);
        if (ROOT.equals(top.getTag())) {
            if (getParentFragment() == null) getActivity().finish();
            return;
        }
        FragmentTransaction t = fm.beginTransaction().remove(top);
        if (stack.size() > 1) t.show(stack.get(stack.size() - 2));
        t.commitNowAllowingStateLoss();
        if (top.mResultTarget != null) top.mResultTarget.onFragmentResult(top.mRequestCode, top.mResultCode, top.mResultData);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Adds the fragments as roots of a container of this fragment, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            t.add(containerId, fragments[i], ROOT);
            if (i != showPosition) t.hide(fragments[i]);
        }
        t.commitNowAllowingStateLoss();
    }

    /** Shows the fragment and hides the others of its container. */
    public void showHideFragment(SupportFragment show) {
        FragmentManager fm = show.getFragmentManager();
        FragmentTransaction t = fm.beginTransaction().show(show);
        for (Fragment f : fm.getFragments()) {
            if (f != show && f instanceof SupportFragment && f.getId() == show.getId()) t.hide(f);
        }
        t.commitNowAllowingStateLoss();
    }

    /** true = the back press is consumed. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Runs once the fragment has been started and its view is in place. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    protected void hideSoftInput() {
        View view = getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) onEnterAnimationEnd(savedInstanceState);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    /** Visible = resumed, not hidden, the pager's current page, and the parent fragment visible. */
    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
        }
    }

    static SupportFragment visibleTop(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).mSupportVisible) return (SupportFragment) f;
        }
        return null;
    }

    static boolean dispatchBack(SupportFragment fragment) {
        SupportFragment child = visibleTop(fragment.getChildFragmentManager());
        return child != null && dispatchBack(child) || fragment.onBackPressedSupport();
    }
}
