/*
 * Abstract RelativeLayout base for life feed views that picks one of two layouts from a style
 * attribute and binds its children with ButterKnife. Every constructor calls initView, which reads
 * the resource_count integer and the optional XML style. It then inflates the chosen layout into
 * itself and binds it. Subclasses supply updateScores to fill in the entries from a
 * LifeFeedManager.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Date;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;

public abstract class LifeFeedView extends RelativeLayout {

    public int resourceCount;
    /**
     * Field initializers run after the superclass constructor, so the context is available and
     * both fields are set before initView reads them.
     */
    public String defaultStyle = getResources().getString(R.string.life_feed_vertical_default);
    public String styleType = defaultStyle;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public LifeFeedView(Context context) {
        super(context);
        initView(context, null);
    }

    public LifeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LifeFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Final, so subclasses cannot change this setup, which every constructor runs.
     */
    public final void initView(Context context, AttributeSet attrs) {
        resourceCount = context.getResources().getInteger(R.integer.resource_count);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LifeFeedView, 0, 0);
            try {
                // Reads index 0 of the styleable. If the attribute is absent, styleType keeps
                // the default.
                if (a.hasValue(0)) {
                    styleType = a.getString(0);
                }
            } finally {
                // Recycling in finally returns the TypedArray even when reading the attribute
                // throws.
                a.recycle();
            }
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout;
        // Any styleType other than the default string, including a null one, selects the leader
        // layout; for example, an absent attribute keeps the default and selects the non-leader
        // layout.
        if (getResources().getString(R.string.life_feed_vertical_default).equals(styleType)) {
            // Inflating with this as root attaches the layout and returns this, so layout is the
            // view itself.
            layout = inflater.inflate(R.layout.life_feed_nonleader_base, this);
        } else {
            layout = inflater.inflate(R.layout.life_feed_leader_base, this);
        }
        // Binds this view's own annotated fields; the returned Unbinder is not kept, and nothing
        // is bound when the SDK is disabled.
        bindViewsSafely(layout, layout);
    }

    /**
     * Shows the life feed's entries in the score items.
     */
    public abstract void updateScores(LifeFeedManager lifeFeedManager);

    /**
     * Goes through a default-zone Calendar, but the resulting Date holds exactly the given epoch
     * milliseconds.
     */
    public Date dateFromMillis(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.getTime();
    }

    // SafeDK-instrumented ButterKnife binding; returns null when ButterKnife is disabled.
    public static Unbinder bindViewsSafely(Object target, View source) {
        // Callers get null rather than an Unbinder when ButterKnife is disabled.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
