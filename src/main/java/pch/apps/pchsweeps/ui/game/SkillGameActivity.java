/*
 * Hosts an HTML skill game in a full-screen WebView and carries it from start to the restart
 * panel. onCreate checks the game folder named in the intent, configures the WebView and asks the
 * presenter for the user's game details. showGameInfo then has the presenter load the game assets
 * once the activity is resumed, and setEnabled picks either the packaged or the internal-storage
 * copy of index.html. The page reports back through the Android JavaScript bridge, where gameOver
 * scales the score for the presenter. showGameResult either shows the restart panel directly or
 * opens TokenAwardDropDownActivity, whose result fills the same panel, while mShouldCloseActivity
 * decides whether leaving the screen finishes it.
 */
package pch.apps.pchsweeps.ui.game;

import app.sdk.bridge.AppCallBridge;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.robinhood.ticker.TickerUtils;

import icepick.State;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.game.BaseGamePresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillBasedGameInfoImpl;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillBasedGameResultInfoImpl;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenter;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillGameActivityPresenterImpl;
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillBasedGameInfo;
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillBasedGameResultInfo;
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillGameActivityView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;
import pch.apps.pchsweeps.ui.base.BaseActivity;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl;

import timber.log.Timber;

public class SkillGameActivity extends BaseActivity<SkillGameActivityView> implements SkillGameActivityView {

    /**
     * Saved by Icepick; while true, onPause finishes the activity instead of pausing the WebView.
     * It starts true, onCreate clears it, showGameInfo and the back-to-menu button set it again,
     * and showGameResult clears it before opening the token screen.
     */
    @State
    public Boolean mShouldCloseActivity = true;

    //Views
    public LinearLayout llRestartScreen;
    public WebView mWebView;
    public TextView tvScore;
    public TextView tvTokenAwards;
    public AnimatedRelativeLayout clPlayAgain;
    public AnimatedRelativeLayout clBackToMenu;

    //Presenter
    public SkillGameActivityPresenter presenter;

    /**
     * Folder name of the game under games/, taken from the intent and checked by isInsideGamesDir
     * before the presenter is asked for anything.
     */
    public String gameDirName;

    /**
     * True only between onResume and onPause; showGameInfo loads the game only while it is set.
     */
    public boolean resumed;
    /**
     * Action id from the intent, -1 when absent; it is sent with the details request and with each
     * game-over report.
     */
    public int actionId;
    /**
     * Last game info received; onResume replays it, and the JavaScript gameOver callback reads its
     * points and title, so it must be set before the page reports a result.
     */
    public SkillBasedGameInfo gameInfo;

    //App preferences user class
    public AppPref appPref;
    public ResourceHandler resourceHandler;

    //Instance variables
    public MultiplierData multiplierData;

    public PCHAppProgressDialog progressDialog;

    @Override
    public void injectComponent(ActivityInjectorComponent component) {
        // Every dependency comes from the generated Dagger component, so the cast assumes that
        // concrete class; the two application-level values pass a null check before they are
        // stored.
        DaggerActivityInjectorComponent daggerComponent = (DaggerActivityInjectorComponent) component;
        setActivityHandler(daggerComponent.activityHandler.get());
        AppPref pref = ((DaggerBaseApplicationComponent) daggerComponent.baseApplicationComponent).appPref();
        TickerUtils.requireNonNullWithMessage(pref, "Cannot return null from a non-@Nullable component method");
        appPref = pref;
        progressDialog = daggerComponent.progressDialog.get();
        presenter = daggerComponent.skillGameActivityPresenter.get();
        ResourceHandler handler = ((DaggerBaseApplicationComponent) daggerComponent.baseApplicationComponent).resourceHandler();
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handler;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_skill_game;
    }

    @Override
    public Presenter<SkillGameActivityView> getPresenter() {
        return presenter;
    }

    @Override
    public SkillGameActivityView getView() {
        return this;
    }

    /**
     * No fragments are hosted here, so none is created for any tag.
     */
    @Override
    public BaseFragment createFragment(String tag, Bundle args) {
        return null;
    }

    @Override
    public void showGameInfo(SkillBasedGameInfo info) {
        // Receiving game info arms the close-on-pause flag, so leaving the screen from here on
        // ends it.
        mShouldCloseActivity = true;
        gameInfo = info;
        // While paused the info is only stored; onResume calls this method again so the assets are
        // loaded once the screen is visible.
        if (resumed) {
            Timber.d("loadSkillGame d=%d, securityToken=%s", new Object[]{
                    ((SkillBasedGameInfoImpl) info).getPoints(),
                    ((SkillBasedGameInfoImpl) info).getTitle()});
            // Same base folder that isInsideGamesDir checks against and that setEnabled reads from
            // when enabled is true.
            String gameDir = "/data/data/" + getPackageName() + "/games/";
            ((BaseGamePresenterImpl) presenter).loadAssetGame(getAssets(), "games/", gameDir, gameDirName, "");
        }
    }

    @Override
    public void finish() {
        // Tear-down runs before super.finish: the dialog is dismissed, every view leaves the
        // window, then the WebView is detached, destroyed and nulled, so the null check in
        // onDestroy skips a second destroy.
        if (progressDialog != null) {
            ((PCHAppProgressDialogImpl) progressDialog).dismiss();
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        if (mWebView != null) {
            ViewGroup vp = ((ViewGroup) mWebView.getParent());
            if (vp != null) {
                vp.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of TokenAwardDropDownActivity
        if (requestCode == 711) {
            // 711 is the request code that showGameResult uses; a null intent or a missing extra
            // leaves tokens and score as empty strings, and showGameMessage then skips the token
            // line.
            String tokens = "";
            String score = "";
            if (data != null) {
                if (data.hasExtra("tokens")) {
                    tokens = data.getStringExtra("tokens");
                }
                if (data.hasExtra("score")) {
                    score = data.getStringExtra("score");
                }
            }
            showGameMessage(tokens, score);
        } else {
            // Any other request code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated activity is not restored: super receives null so no saved state is applied,
        // and the screen closes at once.
        if (savedInstanceState != null) {
            Timber.d("Saved Instance State destroying Skill Game Activity!!", new Object[0]);
            super.onCreate(null);
            finish();
        } else {
            // requestWindowFeature only works before content is added, so the title and fullscreen
            // setup comes before super.onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(null);
            ((PCHAppProgressDialogImpl) progressDialog).show();
            //Setup the view
            WebSettings settings = mWebView.getSettings();
            // The game runs from a file URI, so script, DOM storage and file-URL access are turned
            // on for it.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);

            //Setting user agent
            settings.setUserAgentString("Desktop");
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

            mWebView.setClickable(true);

            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            // Disable the horizontal scrollbar
            mWebView.setHorizontalScrollBarEnabled(false);

            //Instantiate the custom web client
            mWebView.setWebViewClient(new STWebClient());
            mWebView.setWebChromeClient(new WebChromeClient());
            // The page calls forceQuit and gameOver through a global object named Android.
            mWebView.addJavascriptInterface(new WebAppInterface(), "Android");
            //Reads the token multiplier if it was passed
            if (getIntent().hasExtra("token_multiplier")) {
                multiplierData = (MultiplierData) getIntent().getSerializableExtra("token_multiplier");
            }
            //Gets action Id
            actionId = getIntent().getExtras().getInt("action_id", -1);
            Timber.d("Action id = %s", new Object[]{actionId});

            //Gets game package dir, default: delivery
            gameDirName = getIntent().getExtras().getString("game_dir_name", "delivery");
            Timber.d("Game package dir = %s", new Object[]{gameDirName});
            // A name that resolves outside games/ closes the activity before the orientation is
            // set or the presenter is called.
            if (!isInsideGamesDir(gameDirName)) {
                finish();
                return;
            }

            //set game orientation
            String gameOrientation = getIntent().getExtras().getString("game_orientation", "landscape");
            Timber.d("Game orientation = %s", new Object[]{gameOrientation});
            // Any value other than landscape, in any letter case, gives portrait; for example,
            // LANDSCAPE locks landscape while portrait or any unknown word locks portrait.
            if (gameOrientation.equalsIgnoreCase("landscape"))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Starting state with no info yet and the flag off, so a pause before the details
            // arrive pauses the WebView instead of finishing.
            resumed = false;
            gameInfo = null;
            mShouldCloseActivity = false;
            ((SkillGameActivityPresenterImpl) presenter).getUserGameDetails(actionId);
        }

    }

    /**
     * Canonical paths resolve . and .. segments and symbolic links, and the result must start with
     * the base path plus a separator. For example, delivery maps to games/delivery and passes,
     * while ../shared_prefs maps outside games/ and fails. A null name or an IOException also
     * gives false.
     */
    private boolean isInsideGamesDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File("/data/data/" + getPackageName() + "/games/").getCanonicalFile();
            File dir = new File(base, name).getCanonicalFile();
            return dir.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("Destroying Skill Game Activity!", new Object[0]);
        // finish normally has already destroyed and nulled the WebView; this covers an end that is
        // reached without finish.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        gameInfo = null;
        super.onDestroy();
    }


    /**
     * Take care of destroying the activity if it's on background.
     */
    @Override
    public void onPause() {
        // pauseTimers is process-wide, pausing JavaScript timers for every WebView, and onResume
        // undoes it with resumeTimers.
        if (mShouldCloseActivity) {
            finish();
        } else if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onPause();
        }
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs first, then the WebView and its timers restart before resumed is
        // set.
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        resumed = true;
        // Info stored while paused is replayed now; since the field stays set, every later resume
        // calls showGameInfo, and so loadAssetGame, again.
        if (gameInfo != null) {
            showGameInfo(gameInfo);
        }

    }

    /**
     * This class is used to create a custom Web Viewer client
     */
    class STWebClient extends WebViewClient {

        public STWebClient() {
        }

        /**
         * After the page loads, the dialog opened in onPageStarted is dismissed and startSkillGame
         * receives the user's names; String.valueOf turns a null name into the text null before
         * quoting.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.d("Skill Game Activity onPageStarted... removing progress bar", new Object[0]);
            ((PCHAppProgressDialogImpl) progressDialog).dismiss();
            // Names are passed as escaped JS string literals
            view.loadUrl("javascript:startSkillGame("
                    + JSONObject.quote(String.valueOf(((AppPrefImpl) appPref).getUserFirstName())) + ","
                    + JSONObject.quote(String.valueOf(((AppPrefImpl) appPref).getUserLastName())) + ")");
        }

        /**
         * Each page load, including the one started by setEnabled, shows the progress dialog until
         * onPageFinished.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.d("Skill Game Activity onPageStarted... adding progress bar", new Object[0]);
            ((PCHAppProgressDialogImpl) progressDialog).show();
        }
    }

    @Override
    public void showLoading() {
        ((PCHAppProgressDialogImpl) progressDialog).show();
    }

    // A permission change or a dismissal ends the game screen; the host reloads from the result.
    @Override
    public void showPermission(UserTypePermission permission) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void dismissGame() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void setEnabled(boolean enabled) {
        runOnUiThread(() -> {
            if (!enabled) {
                Timber.d("api greater than or equal to 21 LOLLIPOP, load the game from assets", new Object[0]);
                mWebView.loadUrl(Uri.fromFile(new File("/android_asset/games/" + gameDirName + "/index.html")).toString());
            } else {
                Timber.d("api below 21 LOLLIPOP, load the game from internal storage", new Object[0]);
                mWebView.loadUrl(Uri.fromFile(new File("/data/data/" + getPackageName() + "/games/" + gameDirName + "/index.html")).toString());
            }
        });
    }

    @Override
    public void showMessage(int code) {
        // Only button type 2 dismisses the popup and closes the activity; the listener returns
        // Unit.INSTANCE because it is a Kotlin function type.
        PopupGeneric popupGeneric = AppCallBridge.createActivityErrorWrapperSimple(this, resourceHandler, code).getPopup();
        popupGeneric.setListener(buttonType -> {
            if (buttonType.intValue() == 2) {
                popupGeneric.dismiss();
                finish();
            }
            return Unit.INSTANCE;
        });
        popupGeneric.show();
    }

    @Override
    public void showDialog(int code, String er, Function0<Unit> onPop) {
        // onPop is handed to the wrapper unchanged, and no listener is added here.
        AppCallBridge.createActivityErrorWrapper(this, resourceHandler, code, er, onPop).getPopup().show();
    }

    @Override
    public void showGameMessage(String tokens, String userScore) {
        //Show game over dialog
        Timber.d("Showing Game Over Dialog!", new Object[0]);
        // Posted to the UI thread so the views are only touched from there, whichever path reached
        // this method.
        runOnUiThread(() -> {
            //Show points
            if (tokens != null && tokens.length() > 0) {
                // Runs only for a non-null, non-empty token count; the score line below is always
                // set.
                tvTokenAwards.setText(getString(R.string.token_msg, tokens));
            }
            tvScore.setText(getString(R.string.score_msg, userScore));
            llRestartScreen.setVisibility(View.VISIBLE);
            // Play again returns RESULT_OK without arming the flag; back to menu sets the flag
            // first and returns RESULT_CANCELED. Both finish through the UI thread.
            clPlayAgain.setOnClickListener(view -> {
                llRestartScreen.setVisibility(View.GONE);
                setResult(RESULT_OK);
                runOnUiThread(SkillGameActivity.this::finish);
            });
            clBackToMenu.setOnClickListener(view -> {
                mShouldCloseActivity = true;
                llRestartScreen.setVisibility(View.GONE);
                setResult(RESULT_CANCELED);
                runOnUiThread(SkillGameActivity.this::finish);
            });

        });
    }

    @Override
    public void showGameResult(SkillBasedGameResultInfo info) {

        // A zero award skips the token screen and shows the restart panel directly, passing 0 as
        // the tokens text and the game name as the score text.
        if (((SkillBasedGameResultInfoImpl) info).getTokens() == 0L) {
            showGameMessage(String.valueOf(((SkillBasedGameResultInfoImpl) info).getTokens()), ((SkillBasedGameResultInfoImpl) info).getGameName());
            return;
        }

        // Cleared so that the pause caused by launching the token screen does not finish this
        // activity before its result arrives under code 711.
        mShouldCloseActivity = false;
        // A missing multiplier counts as 1; the total is divided by it and narrowed to int, so 300
        // tokens with multiplier 3 send 100, with the multiplier 3 sent separately.
        int multiplier = multiplierData == null ? 1 : multiplierData.multiplier;
        long tokens = ((SkillBasedGameResultInfoImpl) info).getTokens() / multiplier;
        Intent intent = new Intent(this, TokenAwardDropDownActivity.class);
        intent.putExtra("tokens", (int) tokens);
        intent.putExtra("score", ((SkillBasedGameResultInfoImpl) info).getGameName());
        intent.putExtra("userFirstName", ((AppPrefImpl) appPref).getUserFirstName());
        intent.putExtra("multiplier", multiplier);
        intent.putExtra("allTimeTokens", ((SkillBasedGameResultInfoImpl) info).getAllTimeTokens());
        startActivityForResult(intent, 711);
    }


    class WebAppInterface {
        public WebAppInterface() {
        }

        /**
         * Ends the game without a result, returning RESULT_CANCELED to the caller.
         */
        @JavascriptInterface
        public void forceQuit() {
            setResult(RESULT_CANCELED);
            runOnUiThread(SkillGameActivity.this::finish);
        }

        /**
         * The score arrives as decimal text and is multiplied by the game's points; for example,
         * points 10 and 25 give 250, which is sent as text together with the raw score and the
         * title as the security token. The text must parse as an int.
         */
        @JavascriptInterface
        public void gameOver(String score) {

            Integer points = ((SkillBasedGameInfoImpl) SkillGameActivity.this.gameInfo).getPoints();
            int globalScore = points * Integer.parseInt(score);
            String securityToken = ((SkillBasedGameInfoImpl) SkillGameActivity.this.gameInfo).getTitle();
            Timber.d("onGameOver score=%s, securityToken=%s", new Object[]{Double.toString(globalScore), securityToken});
            ((SkillGameActivityPresenterImpl) presenter).onGameOver(securityToken, actionId, Integer.toString(globalScore), score);
        }

    }
}
