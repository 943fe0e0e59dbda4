/*
 * Supplies a ViewPager with four fixed pages for the tournament-end share panel: tokens reward,
 * leader board, winners and all-time totals, in that order. The constructor reads the four titles
 * from string resources and builds all four page views at once. The adapter then hands out those
 * same instances every time the pager asks for a page, and each view serves as its own page key.
 * Positions 0 to 3 map to pages in both switches; any other position gets no title and no view.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import pch.apps.pchsweeps.R;

public class ViewPagerAdapter extends PagerAdapter {
    public String tokensRewardTitle;
    public String leaderBoardTitle;
    public String winnersTitle;
    public String allTimeTotalsTitle;
    public TokensRewardView tokensRewardView;
    public LeaderBoardView leaderBoardView;
    public WinnersView winnersView;
    public AllTimeTotalsView allTimeTotalsView;

    /**
     * Builds every page up front, so all four views exist for the adapter's whole lifetime
     * whichever page is shown.
     */
    public ViewPagerAdapter(Context context) {
        tokensRewardTitle = context.getString(R.string.pch_sweeps_share_tokens_reward_pager_title);
        leaderBoardTitle = context.getString(R.string.pch_sweeps_share_leader_board_pager_title);
        winnersTitle = context.getString(R.string.pch_sweeps_share_winners_pager_title);
        allTimeTotalsTitle = context.getString(R.string.pch_sweeps_share_all_time_totals_pager_title);

        tokensRewardView = new TokensRewardView(context);
        leaderBoardView = new LeaderBoardView(context);
        winnersView = new WinnersView(context);
        allTimeTotalsView = new AllTimeTotalsView(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so a page matches only when the
        // key is that same view; a null on either side never matches.
        return view != null && o != null && view.equals(o);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return tokensRewardTitle;
            case 1:
                return leaderBoardTitle;
            case 2:
                return winnersTitle;
            case 3:
                return allTimeTotalsTitle;
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pagerElementView = null;

        switch (position) {
            case 0:
                pagerElementView = tokensRewardView;
                break;
            case 1:
                pagerElementView = leaderBoardView;
                break;
            case 2:
                pagerElementView = winnersView;
                break;
            case 3:
                pagerElementView = allTimeTotalsView;
                break;
        }

        if (pagerElementView != null) {
            // A View may have only one parent and addView throws otherwise, so a reused page still
            // attached somewhere is detached before being added to this container.
            if (pagerElementView.getParent() != null) {
                ((ViewGroup) pagerElementView.getParent()).removeView(pagerElementView);
            }
            container.addView(pagerElementView);
        }
        return pagerElementView;
    }

    @Override
    public int getCount() {
        // Must stay in step with the four cases in getPageTitle and instantiateItem.
        return 4;
    }

}
