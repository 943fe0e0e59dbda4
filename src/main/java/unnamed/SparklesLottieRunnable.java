/*
 * Plays one of the sparkles Lottie animations inside a SparklesView. Index 0 plays lottieSparkles2
 * and index 1 plays lottieSparkles3, each looked up by id on every run.
 */
package unnamed;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView;
import pch.apps.pchsweeps.ui.treasure_chest.SparklesView;

/**
 * Runnable that starts one of the sparkles animations of a {@link SparklesView}.
 * */
public final class SparklesLottieRunnable implements Runnable {

    public final int action;
    public final Object target;

    public SparklesLottieRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ((MyLottieAnimationView) ((SparklesView) target).findViewById(R.id.lottieSparkles2)).playAnimation();
                break;
            case 1:
                ((MyLottieAnimationView) ((SparklesView) target).findViewById(R.id.lottieSparkles3)).playAnimation();
                break;
            default:
                throw null;
        }
    }
}
