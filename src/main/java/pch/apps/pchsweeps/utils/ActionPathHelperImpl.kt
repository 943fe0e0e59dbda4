/*
 * Runs "content paths", which are ordered action lists kept in an AppLoadManager, and tracks the
 * current path and current action in companion state that every instance shares. Each public entry
 * point builds an RxJava 1 observable on the io scheduler that loads the AppLoadManager and the
 * path's stored properties and wraps them in AfterStatusUpdateWrapper. For RX2 presenters the
 * observable is converted and subscribed with retry, and results are handled on the main thread.
 * executePathAction picks the first action whose status is not 3, runs it through a controller
 * from the factory and may post a done event on ActionHelperEventBus. buildStatusObservable writes
 * a status to the current action before that flow runs, and performPathReset puts every action
 * back to status 1.
 */
package pch.apps.pchsweeps.utils

import android.os.Bundle
import android.text.TextUtils
import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.factories.ActionControllerFactory
import pch.apps.pchsweeps.factories.ActionControllerFactoryImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.utils.cons.ERRORS
import pch.apps.pchsweeps.utils.exception.InvalidStateException
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueueImpl
import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The three collaborators must be the concrete Impl classes at run time, because several methods
 * cast to them and a different type throws ClassCastException. Path state lives in the companion
 * object, so a path started through one instance is the current path for every instance.
 */
class ActionPathHelperImpl(private val appData: AppDataService, private val controllerFactory: ActionControllerFactory, private val queueManager: QueueManagerService) : ActionPathHelper {

    companion object {
        /**
         * Set only by setCurrentAction, restoreActionPathState and syncCurrentAction, and cleared
         * by syncCurrentAction. processActionStatus writes the incoming status onto this object.
         */
        private var currentAction: Action? = null
        /**
         * Adopted or switched by executePathAction and set by restoreActionPathState.
         * performCurrentPath, runLoopingPath, buildStatusObservable and performPathReset read it,
         * some of them when the observable emits rather than when the call is made.
         */
        private var currentPath: String? = null

        /*
            Re-binds currentAction to the matching action instance of the given AppLoadManager,
            or clears it when the current path no longer contains an action with that name.
         */
        @JvmStatic
        fun syncCurrentAction(appLoadManager: AppLoadManager) {
            // Does nothing unless both a path and an action are current. The lookup uses !!, so it
            // throws if contentMap is null or has no entry for currentPath. Actions are matched by
            // _name, so after this call status writes land on the object held by the given
            // manager.
            if (!TextUtils.isEmpty(currentPath) && currentAction != null) {
                var foundCurrentAction = false
                for (action in appLoadManager.contentMap!![currentPath!!]!!) {
                    if (action._name == currentAction!!._name) {
                        currentAction = action
                        foundCurrentAction = true
                        break
                    }
                }
                if (!foundCurrentAction) {
                    currentAction = null
                }
            }
        }
    }

    /*
From ActionHelper interface
 */

    override val currentPathName: String?
        get() = currentPath

    override fun getCurrentAction(): Action? {
        return currentAction
    }

    /**
     * The log prints the action held before the assignment, not the new one.
     */
    override fun setCurrentAction(currentAction: Action?) {
        Timber.d("Current action " + (if (ActionPathHelperImpl.currentAction != null) ActionPathHelperImpl.currentAction!!._name else "null"))
        ActionPathHelperImpl.currentAction = currentAction
    }

    /**
     * Runs with no chained path, so no CHAINED_CONTENTPATH property is saved first.
     */
    override fun performPathAction(pathName: String?, presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean) {
        _performPathAction(pathName, null, presenter, autoStart, updateError)
    }

    /**
     * Marks the current action with status 3 before loading. firstPath then gets chainContentPath
     * saved as its chained property, and that property ends up in the done event.
     */
    override fun performPathAndChainAction(firstPath: String?, chainContentPath: String, presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean) {
        Timber.d("performPathAndChainAction, setting current action as completed")
        // set action as completed
        if (currentAction != null) {
            currentAction!!._status = 3
        }

        _performPathAction(firstPath, chainContentPath, presenter, autoStart, updateError)
    }

    /**
     * If currentPath is null, executePathAction chooses no action and posts an event only when the
     * wrapper's done flag is true.
     */
    override fun performCurrentPath(presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean) {
        _performPathAction(currentPath, null, presenter, autoStart, updateError)
    }

    /**
     * Returns null when mapContent is null or has no entry for the name.
     */
    fun getContent(pathName: String?, appLoadManager: AppLoadManager): Content? {
        return appLoadManager.mapContent?.get(pathName)
    }

    /**
     * Loads without an error update. The two subscreen paths skip all path status checks and run a
     * SubscreenController action built on the spot with forced execution. Any other path reports
     * COMPLETED_CONTENT_ERROR when its status is 3 or 99, and otherwise goes to executePathAction.
     * Errors only refresh the presenter.
     */
    override fun checkPromoPath(pathName: String?, presenter: Presenter<*>) {
        Timber.tag("ACTION_HELPER_PROMO").d("checkPromoPathStatus for $pathName")
        // build new observable
        val observableAfterStatusUpdate = buildPathObservable(false, pathName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The wrapper is null when the loaded AppLoadManager was null, and in that case nothing
        // happens.
        val onNext = Action1<Any?> { wrapper ->
            val afterStatusUpdateWrapper = wrapper as AfterStatusUpdateWrapper?
            if (afterStatusUpdateWrapper != null) {
                val appLoadManager = afterStatusUpdateWrapper.appLoadManager
                Timber.d("Promo Path name: $pathName")
                // just for subscreens
                if (pathName == "PATH_SUBSCREEN_HOME" || pathName == "PATH_SUBSCREEN_DAILYPRIZE") {
                    // The action is built here rather than taken from the manager, so its status
                    // is not part of any path's bookkeeping.
                    val subScreenAction = Action()
                    subScreenAction._id = 4553
                    subScreenAction._actionController = "SubscreenController"
                    subScreenAction._actionName = "SubscreenController-" + if (pathName == "PATH_SUBSCREEN_HOME") "HOME" else "DAILYPRIZE"
                    val controller = (controllerFactory as ActionControllerFactoryImpl).getController(subScreenAction._actionController)

                    // force the controller to execute
                    val extras = Bundle()
                    extras.putBoolean("EXECUTE_PARAM_FORCE_EXECUTION", true)
                    controller.performActionWithBundle(subScreenAction, presenter, appLoadManager, extras)
                } else {
                    // Both lookups use !!, so an unknown path name throws inside this callback.
                    val contentPath = appLoadManager.mapContent!![pathName]

                    if (contentPath!!._status == 3 || contentPath._status == 99) {
                        presenter.onActionStatus(ERRORS.COMPLETED_CONTENT_ERROR.code)
                    } else {
                        Timber.d("On processCheckPromoPath $pathName")
                        executePathAction(pathName, presenter, afterStatusUpdateWrapper)
                    }
                }
            }
        }

        val onError = Action1<Throwable?> { throwable ->
            Timber.e(throwable, "processCheckPromoPatprocessCheckPromoPathh Error")
            refreshPresenter(presenter)
        }

        // The same dispatch appears in every entry point. RX2 presenters get the converted
        // observable, subscribed with retry. Every other presenter is cast to RX1PresenterImpl.
        if (presenter is RX2Presenter<*>) {
            val observableV2 = TickerUtils.toV2ObservableFromV1(observableAfterStatusUpdate)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, Consumer { onNext.call(it) }, Consumer { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observableAfterStatusUpdate, onNext, onError)
        }
    }

    /**
     * Captures currentPath before subscribing, so the handler works on the path that was current
     * at call time. The status itself is written to currentAction inside buildStatusObservable's
     * zip, off the main thread.
     */
    override fun updateStatusAndExecuteActionPath(status: Int, presenter: Presenter<*>) {
        val path = currentPath

        // build new observable
        val observableAfterStatusUpdate = buildStatusObservable(status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // autoStart is passed as true, so handleStatusUpdate also re-runs actions whose status is
        // 2 or 4.
        val onNext = Action1<Any?> { wrapper -> handleStatusUpdate(wrapper as AfterStatusUpdateWrapper?, path, presenter, true) }

        val onError = Action1<Throwable?> { throwable ->
            Timber.e(throwable, "processSetAC Error")
            refreshPresenter(presenter)
        }

        if (presenter is RX2Presenter<*>) {
            val observableV2 = TickerUtils.toV2ObservableFromV1(observableAfterStatusUpdate)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, Consumer { onNext.call(it) }, Consumer { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observableAfterStatusUpdate, onNext, onError)
        }
    }

    /**
     * Rebuilds the state from a saved path and action name. Example: actions [A,B,C] with
     * actionName B give A=3, B=2, C=1, currentAction=B, path status 2 and currentPath set. A
     * missing content entry throws without changing anything. A missing action name leaves every
     * action at 3 and the path current, and then throws.
     */
    fun restoreActionPathState(contentPath: String, actionName: String, appLoadManager: AppLoadManager) {
        var content: Content? = null
        if (appLoadManager.mapContent != null) {
            content = appLoadManager.mapContent!![contentPath]
        }
        if (content != null) {
            var foundAction = false
            if (content._actions != null) {
                for (action in content._actions!!) {
                    if (action._name == actionName) {
                        action._status = 2
                        currentAction = action
                        foundAction = true
                        // Skips the foundAction check, so the matched action keeps status 2.
                        continue
                    }
                    if (foundAction) {
                        action._status = 1
                    } else {
                        action._status = 3
                    }
                }
            }
            content._status = 2
            currentPath = contentPath
            if (!foundAction) {
                throw InvalidStateException("Error trying to restore Action Helper state before app wall being destroyed.")
            }
        } else {
            throw InvalidStateException("Error trying to restore Action Helper state before app wall being destroyed.")
        }
    }

    /*
Util Methods
 */

    private fun _performPathAction(pathName: String?, chainedPath: String?, presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean) {
        // The steps run in order. First it emits whether a chained path was given. If so, it saves
        // that path as pathName's CHAINED_CONTENTPATH property. Only after the save completes does
        // it load, so the loaded properties already hold the chained value. Errors go to
        // ExecuteActionErrorHandler.
        Timber.tag("ACTION_HELPER_EXECUTION").d("Tile performPathAction $pathName")
        Timber.d("performPathAction without update!")
        // toCompletable followed by andThen means buildPathObservable is subscribed only after the
        // save Completable finishes.
        val observableAfterStatusUpdate = Observable.create(performPathActionObservable(chainedPath))
                .flatMapCompletable(Func1<Boolean, Completable> { isChained ->
                    if (isChained) {
                        Timber.d("setting chainedContentPath: $chainedPath")
                        (appData as AppDataServiceImpl).saveContentPath(AppDataService.ContentPathProperties.CHAINED_CONTENTPATH, pathName, chainedPath)
                    } else {
                        Completable.complete()
                    }
                }).toCompletable()
                .andThen(buildPathObservable(updateError, pathName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The wrapper from buildPathObservable always has a null contentPathDone, so any done
        // event comes from status checks further along.
        val onNext = Action1<Any?> { wrapper -> handleStatusUpdate(wrapper as AfterStatusUpdateWrapper?, pathName, presenter, autoStart) }

        val onError = ExecuteActionErrorHandler(this, presenter)

        if (presenter is RX2Presenter<*>) {
            val observableV2 = TickerUtils.toV2ObservableFromV1(observableAfterStatusUpdate)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, Consumer { onNext.call(it) }, Consumer { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observableAfterStatusUpdate, onNext, onError)
        }
    }

    /**
     * Does nothing when currentPath is null or empty. Otherwise it writes status 3 to the current
     * action, sets the loop flag on a trailing ResetContentPath action, and continues the path
     * with autoStart forced to true.
     */
    override fun runLoopingPath(autoStart: Boolean, presenter: Presenter<*>) {
        val path = currentPath
        if (path != null) {
            if (!path.equals("", ignoreCase = true)) {
                val observableAfterStatusUpdate = buildStatusObservable(3)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                val onNext = Action1<Any?> { wrapper ->
                    val afterStatusUpdateWrapper = wrapper as AfterStatusUpdateWrapper

                    val appLoadManager = afterStatusUpdateWrapper.appLoadManager
                    // Reads the companion currentPath when the observable emits, not the path
                    // value checked above.
                    val actionList = appLoadManager.contentMap!![currentPath!!]!!
                    // Takes the last action. An empty list gives index -1, which throws.
                    val action = actionList[actionList.size - 1]

                    // the last action of the path carries the loop flag
                    if (action._actionController == "ResetContentPath") {
                        action.setLoopContentPath(autoStart)
                    }

                    handleStatusUpdate(afterStatusUpdateWrapper, currentPath, presenter, true)
                }

                val onError = ExecuteActionErrorHandler(this, presenter)

                if (presenter is RX2Presenter<*>) {
                    val observableV2 = TickerUtils.toV2ObservableFromV1(observableAfterStatusUpdate)
                    (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, Consumer { onNext.call(it) }, Consumer { onError.call(it) })
                } else {
                    (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observableAfterStatusUpdate, onNext, onError)
                }
            }
        }

    }

    /**
     * Only a path with status 2 has its actions scanned. The first action with status 1, or with 2
     * or 4 when autoStart is true, is executed and the method returns. Every action passed before
     * it is forced to 3. Example: [3,2,3] with autoStart false sets the middle action to 3, counts
     * 3 of 3, marks the path 99, refreshes and posts the done event. Any other path status goes
     * straight to executePathAction.
     */
    private fun handleStatusUpdate(afterStatusUpdate: AfterStatusUpdateWrapper?, currentPath: String?, presenter: Presenter<*>, autoStart: Boolean) {
        if (afterStatusUpdate == null) {
            return
        }
        val appLoadManager = afterStatusUpdate.appLoadManager
        val contentPath = appLoadManager.mapContent!![currentPath]

        // after Set Status
        if (contentPath!!._status == 2) {
            // if Processing check if the Last Action must be Complete or not
            val actionList = appLoadManager.contentMap!![currentPath]!!
            // Counts every action the loop passes. It can reach the list size only if no action
            // triggered an early return.
            var completeActions = 0
            for (action in appLoadManager.contentMap!![currentPath]!!) {
                if (action._status == 1 || (autoStart && (action._status == 2 || action._status == 4))) {
                    Timber.d("Executed action for $currentPath (1)")
                    executePathAction(currentPath, presenter, afterStatusUpdate)
                    return
                }
                if (action._status != 3) {
                    action._status = 3
                }
                completeActions++
            }
            // All actions are complete, but the path is still in progress
            if (completeActions == actionList.size) {
                // for now set to completed
                appLoadManager.mapContent!![currentPath]!!._status = 99
                // The log prints the companion currentPath, which can differ from the parameter.
                Timber.tag("ACTION_HELPER_EXECUTION").d("Forcing UPDATE of Path ${ActionPathHelperImpl.currentPath} to status 99!, please verify if the json (appLoadManager) status is NOT 2(in progress)")

                refreshPresenter(presenter)

                // The event type and chained path come from the loaded properties, not from this
                // call's arguments.
                postContentPathEvent(currentPath, isPendingQueue(afterStatusUpdate), getChainedPath(afterStatusUpdate))
            }

        } else {
            Timber.d("executed action for $currentPath (2)")
            executePathAction(currentPath, presenter, afterStatusUpdate)
        }
    }

    /**
     * Works in three guarded phases: pick the path and its next action, run the controller, then
     * maybe post the done event. An exception in either of the first two phases returns before any
     * event is posted. pathName can differ from currentPath, and in that case the current path
     * switches to it.
     */
    internal fun executePathAction(pathName: String?, presenter: Presenter<*>, afterStatusUpdate: AfterStatusUpdateWrapper?) {
        if (afterStatusUpdate == null) {
            return
        }
        val appLoadManager = afterStatusUpdate.appLoadManager
        var isContentPathDone = afterStatusUpdate.contentPathDone
        Timber.d("executePathAction isContentPathDone %s", isContentPathDone)


        var actionController: String? = null
        var action: Action? = null
        var pathStatus = 0
        var chainedPath: String? = null
        var isPendingQueue = false
        var changeToNewPath = false
        try {
            Timber.tag("ACTION_HELPER_EXECUTION").d("Tile ActionPathHelperImpl execute path $pathName")
            // The pending-queue flag counts only when the path exists in mapContent.
            isPendingQueue = appLoadManager.mapContent!![pathName] != null && this.isPendingQueue(afterStatusUpdate)
            if (pathName == null) {
                Timber.tag("ACTION_HELPER_EXECUTION").d("Path was null!")
                // With a null path no action is chosen. The event still depends on the wrapper's
                // done flag.
                chainedPath = null
            } else {
                //get the chain path if any
                chainedPath = getChainedPath(afterStatusUpdate)
                // On the first run the requested path becomes current, so the switch check below
                // sees no change.
                if (currentPath == null) {
                    currentPath = pathName
                }
                //if we have a NEW CP make sure that previous CP is completed!
                if (!currentPath!!.equals(pathName, ignoreCase = true)) {
                    val oldPath = appLoadManager.mapContent?.get(currentPath!!)
                    val oldStatus = if (oldPath != null) oldPath._status else 0
                    Timber.tag("ACTION_HELPER_EXECUTION").d("Previous Content Path Status: $oldStatus")
                    if (oldStatus == 0 || oldStatus == 3 || oldStatus == 4) {
                        // nothing to do, the previous path is missing or already completed
                        changeToNewPath = false
                    } else {
                        //is OLD CP completed?
                        var hasCompletableActions = false
                        // oldPath cannot be null here, because a missing path produced status 0
                        // above.
                        for (oldAction in oldPath!!._actions) {
                            if (oldAction._status == 1) {
                                hasCompletableActions = true
                                break
                            }
                        }
                        Timber.tag("ACTION_HELPER_EXECUTION").d("hasCompletableActions: $hasCompletableActions")

                        if (!hasCompletableActions) {
                            Timber.d("OLD CP: $currentPath completed! switching to the CP: $pathName")
                            oldPath._status = 99
                            changeToNewPath = true
                        }
                    }
                    currentPath = pathName
                }
                Timber.tag("ACTION_HELPER_EXECUTION").d("Executing Current Path: $currentPath")

                // A missing path gives 404 rather than null, so !! holds and 404 falls through to
                // the action lookup.
                pathStatus = getPathStatus(pathName, appLoadManager)!!
                Timber.tag("ACTION_HELPER_EXECUTION").d("Tile pathStatus = $pathStatus")

                // Paths with status 3 or 99 run no action, and only 3 refreshes the presenter. A
                // null done flag becomes true, so a path already at 99 loaded by
                // _performPathAction still posts the done event.
                if (pathStatus == 3 || pathStatus == 99) {
                    if (pathStatus == 3) {
                        refreshPresenter(presenter)
                    }
                    if (isContentPathDone == null) {
                        isContentPathDone = true
                    }
                    Timber.tag("ACTION_HELPER_EXECUTION").d("Action Status: %s", pathStatus)
                } else {
                    val actionList = appLoadManager.contentMap!![pathName]

                    Timber.tag("ACTION_HELPER_EXECUTION").d("Tile getActionList $pathName")
                    if (actionList != null) {
                        Timber.tag("ACTION_HELPER_EXECUTION").d("Tile actionList is not null!")
                        Timber.tag("ACTION_HELPER_EXECUTION").d("Tile actionList size = " + actionList.size)
                        // Chooses the first action not at 3, which includes actions at 2 or 4.
                        // When every action is 3, no action runs and the done flag stays as the
                        // wrapper gave it.
                        for (actionIt in actionList) {
                            if (actionIt._status != 3) {
                                Timber.tag("ACTION_HELPER_EXECUTION").d("executing  next action  the contentPath  action: %s controller %s", actionIt._actionName, actionIt._actionController)
                                actionController = actionIt._actionController
                                action = actionIt
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("ACTION_HELPER_EXECUTION").e(e, "Error occurred in executePathAction!")
            return
        }

        // Main Logic
        if (action != null) {
            // Runs only when the scan above found an action.
            val controllerFactoryImpl = controllerFactory as ActionControllerFactoryImpl
            try {
                val controller = controllerFactoryImpl.getController(actionController)

                // The extras of the pending queue entry are only used when the entry belongs to this path.
                val queue = (queueManager as QueueManagerServiceImpl).pendingExecutionQueue as PendingExecutionQueueImpl
                var extrasBundle: Bundle? = null
                // The queue's current entry supplies extras only when that entry belongs to this
                // same path.
                if (queue.currentEntry != null) {
                    val entry = queue.currentEntry
                    if (entry!!.contentPathName == pathName && queue.currentEntry != null) {
                        extrasBundle = queue.currentEntry!!.extras
                    }
                }
                // The bundle variant is used only when the path came from the pending queue and
                // matching extras exist. Otherwise the controller gets a plain performAction call.
                if (isPendingQueue && extrasBundle != null) {
                    controller.performActionWithBundle(action, presenter, appLoadManager, extrasBundle)
                } else {
                    controller.performAction(action, presenter, appLoadManager)
                }
            } catch (e: Exception) {
                Timber.tag("ACTION_HELPER_EXECUTION").e(e, "Error occurred in executePathAction!")
                return
            }

        }
        try {
            Timber.d("contentPathDone: %s  and changeToNewPath %s", isContentPathDone ?: "null", changeToNewPath)
            // Compared with true because the flag is a nullable Boolean, and null means no event.
            // A path switch in this call also blocks the event.
            if (isContentPathDone == true && !changeToNewPath) {
                Timber.d("callBackAfterExecuteAndUpdate notifying!")
                postContentPathEvent(pathName, isPendingQueue, chainedPath)
            }
        } catch (e: Exception) {
            Timber.tag("ACTION_HELPER_EXECUTION").e(e, "Error occurred in executePathAction!")
        }
    }

    /**
     * Runs one action through its controller without touching any path or action status.
     */
    internal fun executeAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        (controllerFactory as ActionControllerFactoryImpl).getController(action._actionController).performAction(action, presenter, appLoadManager)
    }

    /**
     * Returns an empty string, not null, when no chained path was stored. A stored value of any
     * type is turned into text with toString.
     */
    private fun getChainedPath(afterStatusUpdate: AfterStatusUpdateWrapper?): String {
        var chainedPath = ""
        if (afterStatusUpdate != null
                && afterStatusUpdate.properties[AppDataService.ContentPathProperties.CHAINED_CONTENTPATH] != null) {
            chainedPath = afterStatusUpdate.properties[AppDataService.ContentPathProperties.CHAINED_CONTENTPATH]!!
                    .toString()
        }
        return chainedPath
    }

    private fun isPendingQueue(afterStatusUpdate: AfterStatusUpdateWrapper?): Boolean {
        // A missing wrapper, map or entry gives false. A non-Boolean value fails the cast.
        val pendingQueue = afterStatusUpdate?.properties?.get(AppDataService.ContentPathProperties.PENDING_QUEUE) as Boolean?
                ?: false

        return pendingQueue
    }

    private fun postContentPathEvent(pathName: String?, isPendingQueue: Boolean, chainedPath: String?) {
        // Pending-queue paths post PENDING_CONTENT_PATH_DONE instead of CONTENT_PATH_DONE, and the
        // class name is passed as the sender.
        val eventType = if (isPendingQueue) ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.PENDING_CONTENT_PATH_DONE else ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CONTENT_PATH_DONE
        ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(eventType, pathName, chainedPath), ActionPathHelperImpl::class.java.name)
    }

    /**
     * MainActivity presenters dismiss the dialog if a view is attached, and Dashboard presenters
     * hide the loading indicator. Any other presenter, or null, is left untouched.
     */
    internal fun refreshPresenter(presenter: Presenter<*>?) {
        if (presenter is MainActivityPresenter) {
            val view = (presenter as MainActivityPresenterImpl).attachedView
            view?.dismissDialog()
        } else if (presenter is DashboardPresenter) {
            (presenter as DashboardPresenterImpl).hideLoading()
        }
    }

    // Emits whether a chained content path was given
    private fun performPathActionObservable(chainedContentPath: String?): Observable.OnSubscribe<Boolean> {

        // Emits exactly one value and then completes. A null or empty chained path emits false.
        return Observable.OnSubscribe<Boolean> { subscriber ->
            subscriber.onNext(!TextUtils.isEmpty(chainedContentPath))
            subscriber.onCompleted()
        }
    }

    /**
     * zip pairs the first emission of the load with the first properties map for pathName. A null
     * manager gives a null wrapper, which every handler ignores. contentPathDone is always null
     * here.
     */
    private fun buildPathObservable(updateError: Boolean, pathName: String?): Observable<AfterStatusUpdateWrapper?> {
        return Observable.zip((appData as AppDataServiceImpl).loadAppLoadManager(updateError, false),
                appData.getContentPathDataMap(pathName)
        ) { appLoadManager, properties ->
            var afterStatusUpdateWrapper: AfterStatusUpdateWrapper? = null
            if (appLoadManager != null) {
                Timber.d("ContentPath properties: $properties")
                afterStatusUpdateWrapper = AfterStatusUpdateWrapper(appLoadManager, null, properties)
            }
            if (afterStatusUpdateWrapper == null) null else afterStatusUpdateWrapper
        }
    }

    /**
     * The properties source is keyed by currentPath when this method is called.
     * processActionStatus runs inside the zip function once both sources emit, so it reads
     * currentPath and currentAction at that later moment.
     */
    override fun buildStatusObservable(status: Int): Observable<AfterStatusUpdateWrapper> {
        val observableLoadContentPath = (appData as AppDataServiceImpl).loadAppLoadManager(false, false)
        val observableAppData = appData.getContentPathDataMap(currentPath)

        return Observable.zip(observableLoadContentPath, observableAppData) { appLoadManager, properties ->
            val isContentPathDone = processActionStatus(status, appLoadManager)
            Timber.d("ContentPath properties: $properties")
            AfterStatusUpdateWrapper(appLoadManager, isContentPathDone, properties)
        }
    }

    /**
     * Returns false when no action or path is current. Otherwise it writes the status first,
     * returns true at once for a path at 3 or 4, and otherwise returns true only after a full
     * recount. Example: a 3-action path whose first two are already 3 receives status 3 for its
     * last action, counts 3 of 3, becomes 99 and returns true.
     */
    private fun processActionStatus(status: Int, appLoadManager: AppLoadManager): Boolean {
        var countAllActions = 0
        var countCompletedActions = 0

        if (currentAction == null || currentPath == null) {
            return false
        }
        // The write happens before the path check, so the action is updated even when its path is
        // already complete.
        currentAction!!._status = status

        // check if already is status complete
        var isPathStatus = getPathStatus(currentPath, appLoadManager)!!
        // Status 99 is not in this shortcut, so a path at 99 is counted again below.
        if (isPathStatus == 3 || isPathStatus == 4) {
            Timber.d("processActionStatus the path $currentPath is already completed with status $isPathStatus")
            // assume as complete
            return true
        }

        val content = appLoadManager.mapContent?.get(currentPath!!)
        if (content != null) {
            for (action in content._actions) {
                countAllActions++
                if (action._status == 3) {
                    countCompletedActions++
                }
            }
            // An empty action list leaves both counts at 0, so it returns false and the path
            // status stays unchanged.
            if (countAllActions != 0 && countCompletedActions != 0 && countAllActions == countCompletedActions) {
                content._status = 99
                Timber.tag("ACTION_HELPER_EXECUTION").d("Setting Path $currentPath to status 99!")
                Timber.tag("ACTION_HELPER_EXECUTION").d("ACTION PATH COMPLETE: $currentPath is now complete. $countCompletedActions of $countAllActions actions are complete.")
                return true
            }
        }
        return false
    }

    /**
     * Gives 404 when the path has no entry. mapContent uses !!, so it throws when mapContent is
     * null.
     */
    private fun getPathStatus(pathName: String?, appLoadManager: AppLoadManager): Int? {
        var pathStatus: Int? = 404

        val contentPath = appLoadManager.mapContent!![pathName]
        if (contentPath != null) {
            pathStatus = contentPath._status
        }

        return pathStatus
    }

    /**
     * Sets the status of the given path unless its status is 4.
     */
    fun setPathStatus(pathName: String?, status: Int, appLoadManager: AppLoadManager) {
        val content = appLoadManager.mapContent!![pathName]
        if (content != null) {
            // A status of 4 is never overwritten by this method, and unknown paths are ignored.
            if (content._status != 4) {
                content._status = status
                Timber.tag("ACTION_HELPER_EXECUTION").d("Set Path $pathName to status $status!")
            }
        }
    }

    /**
     * Always loads with error updates off. Here updateError only decides whether the path status
     * is set back to 1. PathResetErrorHandler is passed as a value, so it is a single shared
     * handler object.
     */
    override fun performPathReset(presenter: Presenter<*>, updateError: Boolean, autoStart: Boolean) {
        //perform update
        val observableAfterStatusUpdate = buildPathObservable(false, currentPath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Reads currentPath when the load emits, so the path reset is the one current at that
        // moment.
        val onNext = Action1<Any?> { wrapper -> resetAllPathActions(currentPath, presenter, wrapper as AfterStatusUpdateWrapper?, updateError, autoStart) }

        val onError = PathResetErrorHandler

        if (presenter is RX2Presenter<*>) {
            val observableV2 = TickerUtils.toV2ObservableFromV1(observableAfterStatusUpdate)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, Consumer { onNext.call(it) }, Consumer { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observableAfterStatusUpdate, onNext, onError)
        }

    }

    /**
     * Puts every action of the path back to status 1 and clears its rewarded flag. With autoStart
     * the path runs again at once, and its first action is picked because none is at 3. The
     * wrapper's null done flag means no done event follows. Without autoStart a CP_RESET event
     * carries the chained path. Any exception is only logged.
     */
    private fun resetAllPathActions(pathName: String?, presenter: Presenter<*>, wrapper: AfterStatusUpdateWrapper?, updateError: Boolean, autoStart: Boolean) {
        try {
            Timber.d("resetAllPathActions pathName is $pathName")
            if (wrapper == null) {
                return
            }

            val appLoadManager = wrapper.appLoadManager

            val path = appLoadManager.mapContent!![pathName]
            if (path != null) {
                if (updateError) {
                    path._status = 1
                }

                //iterate and set all the actions as incomplete
                for (action in path._actions) {
                    action._status = 1
                    action.setRewarded(false)

                    Timber.d("Action: ${action._actionName} Status: ${action._status}")
                }
                if (autoStart) {
                    Timber.d("Finished resetting path actions, run path %s", pathName)
                    executePathAction(pathName, presenter, wrapper)
                } else {
                    // set CP params in order to update the ui
                    val chainedPath = getChainedPath(wrapper)
                    ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CP_RESET, pathName, chainedPath), javaClass.name)
                }
            }
        } catch (e: Exception) {
            Timber.e("resetAllPathActions Error: $e")
        }

    }

    /**
     * contentPathDone is null from buildPathObservable and is a computed value from
     * buildStatusObservable. properties holds the path's stored values, such as
     * CHAINED_CONTENTPATH and PENDING_QUEUE.
     */
    inner class AfterStatusUpdateWrapper(var appLoadManager: AppLoadManager, var contentPathDone: Boolean?, var properties: Map<AppDataService.ContentPathProperties, Any>)
}
