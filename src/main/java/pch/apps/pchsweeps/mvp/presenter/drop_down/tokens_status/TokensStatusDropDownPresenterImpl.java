/*
 * Drives the tokens-status drop-down. It writes a formatted token count and a colored bar into the
 * fragment, opens the rewards URL in a web dialog, and turns errors into a message or a dialog.
 * Most view calls cast the view to the concrete TokensStatusDropDownFragment, so this presenter
 * works only with that fragment. The static helpers send Timber logging through SafeDK: the tree
 * getter and the logger each check whether the timber SDK is enabled, and they time the wrapped
 * call.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status;

import android.graphics.Color;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.TokensStatusDropDownView;
import pch.apps.pchsweeps.ui.drop_down.TokensStatusDropDownFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import timber.log.Timber;

public class TokensStatusDropDownPresenterImpl extends RX1PresenterImpl<TokensStatusDropDownView>
        implements TokensStatusDropDownPresenter {
    public FetchTokensStatusUseCase fetchTokensStatusUseCase;
    public FetchRewardsUrlUseCase fetchRewardsUrlUseCase;

    public TokensStatusDropDownPresenterImpl(ActionPathHelper actionPathHelper,
                                             FetchTokensStatusUseCase fetchTokensStatusUseCase,
                                             FetchRewardsUrlUseCase fetchRewardsUrlUseCase) {
        super(actionPathHelper);
        this.fetchTokensStatusUseCase = fetchTokensStatusUseCase;
        this.fetchRewardsUrlUseCase = fetchRewardsUrlUseCase;
    }

    /**
     * Formats allTimeTokens with StringUtils.formatNumber into the token text and paints the
     * bottom line with the content's color. An attached view is needed, since the cast and the
     * field access run without a check.
     */
    public void showTokensStatus(ContentImpl content) {
        TokensStatusDropDownFragment fragment = (TokensStatusDropDownFragment) getAttachedView();
        fragment.mAllTimeTokens.setText(StringUtils.formatNumber(content.allTimeTokens));
        // Color.parseColor throws if bottomLineColor is null or is not a color string it can
        // parse, such as "#RRGGBB".
        fragment.mBottomLine.setBackgroundColor(Color.parseColor(content.bottomLineColor));
    }

    /**
     * Fetches the view with getView rather than getAttachedView. It opens the web dialog with the
     * URL and then at once tells the fragment the modal closed.
     */
    public void showRewardsUrl(String url) {
        ((TokensStatusDropDownFragment) getView()).showWebDialog(url);
        ((TokensStatusDropDownFragment) getView()).notifyModalClosed();
    }

    /**
     * Shows the general-error code as a short message and ignores the throwable. It makes no
     * attachment check first.
     */
    public void showGeneralError(Throwable error) {
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

    public void showUnexpectedError(Throwable error) {
        Object[] args = new Object[0];
        // Logging comes before the attachment check, so the error is recorded even when no view is
        // left. getTimberTree returns null in the same disabled case where logWithThrowable
        // returns early.
        logWithThrowable(getTimberTree(), error, "There was an unexpected error in the Tokens Status Drop Down!", args);

        if (isViewAttached()) {
            // The OK callback runs later, when the user dismisses the dialog, so it checks
            // attachment again before closing the fragment. It returns Unit.INSTANCE as the Kotlin
            // lambda's result.
            getAttachedView().showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", () -> {
                if (isViewAttached()) {
                    ((TokensStatusDropDownFragment) getAttachedView()).requestClose();
                }
                return Unit.INSTANCE;
            });
        }
    }

    // Forwards to the tree only while SafeDK has the timber SDK enabled, timing the call.
    public static void logWithThrowable(Timber.Tree tree, Throwable throwable, String message,
            Object[] args) {
        // This debug line is written on every call, before the enabled check.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        // The measurement covers only the tree.e call. If tree.e throws, stopMeasure is never
        // reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at error level with the throwable, the message and the format arguments.
        tree.e(throwable, message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns null while SafeDK has the timber SDK disabled.
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            // Callers must handle null. In this class the tree only goes to logWithThrowable,
            // which returns before using it under the same condition.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that sends each call on to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
