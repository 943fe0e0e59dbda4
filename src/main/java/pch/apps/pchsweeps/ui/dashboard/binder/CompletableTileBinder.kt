/*
 * Binds one path item to a completable tile. The item's Content is found by action path, its
 * background image is loaded, and a check mark is shown when the content is complete. Otherwise a
 * click listener is set that runs the tile action through the dashboard presenter and then reports
 * the click. The companion wraps Picasso and Timber calls in an SDK-enabled check with start and
 * stop timing; when the SDK is disabled they return null or do nothing, so the image load and log
 * lines are skipped.
 */
package pch.apps.pchsweeps.ui.dashboard.binder

import pch.apps.pchsweeps.mvp.domain.use_cases.track.CompletableIdentity
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TileClickCombiner
import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCaseImpl
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.app_load.PathItem
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.ui.dashboard.ScreenTilesActionListener
import pch.apps.pchsweeps.ui.dashboard.tile.CompletableTileHolder
import timber.log.Timber

/**
 * All four fields are mutable and exposed as plain Java fields, and bindTile reads them at bind
 * time; listener is read again inside each click, so reassigning it affects tiles that are already
 * bound.
 */
open class CompletableTileBinder(
        @JvmField var contents: Map<String, Content>,
        @JvmField var completionStates: Map<String, Boolean>,
        @JvmField var urlPrefix: String,
        @JvmField var listener: ActionListener?) {

    /**
     * Bind tile.
     *
     * @param holder tile holder
     * @param item path item
     */
    open fun bindTile(holder: CompletableTileHolder,
                      item: PathItem) {
        val actionPath = item._actionPath
        // An unknown action path returns early and leaves the holder exactly as it was.
        val content = contents[actionPath] ?: return

        val tileBackground = content.tileBackgroundUrl
        if (!TextUtils.isEmpty(tileBackground)) {
            // Plain concatenation with no separator added, e.g. prefix "img/" and background
            // "a.png" give "img/a.png".
            val backgroundUrl = StringBuilder(urlPrefix).append(tileBackground).toString()
            // Completion is keyed by the content's _name, not the action path; a name missing from
            // completionStates throws NullPointerException here.
            val isCompleted = completionStates[content._name]!!
            // With, load and into are chained; if Picasso is disabled, the first wrapper returns
            // null and the later ones return before using it.
            safedkRequestCreatorInto(safedkPicassoLoad(safedkPicassoWith(holder.background.context),
                    backgroundUrl), holder.background)
            holder.background.adjustViewBounds = true
            holder.background.visibility = View.VISIBLE

            if (isCompleted) {
                holder.completeCheck.visibility = View.VISIBLE
                // don't handle click, if already completed
                holder.setClickListener(null)
            } else {
                holder.completeCheck.visibility = View.GONE
                // add click listener to handle click state
                val clickListener = object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val actionListener = listener
                        if (actionListener != null) {
                            // The position is read at click time, not bind time, and shifted to be
                            // one-based, e.g. adapter position 0 is reported as 1.
                            val position = holder.adapterPosition + 1
                            // The listener must be a ScreenTilesActionListener whose
                            // fragment presenter is a DashboardPresenterImpl. Any other type
                            // throws ClassCastException on click.
                            val presenter = (actionListener as ScreenTilesActionListener).fragment.dashboardPresenter
                            val presenterImpl = presenter as DashboardPresenterImpl
                            // The presenter must already have a view attached, or this throws.
                            val dashboardView = presenterImpl.view!!
                            // skip the tile action while a content path is running
                            if (!(dashboardView as DashboardFragment).isContentPathBeingExecuted()) {
                                safedkTimberTreeC(safedkGetTimberTree(),
                                        "*********** Action Path: %s", arrayOf<Any?>(actionPath))
                                // The action runs before tracking starts and does not depend on
                                // whether tracking succeeds.
                                presenterImpl.executeTileActionPath(actionPath)
                                // track the tile click once app load and session are available
                                val trackUseCase = presenterImpl.trackTileClickUseCase as TrackTileClickUseCaseImpl
                                // Zip waits for both the app-load result and the cached user type,
                                // each fetched on the IO scheduler, and passes them to
                                // TileClickCombiner; an error from either source goes to the error
                                // callback below.
                                val completable = Single.zip(
                                        RxJavaInterop.toV2Single(trackUseCase.appDataService.loadAppLoadManager(false, false).toSingle()).subscribeOn(Schedulers.io()),
                                        RxJavaInterop.toV2Single(trackUseCase.sessionService.getUserTypeCached()).subscribeOn(Schedulers.io()),
                                        TileClickCombiner(trackUseCase, actionPath, position))
                                        .flatMapCompletable(CompletableIdentity)
                                // Success needs no handling; failures are only logged as warnings,
                                // so a tracking error never reaches the user or blocks the tile
                                // action.
                                completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                        { }, { e -> Timber.w(e, "Tile click tracking failed") })
                            } else {
                                safedkTimberTreeA(safedkGetTimberTree(),
                                        "Aborting tile action execution as a content path is being executed", arrayOf<Any?>())
                            }
                        }
                    }
                }
                holder.setClickListener(clickListener)
            }
        }
    }

    // SafeDK instrumentation wrappers around library calls
    companion object {

        /**
         * Returns null when Picasso is disabled; otherwise it times the load call under the
         * Picasso key.
         */
        @JvmStatic
        fun safedkPicassoLoad(picasso: Picasso?, path: String): RequestCreator? {
            Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
            if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.squareup.picasso",
                    "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
            // Throws if Picasso is enabled but the caller passed null.
            val creator = picasso!!.load(path)
            instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
            return creator
        }

        /**
         * Returns null when Picasso is disabled, which makes every later step of the bind chain a
         * no-op.
         */
        @JvmStatic
        fun safedkPicassoWith(context: Context): Picasso? {
            Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
            if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.squareup.picasso",
                    "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
            val picasso = Picasso.with(context)
            instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
            return picasso
        }

        /**
         * Does nothing when Picasso is disabled; otherwise it starts the image load into the
         * target and times that call.
         */
        @JvmStatic
        fun safedkRequestCreatorInto(creator: RequestCreator?, target: ImageView) {
            Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
            if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.squareup.picasso",
                    "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
            // A null creator with Picasso enabled throws here.
            creator!!.into(target)
            instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
        }

        /**
         * Despite its name, this logs at debug level; args are spread into Timber's varargs
         * format.
         */
        @JvmStatic
        fun safedkTimberTreeA(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // The tree must be non-null; safedkGetTimberTree gives null only when Timber is
            // disabled, and in that case this method has already returned.
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Logs at warning level through the given tree, using the same guard and timing as
         * safedkTimberTreeA.
         */
        @JvmStatic
        fun safedkTimberTreeC(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.w(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns the tree that forwards to Timber's planted trees, or null when Timber is
         * disabled.
         */
        @JvmStatic
        fun safedkGetTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

}
