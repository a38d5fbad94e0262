/* Replacement written for this project: slide animations for AnyLayer content. */
package per.goweii.anylayer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimHelper {
    private static void slide(View target, float from, float to, long duration) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        target.startAnimation(anim);
    }

    public static void startBottomInAnim(View target, long duration) { slide(target, 1, 0, duration); }

    public static void startBottomOutAnim(View target, long duration) { slide(target, 0, 1, duration); }

    public static void startTopInAnim(View target, long duration) { slide(target, -1, 0, duration); }

    public static void startTopOutAnim(View target, long duration) { slide(target, 0, -1, duration); }
}
