/* Replacement written for this project: Fragmentation's host activity on the support FragmentManager. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /** Adds the bottom fragment of the container; pop() never removes it. */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, SupportFragment.ROOT).commitNowAllowingStateLoss();
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The deepest visible fragment gets onBackPressedSupport first, then its parents; else the top fragment pops (the root finishes the activity). */
    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.visibleTop(getSupportFragmentManager());
        if (top == null) super.onBackPressed();
        else if (!SupportFragment.dispatchBack(top)) top.pop();
    }
}
