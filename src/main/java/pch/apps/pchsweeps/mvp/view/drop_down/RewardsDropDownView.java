/*
 * Rewards drop-down view that extends View directly, with an empty nested Content type.
 */
package pch.apps.pchsweeps.mvp.view.drop_down;

import pch.apps.pchsweeps.mvp.view.View;

public interface RewardsDropDownView extends View {

    interface Content {
    }
}
