package unnamed;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastWhiteBox;

/**
 * Runnable that drives steps of a {@link ShipBlastTokenAwardAnimation}.
 * */
public final class ShipBlastRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ShipBlastRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // Index 0 starts the coin rain that ends the award, as the other variants' posted runnables do
        // (the animation itself has started, and a second start throws). Index 1 stops only the white
        // box, whose cached view must be a ShipBlastWhiteBox. Other indices throw.
        switch (action) {
            case 0:
                ((ShipBlastTokenAwardAnimation) target).startCoinRain();
                break;
            case 1:
                ((ShipBlastWhiteBox) ((ShipBlastTokenAwardAnimation) target).getCachedView(R.id.shipWhiteBox)).stopAnimation();
                break;
            default:
                throw null;
        }
    }
}
