/*
 * Implements ButterKnife's Unbinder for BaseSlotMachineInfoPopup. The constructor looks up each
 * required view under the source by id, writes it into the popup's public fields, and attaches
 * debounced click listeners to the action and close buttons. Every lookup and listener creation
 * goes through a static helper here. The helper logs the call, times the real ButterKnife call
 * with StartTimeStats when the butterknife SDK is enabled, and otherwise returns a fallback: a
 * blank View, an empty object or null. unbind reverses the constructor once, nulling the popup's
 * fields, detaching both listeners and dropping its own view references.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class BaseSlotMachineInfoPopup_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as proof that it already
     * ran.
     */
    public BaseSlotMachineInfoPopup target;

    /**
     * Both button views are kept so unbind can detach their listeners. The close button has no
     * popup field of its own.
     */
    public View actionButtonView;
    public View closeButtonView;

    public BaseSlotMachineInfoPopup_ViewBinding(BaseSlotMachineInfoPopup target, View source) {
        this.target = target;

        // Each description string names the field or method being bound and appears in
        // ButterKnife's error if the required id is missing from source.
        target.background = requireView(source, R.id.transparent_background, "field 'background'");
        target.cardBackground = requireView(source, R.id.popup_background, "field 'cardBackground'");
        target.title = (ImageView) requireImageView(source, R.id.title, "field 'title'", ImageView.class);
        target.mainContainer = (FrameLayout) requireFrameLayout(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);

        // The action button is fetched once as a plain View and then cast separately, because the
        // same view fills a typed field and also receives the click listener.
        actionButtonView = requireView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
        target.actionButton = (AnimatedButton) castToAnimatedButton(actionButtonView, R.id.action_button, "field 'actionButton'", AnimatedButton.class);
        // When the SDK is disabled the factory returns null, so setOnClickListener(null) leaves
        // the button with no handler.
        actionButtonView.setOnClickListener(createActionButtonListener(this, target));

        closeButtonView = requireView(source, R.id.close_button, "method 'onCloseButtonClicked'");
        closeButtonView.setOnClickListener(createCloseButtonListener(this, target));
    }

    @Override
    public void unbind() {
        BaseSlotMachineInfoPopup target = this.target;
        // A second call fails immediately instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the steps below, so the check above trips on any later call even if a
        // step below throws.
        this.target = null;

        target.background = null;
        target.cardBackground = null;
        target.title = null;
        target.mainContainer = null;
        target.actionButton = null;

        // Listeners are removed before the view references are dropped, so the buttons stop
        // holding listener objects that point back at the popup.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }

    // The helpers below route ButterKnife calls through SafeDK and fall back when the SDK is disabled.
    public static ActionButtonClickListener createActionButtonListener(BaseSlotMachineInfoPopup_ViewBinding binding,
            BaseSlotMachineInfoPopup popup) {
        // Logged on every call, whether or not the SDK is enabled.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only the listener constructor runs between startMeasure and stopMeasure.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        ActionButtonClickListener clickListener = new ActionButtonClickListener(binding, popup);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        return clickListener;
    }

    /**
     * Builds the close button listener the same way as createActionButtonListener, including the
     * null result when the SDK is disabled.
     */
    public static CloseButtonClickListener createCloseButtonListener(BaseSlotMachineInfoPopup_ViewBinding binding,
            BaseSlotMachineInfoPopup popup) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        CloseButtonClickListener clickListener = new CloseButtonClickListener(binding, popup);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/BaseSlotMachineInfoPopup;)V");
        return clickListener;
    }

    /**
     * When the SDK is disabled, returns an empty AnimatedButton made by DexBridge instead of
     * casting the view that was passed in.
     */
    public static Object castToAnimatedButton(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Throws if the view is not of the given type, with the id and description in the error
        // message.
        Object result = Utils.castView(view, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Returns the view with this id under source. When the SDK is disabled, it returns a new
     * detached View on the SafeDK application context and never searches source.
     */
    public static View requireView(View source, int id, String description) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Throws IllegalStateException, mentioning the description, when source holds no view with
        // this id.
        View view = Utils.findRequiredView(source, id, description);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Finds and casts in one step. When the SDK is disabled, it returns an empty FrameLayout
     * instead.
     */
    public static Object requireFrameLayout(View source, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Fails if the view is missing or is not of the given type.
        Object result = Utils.findRequiredViewAsType(source, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Works like requireFrameLayout but falls back to an empty ImageView. When the SDK is enabled,
     * the type argument decides the runtime cast.
     */
    public static Object requireImageView(View source, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
