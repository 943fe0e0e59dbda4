/*
 * Abstract base for boxes whose content layout, chosen by a subclass, is inflated into a
 * ConstraintLayout container that gets a shadow drawable as its background. It extends
 * AdjustableLayout and returns the shadow box layout from getLayoutId. When the subclass's corner
 * colour is not -1, a square corner image tinted with that colour is pinned to the container's
 * top-end corner. The constructor calls both abstract methods, so subclasses must answer them
 * before their own fields are initialised.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public abstract class ShadowBox extends AdjustableLayout
{
    public ConstraintLayout container;
    
    public ImageView shadowView;
    /**
     * Id given to a corner view created in the constructor; the constraint calls refer to the
     * corner by this id.
     */
    public int shadowViewId;
    
    /**
     * Layout resource inflated into container; it is called from the superclass constructor chain,
     * before subclass field initialisers have run.
     */
    public abstract int getChildLayoutId();
    
    /**
     * Colour resource id for the corner tint, or -1 to leave the corner out; it is called up to
     * twice during construction.
     */
    public abstract int getCornerColor();
    
    @Override
    public int getLayoutId() {
        return R.layout.shadow_box_014d;
    }
    
    public ShadowBox(final Context context) {
        this(context, null, 0);
    }
    
    public ShadowBox(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ShadowBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), this.getChildLayoutId(), this.container);
        bindViews(this, this);
        this.container.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.shadow_box_035c));
        if (this.getCornerColor() != -1) {
            // A new ImageView is created and added only when binding left shadowView null; its
            // generated id is stored so the constraints below can target it.
            if (this.shadowView == null) {
                this.shadowView = new ImageView(this.getContext());
                this.shadowView.setId(this.shadowViewId = View.generateViewId());
                this.container.addView(this.shadowView);
            }
            // One dimension is used for both width and height, so the corner image is square.
            final int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.shadow_box_009d);
            this.shadowView.setLayoutParams(new ConstraintLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            this.shadowView.setImageResource(R.drawable.shadow_box_01a6);
            final ConstraintSet set2 = new ConstraintSet();
            // Cloning copies the container's existing constraints, so applyTo keeps the
            // constraints of the other children while adding the two corner links.
            set2.clone(this.container);
            // The shadow's top and end are tied to the container's, pinning it to the
            // top-end corner with no offset.
            set2.connect(this.shadowViewId, ConstraintSet.TOP, this.container.getId(), ConstraintSet.TOP, 0);
            set2.connect(this.shadowViewId, ConstraintSet.END, this.container.getId(), ConstraintSet.END, 0);
            set2.applyTo(this.container);
            // The colour resource is resolved with ContextCompat.getColor; SRC_ATOP keeps the
            // drawable's alpha and paints the colour over its visible pixels.
            this.shadowView.setColorFilter(ContextCompat.getColor(this.getContext(), this.getCornerColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    // ButterKnife binding measured by SafeDK; binds nothing when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        // Logged on every call, including when the SDK is disabled and null is returned.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // Only this call is timed between startMeasure and stopMeasure, which share one label
        // string.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
