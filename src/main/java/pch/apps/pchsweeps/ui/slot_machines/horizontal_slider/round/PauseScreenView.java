/*
 * Builds a pause panel: the constructor inflates its layout, binds the child views into the public
 * fields, and sets the initial title, text size and visibility. Callers then push results through
 * setScores and wire the two buttons through setNavigationHandler. Both methods read fields filled
 * during construction, so neither may run before the three-argument constructor finishes.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import pch.apps.pchsweeps.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;

public class PauseScreenView extends FrameLayout {
    public TextView mTopLabel;
    public SealedScoreBoxView mTokenBox;
    public ScoreBoxView mScoreBox;
    public HSlideButtonView mBtnNext;
    public View mBtnHome;

    public PauseScreenView(Context context) {
        this(context, null, 0);
    }

    public PauseScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PauseScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation into this view must come before binding, because the bind step finds the
        // children by id inside this view's own hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.round_pause_view, this);
        // ButterKnife.bind fills the public view fields through PauseScreenView_ViewBinding, and
        // every line below reads those fields.
        safedkBind(this, this);
        mTopLabel.setText(getContext().getResources().getString(R.string.round_results_pause_title));
        // getDimension gives pixels as a float and the cast truncates them, so COMPLEX_UNIT_PX
        // applies no further scaling; for example, 42.7px becomes 42px.
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.round_win_label_text_size));
        mTopLabel.setVisibility(VISIBLE);
        mBtnNext.setVisibility(VISIBLE);
        mBtnHome.setVisibility(VISIBLE);

        mTokenBox.setSubtitle("");
        mScoreBox.setSubtitle("");
        mTokenBox.setFactorVisible(false);
    }

    public void setScores(String score, String tokenScore, int tokens, int multiplier, String multiplierString) {
        mScoreBox.setScore(score);
        // tokenScore must be non-null and must match exactly: "0" shows the token note and
        // displays "0*", while "150" hides the note and displays "150", and "00" also takes the
        // else branch.
        if(tokenScore.equals("0")) {
            mTokenBox.setTokenNoteVisible(true);
            tokenScore = "0*";
        } else {
            mTokenBox.setTokenNoteVisible(false);
        }
        mTokenBox.setScore(tokenScore);

        mTokenBox.showTokenPopUp(tokens, multiplier, multiplierString);
    }

    public void setNavigationHandler(final NavigationHandler handler) {
        // Each call replaces both listeners, so Next calls goNext and Home calls goBack on the
        // handler passed most recently.
        mBtnNext.setOnClickListener((v) -> handler.goNext());
        mBtnHome.setOnClickListener((v) -> handler.goBack());
    }

    // Binds views through SafeDK's monitoring; binding is skipped when the SDK is disabled.
    public static Unbinder safedkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When the SDK reports butterknife as disabled, no binding happens and the view fields
        // stay unset.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
