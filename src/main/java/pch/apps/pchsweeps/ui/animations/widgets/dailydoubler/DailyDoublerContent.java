/*
 * Shows the daily doubler offer panel. Each constructor inflates the layout into this view and
 * binds its child views. bind then stores the listener and, when the initializer has
 * ContainerData, formats the user name, entries and prize into string resources and loads the
 * prize image through Picasso. onAccept and onDecline send the user's choice to the presenter
 * reached through that listener. The listener is the only state kept between calls: bind must run
 * before the choices take effect, and onDestroy drops it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.DailyDoublerPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.model.ContainerData;

public class DailyDoublerContent extends ConstraintLayout implements LifeCycleView {

    /**
     * Filled by bindViews during construction; bind later writes text and the image into them.
     */
    public ImageView ivPrize;
    public TypefacedTextView tvEntries;
    public TypefacedTextView tvPrize;
    public TypefacedTextView tvUserName;
    /**
     * Replaced on every bind, even when there is no data to show, and cleared by onDestroy.
     */
    public DailyDoublerAnimation.ViewListener listener;

    public DailyDoublerContent(Context context) {
        super(context, null, 0);
        // Inflating comes before bindViews because the lookups search this view's children, which
        // exist only once the layout has been added.
        inflate(getContext(), R.layout.daily_doubler_content_013f, this);
        bindViews(this, this);
    }

    public DailyDoublerContent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(getContext(), R.layout.daily_doubler_content_013f, this);
        bindViews(this, this);
    }

    public DailyDoublerContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.daily_doubler_content_013f, this);
        bindViews(this, this);
    }

    public void bind(DailyDoublerAnimation.ViewInitializer initializer, DailyDoublerAnimation.ViewListener listener) {
        this.listener = listener;
        // With no initializer or no ContainerData, the views keep whatever they showed before and
        // only the listener changes.
        if (initializer != null && initializer.getContainerData() != null) {
            ContainerData containerData = initializer.getContainerData();
            TypefacedTextView userNameView = this.tvUserName;
            Resources userNameResources = getResources();
            int userNameRes = R.string.daily_doubler_content_00c5;
            Object[] userNameArgs = new Object[1];
            userNameArgs[0] = containerData.userName;
            userNameView.setText(userNameResources.getString(userNameRes, userNameArgs));
            TypefacedTextView entriesView = this.tvEntries;
            Resources entriesResources = getResources();
            int entriesRes = R.string.daily_doubler_content_00bf;
            Object[] entriesArgs = new Object[1];
            // Appending an empty string turns entries into text before formatting, e.g. 25 becomes
            // "25".
            entriesArgs[0] = containerData.entries + "";
            entriesView.setText(entriesResources.getString(entriesRes, entriesArgs));
            TypefacedTextView prizeView = this.tvPrize;
            Resources prizeResources = getResources();
            int prizeRes = R.string.daily_doubler_content_00c0;
            Object[] prizeArgs = new Object[1];
            prizeArgs[0] = containerData.prize;
            prizeView.setText(prizeResources.getString(prizeRes, prizeArgs));
            // The nested calls run inner to outer: get Picasso, request imageUrl, then load it
            // into ivPrize. When the picasso SDK is off, each wrapper returns early, so no request
            // starts.
            picassoInto(picassoLoad(picassoWith(getContext()), containerData.imageUrl), this.ivPrize);
        }
    }

    /**
     * Does nothing before bind sets a listener or after onDestroy clears it. A listener that is
     * not DailyDoublerPopUpListener fails the cast with ClassCastException.
     */
    public void onAccept(View view) {
        if (this.listener != null) {
            // The listener is the animation's own; the choice goes straight to its presenter.
            ((DailyDoublerPresenterImpl) ((DailyDoublerPopUpListener) this.listener).dailyDoublerAnimation.presenter).acceptDoubler(false);
        }
    }

    /**
     * Same path as onAccept, but it calls submitDoubler on the presenter with both flags false.
     */
    public void onDecline(View view) {
        if (this.listener != null) {
            ((DailyDoublerPresenterImpl) ((DailyDoublerPopUpListener) this.listener).dailyDoublerAnimation.presenter).submitDoubler(false, false);
        }
    }

    /**
     * Empty lifecycle hooks; of these, only onDestroy does any work.
     */
    public void onCreate() {
    }

    public void onStart() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onPause() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onResume() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onStop() {
    }

    @Override // pch.apps.libraries.ui.base.LifeCycleView
    public void onDestroy() {
        // Drops the only reference this view keeps to the animation and, through it, the
        // presenter.
        this.listener = null;
    }

    // The helpers below go through SafeDK, which logs and times each call and skips it when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        // Binds the annotated fields of target to views found under source and returns the
        // Unbinder. When butterknife is off, it returns null and the view fields stay null.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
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

    /**
     * Returns the request for path from the given Picasso instance, or null when the picasso SDK
     * is off.
     */
    public static RequestCreator picassoLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    /**
     * Picasso.with gives the library's shared instance for the context; this returns null instead
     * when the SDK is off.
     */
    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    /**
     * Starts loading the request into target. It is skipped entirely when the SDK is off, so the
     * null creator that picassoLoad returns in that case is never used.
     */
    public static void picassoInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }
}
