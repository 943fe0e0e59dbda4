/*
 * Shows the end-of-round screen: an HTML-formatted top label above a SwipePanelView that holds the
 * rest of the round's content. The constructor inflates the layout and then binds views, so
 * mTopLabel and mContent are assigned only when the binding call goes ahead. bindRoundResult fills
 * the label and hands every other round value to the panel. Navigation, animation views and the
 * token and slide animators are forwarded to that panel unchanged; this view keeps none of that
 * state itself.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end;

import android.animation.Animator;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel.SwipePanelView;

import java.util.List;

public class RoundEndView extends FrameLayout {


    /**
     * Assigned by the generated binding from the inflated layout and null before that; setTopLabel
     * is the only method that touches it.
     */
    public TextView mTopLabel;

    /**
     * Receives all round data and every forwarded call, so each public method except the
     * constructors needs it bound first.
     */
    public SwipePanelView mContent;


    public RoundEndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; inflation must come before binding because the bound ids are
     * searched among the children the layout has just added to this view.
     */
    public RoundEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.round_end_view_00f7, this);
        bindViews(this, this);

    }

    /**
     * Code-created instances pass no attributes and reach the three-argument constructor with a
     * default style of 0.
     */
    public RoundEndView(Context context) {
        this(context, null);
    }

    /**
     * Formats text into the HTML string resource, makes the label visible and sizes it in raw
     * pixels. The float dimension is cut to an int first, so 18.75 becomes 18px.
     */
    private void setTopLabel(String text) {
        Spanned message = StringUtils.getFormattedHtml(getContext(), R.string.round_end_view_0308, text);
        mTopLabel.setText(message);
        mTopLabel.setVisibility(VISIBLE);
        float textSize = getResources().getDimension(R.dimen.round_end_view_0135);
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize);
    }



    /**
     * The handler goes straight to the panel; this view keeps no reference to it.
     */
    public void setNavigator(NavigationHandler navigator) {
        mContent.setNavigator(navigator);
    }

    /**
     * Returns the panel's list as given and adds no views of its own.
     */
    public List<Animation> getAnimationViews() {
        return mContent.getAnimationViews();
    }

    /**
     * All counts, the text and the listener are passed through in the same order; the Animator
     * comes from the panel.
     */
    public Animator createTokenAnimation(long duration, long delay,
                                  int prevTokens,
                                  int bonusTokens,
                                  int totalTokens,
                                  String text,
                                  TokenEarnedAnimationListener listener) {
       return mContent.createTokenAnimation(duration, delay,
               prevTokens,
               bonusTokens,
               totalTokens,
               text, listener);
    }

    public Animator createSlideAnimation(long duration, long delay) {
        return mContent.createSlideAnimation(duration, delay);
    }


    /**
     * Sets the top label first, then passes every other argument to the panel in the same order;
     * topLabelText is the only value used here.
     */
    public void bindRoundResult(String title,
                                String footer,
                                String topLabelText,
                                String subtitle,
                                List<SpinResultWinner> roundWinners,
                                int roundTokens,
                                String animationText,
                                int animationPrevTokensCount,
                                int animationBonusTokensCount,
                                int animationTotalTokensCount,
                                String animationBubbleText) {

        setTopLabel(topLabelText);
        mContent.bindRoundResult(title, footer, subtitle, roundWinners, roundTokens, animationText, animationPrevTokensCount, animationBonusTokensCount, animationTotalTokensCount, animationBubbleText);
    }

    // Binding goes through SafeDK, which logs and times the call and may skip it when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // On this path nothing is bound, so both fields keep their prior values; the constructor
        // ignores the returned Unbinder either way.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The timing measure brackets only the bind call, leaving the debug log outside the
        // measured span.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
