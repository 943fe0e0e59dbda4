/*
 * Scratch game view that inherits all its calls from BaseGameView unchanged.
 */
package pch.apps.pchsweeps.mvp.view.game;

import pch.apps.pchsweeps.mvp.view.BaseGameView;

public interface ScratchGameView extends BaseGameView {
}
