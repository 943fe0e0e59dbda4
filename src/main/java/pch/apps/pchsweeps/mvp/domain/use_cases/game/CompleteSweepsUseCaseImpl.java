/*
 * Submits sweepstakes completion. countCompletedSweeps turns the app-load content list into a
 * count string, and completeSweeps sends each string from a caller-supplied observable to
 * submitScore2, wrapping the reward and that string in a SweepsResultImpl. The two static helpers
 * wrap Timber debug logging in SafeDK's enable check and timing, so log lines appear only while
 * the timber.log SDK is enabled.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.Content;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class CompleteSweepsUseCaseImpl implements CompleteSweepsUseCase {

   public AppDataService appDataService;

    public SessionService sessionService;

   public GameService gameService;

    public CompleteSweepsUseCaseImpl(AppDataService appDataService, SessionService sessionService, GameService gameService) {
        this.appDataService = appDataService;
        this.sessionService = sessionService;
        this.gameService = gameService;
    }

    // Counts sweepstakes content with status 3 or 99, starting from one
    public static String countCompletedSweeps(AppLoadManager manager) {
        // The manager's content list must not be null, since size() is called on it directly.
        List<Content> contentList = manager.getContentList();
        Object[] sizeArgs = {contentList.size()};
        // getTimberTree runs first and returns null when the SDK is off; logWithTimberTree then
        // checks the same flag and returns before touching the tree.
        logWithTimberTree(getTimberTree(), "Content List Size: %s", sizeArgs);
        // Worked example: two Sweepstakes items with status 3 and one with status 99 give "4", and
        // an empty list gives "1".
        int completed = 1;
        for (int index = 0; index < contentList.size(); index++) {
            String pathType = contentList.get(index).get_pch_app_content_path_type();
            // Path type matching ignores case and skips null types; items of other types never
            // count, whatever their status.
            if (pathType != null && pathType.equalsIgnoreCase("Sweepstakes")) {
                int status = contentList.get(index).get_status();
                if (status == 3 || status == 99) {
                    completed++;
                }
            }
        }
        String count = Integer.toString(completed);
        Object[] countArgs = {completed};
        logWithTimberTree(getTimberTree(), "Completed Sweeps: %s", countArgs);
        return count;
    }

    /**
     * flatMap runs one submitScore2 call per emitted string and merges the results, so with
     * several strings the results may arrive in any order. Each result keeps the string it came
     * from as its sweep counter.
     */
    public Observable<SweepsResult> completeSweeps(Observable<String> observable, String gameId, UserCredentials credentials) {
        return observable.flatMap(completedCount -> {
            return gameService.submitScore2(credentials, gameId, completedCount)
                    .map(result -> (SweepsResult) new SweepsResultImpl(result, completedCount));
        });
    }

    // Logs through the tree only while SafeDK has the SDK enabled, timing the call
    public static void logWithTimberTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Timber formats the message with args, so "Completed Sweeps: %s" with 4 logs "Completed
        // Sweeps: 4".
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Reads the tree only while SafeDK has the SDK enabled, else returns null
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // asTree returns Timber's shared tree, which forwards each call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
