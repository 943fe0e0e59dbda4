/*
 * Runnable that plays one sparkle Lottie animation inside a SparklingHoleView. Variant 0 plays
 * lottieSparkles2 and variant 1 plays lottieSparkles3.
 */
package unnamed;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView;
import pch.apps.pchsweeps.ui.treasure_chest.SparklingHoleView;

public final class SparkleAnimationRunner implements Runnable {
    public final int variant;
    public final Object target;

    public SparkleAnimationRunner(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The animation view is looked up by id when the runnable executes, not when it is built,
        // so the target must hold a MyLottieAnimationView with that id at run time. Any variant
        // other than 0 or 1 throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                ((MyLottieAnimationView) ((SparklingHoleView) this.target).findViewById(R.id.lottieSparkles3)).playAnimation();
                return;
            }
            throw null;
        }
        ((MyLottieAnimationView) ((SparklingHoleView) this.target).findViewById(R.id.lottieSparkles2)).playAnimation();
    }
}
