/*
 * Builds rewards data on top of two DAOs: user details with a level-up flag, spin availability,
 * welcome tokens granted once per hash, and configured rewards URLs. Each DAO result arrives as an
 * RxJava 2 type and is converted to RxJava 1 with RxJavaInterop before chaining. Every method that
 * uses rewardsDao casts it to RewardsDAOImpl, so any other RewardsDAO implementation makes that
 * call throw ClassCastException. The stored level name and the welcome-token hash live in the DAO,
 * and the service keeps no state beyond its two references. Logging goes through static helpers
 * that do nothing while the timber SDK is reported disabled.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

import android.text.TextUtils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.PCHRewardsUrlAttributes;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAOImpl;
import pch.apps.pchsweeps.persistence.rewards.exception.RxMissingUserLevelException;
import pch.apps.pchsweeps.persistence.rewards.exception.RxMissingWelcomeTokensException;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;
import pch.apps.pchsweeps.utils.UrlUtils;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

public class RewardsServiceImpl implements RewardsService {


    /**
     * Used only by getRewardsUrl, to read the user's URL credential map.
     */
    public UserDetailsDAO userDetailsDao;
    public RewardsDAO rewardsDao;

    public RewardsServiceImpl( RewardsDAO rewardsDao, UserDetailsDAO userDetailsDao) {
        this.rewardsDao = rewardsDao;
        this.userDetailsDao = userDetailsDao;
    }

    /**
     * Emits the user's details with levelUpPending set by comparing the fetched level with the
     * level name stored earlier. A change counts only when spinLeveledUp is true. Example: stored
     * "A", fetched "B", spinLeveledUp true: "B" is saved and the flag becomes true. Same inputs
     * with false: nothing is saved and the flag is false, so a later call with true still reports
     * the change.
     */
    public Observable<UserDetails> fetchUserDetails(UserCredentials userCredentials, boolean spinLeveledUp) {
        return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).getUserDetails(userCredentials)).map(UserDetailsImpl::new).flatMapObservable(impl -> {
            // This one object is captured by every inner lambda, and each flag helper mutates it
            // in place.
            UserDetails userDetails = impl;
            return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).getCurrentUserLevel(userCredentials)).flatMapObservable(levelName -> {
                if (!levelName.equals(((UserDetailsImpl) userDetails).level.levelName)) {
                    if (spinLeveledUp) {
                        // The level is persisted before the flag is marked, so the flag is set
                        // only after the new level is stored. A persistence error reaches
                        // onErrorResumeNext below.
                        return RxJavaInterop.toV1Completable(((RewardsDAOImpl) rewardsDao).persistCurrentUserLevel(userCredentials, ((UserDetailsImpl) userDetails).level.levelName)).andThen(Observable.fromCallable(() -> markLeveledUp(userDetails)));
                    }
                }
                // Covers both an unchanged level and a change seen while spinLeveledUp is false.
                return Observable.fromCallable(() -> clearLevelUpFlag(userDetails));
            }).onErrorResumeNext(e -> {
                // When no level is stored yet, the current level is saved as a baseline and the
                // flag stays false, so a first fetch never reports a level-up.
                if (e instanceof RxMissingUserLevelException) {
                    return RxJavaInterop.toV1Completable(((RewardsDAOImpl) rewardsDao).persistCurrentUserLevel(userCredentials, ((UserDetailsImpl) userDetails).level.levelName)).andThen(Observable.fromCallable(() -> resetLevelUpFlag(userDetails)));
                } else {
                    // Any other error, including one from persisting, fails the whole stream.
                    return Observable.error(e);
                }
            });
        });
    }

    /**
     * Uses the DAO's fetchUserDetails and never reads or writes the stored level, so
     * levelUpPending keeps its default of false.
     */
    public Observable<UserDetails> fetchUserDetailsImpl(UserCredentials userCredentials) {
        return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).fetchUserDetails(userCredentials))
                .<UserDetails>map(UserDetailsImpl::new).toObservable();
    }

    /**
     * Declared as throwing Exception so it fits the Callable that Observable.fromCallable expects.
     * The same holds for the two helpers below.
     */
    public static UserDetails clearLevelUpFlag(UserDetails userDetails) throws Exception {
        ((UserDetailsImpl) userDetails).levelUpPending = false;
        return userDetails;
    }

    /**
     * defaultTreeWithSafeDk returns null while logging is disabled. logWithSafeDk repeats the same
     * check before it touches the tree.
     */
    public static UserDetails markLeveledUp(UserDetails userDetails) throws Exception {
        ((UserDetailsImpl) userDetails).levelUpPending = true;

        logWithSafeDk(defaultTreeWithSafeDk(), "LEVELED UP, Flag Updated!", new Object[0]);

        return userDetails;
    }

    /**
     * Same effect as clearLevelUpFlag. It is used on the path where no stored level existed yet.
     */
    public static UserDetails resetLevelUpFlag(UserDetails userDetails) throws Exception {
        ((UserDetailsImpl) userDetails).levelUpPending = false;
        return userDetails;
    }

    /**
     * Emits a single Boolean taken from hasRewardsSpin in freshly fetched details.
     */
    public Observable<Boolean> fetchSpinAvailability(UserCredentials userCredentials) {
        return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).getUserDetails(userCredentials)).map(details -> details.isHasRewardsSpin()).toObservable();
    }

    /**
     * Grants welcome tokens at most once per distinct hash of the user's gmt value plus the
     * current date, and emits a WelcomeTokensResult. A result of -1 tokens, an empty colour and
     * false means nothing was granted.
     */
    public Observable fetchWelcomeTokens(UserCredentials
                                                 userCredentials, pch.apps.pchsweeps.mvp.model.rewards.UserDetails previousUserDetails) {

        // A previous level named "bronze", in any letter case, gets the no-grant result without
        // any DAO call. getLevelName must not return null here.
        if (previousUserDetails.getLevelName().toLowerCase().equals("bronze")) {
            return Observable.just(new WelcomeTokensResult(-1, "", false));
        }
        return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).getWelcomeRewardsHash()).flatMapObservable(previousWelcomeTokenHash ->
        {
            // Formatted in the device's default time zone, so the hash changes at local midnight.
            String currentDate = new SimpleDateFormat("MM-dd-yyyy")
                    .format(new Date());
            // The gmt value G followed by the formatted date gives the expected hash. Either a new
            // day or a new gmt value yields a different hash and allows another grant.
            String expectedWelcomeTokenHash = userCredentials.getGmt() + currentDate;

            logWithSafeDk(tagWithSafeDk("QUEUE_MANAGER"), "welcomeTokens hash: %s", new Object[]{expectedWelcomeTokenHash});

            // TextUtils.isEmpty also treats null as empty, so a missing stored hash allows a
            // grant.
            final boolean preconditionsMet = TextUtils.isEmpty(previousWelcomeTokenHash) || !expectedWelcomeTokenHash.equals(previousWelcomeTokenHash);

            if (preconditionsMet) {
                // The hash is saved only after submission succeeds, so a failed submission is
                // tried again on the next call.
                return RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).submitWelcomeTokens(userCredentials))
                        .flatMapObservable(
                                previousTokensAwarded -> {
                                    final Observable<WelcomeTokensResult> updatedUserDetails =
                                            RxJavaInterop.toV1Completable(((RewardsDAOImpl) rewardsDao).persistWelcomeRewardsHash(
                                                    expectedWelcomeTokenHash))
                                                    .andThen(
                                                            // Retrieve an updated user details status to indicate if the
                                                            // spin was back
                                                            RxJavaInterop.toV1Single(((RewardsDAOImpl) rewardsDao).getUserDetails(
                                                                    userCredentials))
                                                                    .map(
                                                                            newUserDetails -> {
                                                                                // True only when the spin appeared during this call:
                                                                                // the previous details had no spin and the refreshed
                                                                                // details have one.
                                                                                final Boolean isSpinBack =
                                                                                        newUserDetails.isHasRewardsSpin()
                                                                                                && !previousUserDetails.isHasRewardsSpin();

                                                                                // The token count comes from the submission
                                                                                // response, and the colour comes from the refreshed
                                                                                // level, not the previous one.
                                                                                return new WelcomeTokensResult(
                                                                                        previousTokensAwarded.getTokensAwarded(),
                                                                                        newUserDetails.getLevelDetails()
                                                                                                .getHexColor(),
                                                                                        isSpinBack);
                                                                            }).toObservable());


                                    return updatedUserDetails;
                                })
                        .onErrorResumeNext(
                                error -> {
                                    // Applies to errors from submission, hash persistence and the
                                    // refetch. If the missing-tokens error comes from submission,
                                    // the hash was never written.
                                    if (error instanceof
                                            RxMissingWelcomeTokensException) {
                                        return Observable.just(
                                                new WelcomeTokensResult(
                                                        -1,
                                                        "",
                                                        false));
                                    } else {
                                        return Observable
                                                .error(error);
                                    }
                                });
            } else {
                // The stored hash equals the expected one, so the grant for this gmt value and
                // date has already happened.
                logWithSafeDk(tagWithSafeDk("QUEUE_MANAGER"), "welcomeTokens HASH IS VALID, NOT GRANTING MORE TOKENS", new Object[0]);
                return Observable.just(new WelcomeTokensResult(-1, "", false));
            }
        });
    }

    /**
     * The configured URL for the reference, with the user's URL credentials added.
     */
    @Override
    public Single<String> getRewardsUrl(String reference, AppLoadManager appLoadManager) {
        // Reads the URL credential map on every call. A DAO error ends the Single with that error.
        return RxJavaInterop.toV1Single(userDetailsDao.getUrlCredentials())
                .map(credentials -> resolveRewardsUrl(reference, appLoadManager, credentials));
    }

    /**
     * Picks URL attributes by reference: "CONFIG_REDEEM_CP" and "CONFIG_LEVEL_UP_SPIN_CP" select
     * their own entries, and any other string falls back to the learn-more entry. reference must
     * not be null.
     */
    public static String resolveRewardsUrl(String reference, AppLoadManager preLoadManager, HashMap
            additionalCredentials) {

        PCHRewardsUrlAttributes urlAttributes;
        if (reference.equals("CONFIG_REDEEM_CP")) {
            urlAttributes = preLoadManager.getPchRewardsConfiguration()
                    .getRedeemCP();
        } else if (reference.equals("CONFIG_LEVEL_UP_SPIN_CP")) {
            urlAttributes = preLoadManager.getPchRewardsConfiguration()
                    .getLevelUpSpinCP();
        } else {
            urlAttributes = preLoadManager.getPchRewardsConfiguration()
                    .getUserLevelLearnMoreCP();
        }

        String urlName = urlAttributes.getUrlReference();
        // The attributes hold only a key. The URL itself is looked up in the midtier URL map.
        String url = preLoadManager.getMidtierUrls().get(urlName);

        String credentials = urlAttributes.getCredentials();
        // With an empty or null credentials spec, the URL is returned as is. Otherwise
        // extractCredentials picks values from additionalCredentials and buildUrlWithCredentials
        // adds them, with false passed as its third argument.
        if (!TextUtils.isEmpty(credentials)) {
            return UrlUtils.INSTANCE.buildUrlWithCredentials(url, UrlUtils.INSTANCE.extractCredentials(credentials, additionalCredentials), false);
        } else {
            return url;
        }

    }

    // Logs through the given tree only while the timber SDK is enabled
    public static void logWithSafeDk(Timber.Tree tree, String message, Object[] args) {
        // This Logger.d line runs on every call, even while logging is disabled.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The timing covers only the tree call.
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns a tagged tree, or null while the timber SDK is disabled
    public static Timber.Tree tagWithSafeDk(String tag) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        // Callers may pass this null only to logWithSafeDk, which checks the same flag before
        // using the tree.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        // In Timber, a tag set with Timber.tag applies to the next log call only.
        Timber.Tree tree = Timber.tag(tag);
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        return tree;
    }

    // Returns the default tree, or null while the timber SDK is disabled
    public static Timber.Tree defaultTreeWithSafeDk() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards each log call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

}
