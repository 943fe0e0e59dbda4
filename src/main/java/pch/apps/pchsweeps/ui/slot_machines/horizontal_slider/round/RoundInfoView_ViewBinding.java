/*
 * Fills the view fields of a RoundInfoView by looking up their ids under the source view;
 * ButterKnife's required lookup fails if a view is missing or has the wrong type. unbind nulls
 * those fields and drops the target, so calling unbind a second time throws IllegalStateException.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker.GameTrackerView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.RoundEndView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.TournamentEndView;

public class RoundInfoView_ViewBinding implements Unbinder {
    public RoundInfoView target;

    public RoundInfoView_ViewBinding(RoundInfoView target, View source) {
        this.target = target;

        // Each string names the field in the error reported when its view cannot be found or cast.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPauseScreen = Utils.findRequiredViewAsType(source, R.id.pause_view, "field 'mPauseScreen'", PauseScreenView.class);
        target.mRoundEndScreen = Utils.findRequiredViewAsType(source, R.id.round_end_screen, "field 'mRoundEndScreen'", RoundEndView.class);
        target.mTournamentEndScreen = Utils.findRequiredViewAsType(source, R.id.tournament_end_screen, "field 'mTournamentEndScreen'", TournamentEndView.class);
        target.mTournamentCompleteLayer = Utils.findRequiredViewAsType(source, R.id.view_tournament_complete_layer, "field 'mTournamentCompleteLayer'", TournamentCompleteLayer.class);
        target.mGameTracker = Utils.findRequiredViewAsType(source, R.id.game_tracker, "field 'mGameTracker'", GameTrackerView.class);
    }

    @Override
    public void unbind() {
        RoundInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above.
        this.target = null;

        target.mTitle = null;
        target.mPauseScreen = null;
        target.mRoundEndScreen = null;
        target.mTournamentEndScreen = null;
        target.mTournamentCompleteLayer = null;
        target.mGameTracker = null;
    }
}
