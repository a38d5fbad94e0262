/* Replacement written for this project: Fragmentation's default horizontal animator, a plain holder. */
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
