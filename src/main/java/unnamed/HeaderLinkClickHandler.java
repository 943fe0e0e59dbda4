/*
 * Handles taps on the links shown in a HeaderView, with the variant choosing the link. Variants 0,
 * 8 and 9 use the daily prize listener, 1 to 4 use the sweeps listener, and 5 to 7 use the
 * tournament listener. Each case first requires the matching listener and that link clicks are
 * enabled. It then reads a URL, starts an ACTION_VIEW intent for it and logs the chosen
 * HeaderLinkOption through the owning presenter. A null or empty URL makes the tap do nothing and
 * logs nothing, so a log entry only follows a launch that did not throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenter;
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl;
import pch.apps.pchsweeps.ui.HeaderView;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.MainActivityTournamentListener;
import pch.apps.pchsweeps.ui.MainActivitySweepsListener;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeAnimationHeaderListener;

public final class HeaderLinkClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public HeaderLinkClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    // Each variant opens one header link in a browser and logs which link was used
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The variant is fixed at construction, so each link needs its own instance. Any value
        // outside 0 to 9 reaches default and throws NullPointerException.
        switch (this.variant) {
            // Daily prize facts: the URL is a field of the DailyPrizeAnimationHeaderListener, and
            // the intent is started from the animation view's Context rather than from an
            // Activity.
            case 0: {
                HeaderView.DailyPrizeListener listener = HeaderView.getDailyPrizeListener((HeaderView) this.target);
                // The listener check and isLinkClickEnabled come before anything else, so a header
                // with link clicks disabled swallows the tap even when a URL is available.
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    DailyPrizeAnimationHeaderListener dailyPrizeListener = (DailyPrizeAnimationHeaderListener) listener;
                    // TextUtils.isEmpty treats null and an empty string alike, so either one skips
                    // both the launch and the log.
                    if (!TextUtils.isEmpty(dailyPrizeListener.dailyPrizeFactsUrl)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dailyPrizeListener.dailyPrizeFactsUrl));
                        startActivityFromContext(dailyPrizeListener.animation.getContext(), intent);
                        // Logging runs only after startActivity returns. If no activity can handle
                        // the intent, the ActivityNotFoundException from startActivity propagates
                        // and nothing is logged.
                        DailyPrizePresenter presenter = dailyPrizeListener.animation.presenter;
                        ((DailyPrizePresenterImpl) presenter).onHeaderLinkClick(NavigationLogService.HeaderLinkOption.DAILY_PRIZE_FACTS);
                    }
                }
                return;
            }
            // Privacy policy for the sweeps header: the URL comes from
            // MainActivity.getPrivacyPolicyUrl on the listener's activity. That getter is called
            // once for the emptiness check and again for parsing.
            case 1: {
                HeaderView.SweepsListener listener = HeaderView.getSweepsListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivitySweepsListener sweepsListener = (MainActivitySweepsListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getPrivacyPolicyUrl(sweepsListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getPrivacyPolicyUrl(sweepsListener.getActivity())));
                        startActivityFromActivity(sweepsListener.getActivity(), intent);
                        // The activity's presenter is cast to MainActivityPresenterImpl, so
                        // logging depends on that concrete presenter being installed.
                        MainActivityPresenter presenter = (MainActivityPresenter) sweepsListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.PRIVACY_POLICY);
                    }
                }
                return;
            }
            // Official rules for the sweeps header. It follows the same flow as variant 1 and is
            // logged as OFFICIAL_RULES.
            case 2: {
                HeaderView.SweepsListener listener = HeaderView.getSweepsListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivitySweepsListener sweepsListener = (MainActivitySweepsListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getOfficialRulesUrl(sweepsListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getOfficialRulesUrl(sweepsListener.getActivity())));
                        startActivityFromActivity(sweepsListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) sweepsListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.OFFICIAL_RULES);
                    }
                }
                return;
            }
            // Sweepstakes facts for the sweeps header, logged with the SWEEPTAKES_FACTS option.
            case 3: {
                HeaderView.SweepsListener listener = HeaderView.getSweepsListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivitySweepsListener sweepsListener = (MainActivitySweepsListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getSweepstakesFactsUrl(sweepsListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getSweepstakesFactsUrl(sweepsListener.getActivity())));
                        startActivityFromActivity(sweepsListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) sweepsListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.SWEEPTAKES_FACTS);
                    }
                }
                return;
            }
            // Do-not-sell link for the sweeps header, using MainActivity.getDoNotSellUrl and
            // logged as DO_NOT_SELL.
            case 4: {
                HeaderView.SweepsListener listener = HeaderView.getSweepsListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivitySweepsListener sweepsListener = (MainActivitySweepsListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getDoNotSellUrl(sweepsListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getDoNotSellUrl(sweepsListener.getActivity())));
                        startActivityFromActivity(sweepsListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) sweepsListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.DO_NOT_SELL);
                    }
                }
                return;
            }
            // Official rules for the tournament header. It reads the same activity-wide URL as
            // variant 2 and logs the same option; only the listener it checks differs.
            case 5: {
                HeaderView.TournamentListener listener = HeaderView.getTournamentListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivityTournamentListener tournamentListener = (MainActivityTournamentListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getOfficialRulesUrl(tournamentListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getOfficialRulesUrl(tournamentListener.getActivity())));
                        startActivityFromActivity(tournamentListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) tournamentListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.OFFICIAL_RULES);
                    }
                }
                return;
            }
            // Sweepstakes facts for the tournament header. It shares its URL and log option with
            // variant 3.
            case 6: {
                HeaderView.TournamentListener listener = HeaderView.getTournamentListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivityTournamentListener tournamentListener = (MainActivityTournamentListener) listener;
                    if (!TextUtils.isEmpty(MainActivity.getSweepstakesFactsUrl(tournamentListener.getActivity()))) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.getSweepstakesFactsUrl(tournamentListener.getActivity())));
                        startActivityFromActivity(tournamentListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) tournamentListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.SWEEPTAKES_FACTS);
                    }
                }
                return;
            }
            // Tournament rules are the only tournament link whose URL comes from the tournament
            // listener itself rather than from MainActivity.
            case 7: {
                HeaderView.TournamentListener listener = HeaderView.getTournamentListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    MainActivityTournamentListener tournamentListener = (MainActivityTournamentListener) listener;
                    if (!TextUtils.isEmpty(tournamentListener.getTournamentRulesUrl())) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(tournamentListener.getTournamentRulesUrl()));
                        startActivityFromActivity(tournamentListener.getActivity(), intent);
                        MainActivityPresenter presenter = (MainActivityPresenter) tournamentListener.getActivity().getPresenter();
                        ((MainActivityPresenterImpl) presenter).logHeaderLinkClick(NavigationLogService.HeaderLinkOption.TOURNAMENT_RULES);
                    }
                }
                return;
            }
            // Daily prize privacy policy: the URL is the listener's privacyPolicyUrl field, the
            // launch uses the animation's Context, and the log goes to
            // DailyPrizePresenterImpl.onHeaderLinkClick rather than to the main activity's
            // presenter.
            case 8: {
                HeaderView.DailyPrizeListener listener = HeaderView.getDailyPrizeListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    DailyPrizeAnimationHeaderListener dailyPrizeListener = (DailyPrizeAnimationHeaderListener) listener;
                    if (!TextUtils.isEmpty(dailyPrizeListener.privacyPolicyUrl)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dailyPrizeListener.privacyPolicyUrl));
                        startActivityFromContext(dailyPrizeListener.animation.getContext(), intent);
                        DailyPrizePresenter presenter = dailyPrizeListener.animation.presenter;
                        ((DailyPrizePresenterImpl) presenter).onHeaderLinkClick(NavigationLogService.HeaderLinkOption.PRIVACY_POLICY);
                    }
                }
                return;
            }
            // Daily prize official rules. It follows the same flow as variant 8, using
            // officialRulesUrl and the OFFICIAL_RULES option.
            case 9: {
                HeaderView.DailyPrizeListener listener = HeaderView.getDailyPrizeListener((HeaderView) this.target);
                if (listener != null && HeaderView.isLinkClickEnabled((HeaderView) this.target)) {
                    DailyPrizeAnimationHeaderListener dailyPrizeListener = (DailyPrizeAnimationHeaderListener) listener;
                    if (!TextUtils.isEmpty(dailyPrizeListener.officialRulesUrl)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dailyPrizeListener.officialRulesUrl));
                        startActivityFromContext(dailyPrizeListener.animation.getContext(), intent);
                        DailyPrizePresenter presenter = dailyPrizeListener.animation.presenter;
                        ((DailyPrizePresenterImpl) presenter).onHeaderLinkClick(NavigationLogService.HeaderLinkOption.OFFICIAL_RULES);
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }

    /**
     * Launch path for variants 1 to 7. It writes a SafeDK log line first, and a null intent
     * returns right after that line without launching anything.
     */
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Context-based launch used by variants 0, 8 and 9, with the same log line first and the same
     * handling of a null intent.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
