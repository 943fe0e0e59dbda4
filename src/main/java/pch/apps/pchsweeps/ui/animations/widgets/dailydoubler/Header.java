/*
 * A rounded frame layout that inflates the daily doubler header layout into itself, binds it
 * through a logged and timed ButterKnife wrapper, and then measures itself. The two shorter
 * constructors chain into the three-argument one, so inflation happens once per instance.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.RoundedFrameLayout;
import pch.apps.pchsweeps.R;

public class Header extends RoundedFrameLayout {

    public Header(Context context) {
        this(context, null);
    }

    public Header(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Header(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(getContext(), R.layout.animations_dailydoubler_header, this);
        // The returned Unbinder is discarded, so this binding is never undone. When ButterKnife is
        // disabled, nothing is bound.
        safedkBind(this, this);
        // Zero is an UNSPECIFIED MeasureSpec of size 0, so the view measures to its content's
        // natural size before any parent lays it out.
        measure(0, 0);
    }

    // SafeDK instrumentation: binding is skipped while ButterKnife is disabled.
    public static Unbinder safedkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // Returns null without binding when the SDK is disabled; callers must allow a null
        // Unbinder.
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
