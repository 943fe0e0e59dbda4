/*
 * Supplies a two-page pager built from one round-status view and one tournament-status view, both
 * created in the constructor and reused whenever a page is instantiated. instantiateItem returns
 * the view itself as the page key, and isViewFromObject matches it by equality. onPageSelected
 * shows buttons only on page 0. getAnimations returns a list holding just the round-status view.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;

public class ViewPagerAdapter extends PagerAdapter {
    public RoundStatusView roundStatusView;
    public TournamentStatusView tournamentStatusView;

    public ViewPagerAdapter(Context context) {
        super();
        roundStatusView = new RoundStatusView(context, null, 0);
        tournamentStatusView = new TournamentStatusView(context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final View view;
        switch (position) {
            case 0:
                view = roundStatusView;
                break;
            case 1:
                view = tournamentStatusView;
                break;
            default:
                view = null;
                break;
        }
        if (view != null) {
            // A view can have only one parent, and the same instance is reused across
            // instantiations, so it is detached from its old container first; otherwise addView
            // throws IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view != null) {
                container.addView(view);
            }
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view != null && o != null && view.equals(o);
    }

    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                roundStatusView.showButtons();
                break;
            default:
                break;
        }
    }

    public List<Animation> getAnimations() {
        List<Animation> animations = new ArrayList<>();
        animations.add(roundStatusView);
        return animations;
    }
}
