/*
 * Contract for moving one reel to a new symbol over a spin duration, and for listing the reels.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import java.util.List;

import pch.apps.pchsweeps.ui.slot_machines.reels.Reel;

public interface ReelElementManager {
    void updateReel(int reelIndex, int newSymbolIndex, long spinDuration);
    List<Reel> getReels();
}
