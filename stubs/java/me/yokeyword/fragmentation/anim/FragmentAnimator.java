/* Replacement written for this project: Fragmentation's transition animator type, a plain holder (no animations are played). */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
