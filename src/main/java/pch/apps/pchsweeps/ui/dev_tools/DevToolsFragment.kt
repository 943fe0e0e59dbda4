/*
 * Builds a developer screen that wires buttons to test actions. Each button gets a
 * DevToolsClickListener carrying an integer code and this fragment, and the fragment's public
 * methods start animations, popups, drop-downs and test modes. Work goes through the injected
 * presenter, which this code casts to DevToolsPresenterImpl to reach its services and extra
 * methods, so any other presenter type fails with a ClassCastException. Once the activity is
 * created, an access token leads to an app-load request off the main thread, and its result goes
 * back to the presenter on the main thread. The path picker starts disabled and is filled by
 * setAvailablePaths; applySelectedPath or submitPendingPath then send a path to the presenter, and
 * the ActionPathHelper callbacks report the outcome.
 */
package pch.apps.pchsweeps.ui.dev_tools

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.Toast

import app.sdk.bridge.AppCallBridge.createFragmentErrorWrapper
import app.sdk.bridge.AppCallBridge.createFragmentErrorWrapperSimple

import javax.inject.Inject

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenter
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.DevToolsView
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.ProcessingAnimationActivity
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.drop_down.WelcomeTokensDropDownFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.ad.RewardedVideoPopUp

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

import unnamed.DevToolsClickListener

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton

/**
 * Acts both as the presenter's view and as the listener for action path events, so presenter calls
 * and path outcomes both land in this class.
 */
class DevToolsFragment : BaseFragment(), DevToolsView, ActionPathHelper.ActionHelperEventListener {

    override val layoutId: Int = R.layout.fragment_gm_dev_tools

    /**
     * Holds the single daily prize menu on screen; revealPrize replaces it and onDestroy dismisses
     * and clears it.
     */
    private var dailyPrizeMenu: DevToolsDailyPrizeMenuPopUp? = null

    /**
     * The fragment itself is the view the base class hands out.
     */
    override val fragmentView: pch.apps.pchsweeps.mvp.view.View = this

    @Inject lateinit var mPresenter: DevToolsPresenter

    override fun getPresenter(): Presenter<DevToolsView> = mPresenter

    @Inject lateinit var appPref: AppPref

    @Inject lateinit var resourceHandler: ResourceHandler

    /**
     * testFlag and testMode are written together just before each awardTokens call, so they hold
     * the pair set by the last enable, disable or confirm method.
     */
    var testFlag = false
    var testMode = 0
    /**
     * Set only by setAvailablePaths, to the first path starting with PATH_SLOTS_; it stays null,
     * or keeps its earlier value, when no such path is found, and submitPendingPath passes it on
     * as it is.
     */
    private var selectedPath: String? = null

    override fun inject(component: BaseComponent) {
        (component as FragmentInjectorComponent).inject(this)
    }

    override fun createComponent(activityComponent: ActivityInjectorComponent): BaseComponent {
        return activityComponent.newFragmentInjectorComponent()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val acAvailablePaths: AutoCompleteTextView = requireView().findViewById(R.id.ac_available_paths)
        // Stays disabled until setAvailablePaths has paths to show.
        acAvailablePaths.isEnabled = false
        // Touching the field hides the keyboard and opens the list when it is not already open;
        // returning false lets the view also handle the touch as usual.
        acAvailablePaths.setOnTouchListener { _, _ ->
            if (!acAvailablePaths.isPopupShowing) {
                hideKeyboard()
                acAvailablePaths.showDropDown()
            }
            false
        }

        // setup UI
        requireView().findViewById<AnimatedButton>(R.id.btn_daily_prize_menu).setOnClickListener(DevToolsClickListener(10, this))

        // Like the daily prize button above, each button gets a listener with its own integer code
        // and this fragment; the codes in this method run from 0 to 25 with each used once, so a
        // new button needs an unused code.
        requireView().findViewById<AnimatedButton>(R.id.btnEntriesAnimation1X).setOnClickListener(DevToolsClickListener(18, this))
        requireView().findViewById<AnimatedButton>(R.id.btnEntriesAnimation2X).setOnClickListener(DevToolsClickListener(19, this))
        requireView().findViewById<AnimatedButton>(R.id.btnEntriesAnimation5X).setOnClickListener(DevToolsClickListener(20, this))
        requireView().findViewById<AnimatedButton>(R.id.btnEntriesAnimation10X).setOnClickListener(DevToolsClickListener(21, this))

        requireView().findViewById<AnimatedButton>(R.id.btn_screen_info).setOnClickListener(DevToolsClickListener(22, this))

        // Token animations
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_original_drop_down).setOnClickListener(DevToolsClickListener(23, this))
        requireView().findViewById<AnimatedButton>(R.id.welcomeTokensBtn).setOnClickListener(DevToolsClickListener(24, this))
        requireView().findViewById<AnimatedButton>(R.id.levelUpBtn).setOnClickListener(DevToolsClickListener(25, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_original).setOnClickListener(DevToolsClickListener(0, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_rewarded_video_drop_down).setOnClickListener(DevToolsClickListener(15, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_rewarded_video).setOnClickListener(DevToolsClickListener(2, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_balloon_drop_down).setOnClickListener(DevToolsClickListener(3, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_balloon).setOnClickListener(DevToolsClickListener(4, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_scratch_drop_down).setOnClickListener(DevToolsClickListener(7, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_scratch).setOnClickListener(DevToolsClickListener(8, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_spaceship_drop_down).setOnClickListener(DevToolsClickListener(5, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_token_animation_spaceship).setOnClickListener(DevToolsClickListener(6, this))

        requireView().findViewById<AnimatedButton>(R.id.btn_slot_machine).setOnClickListener(DevToolsClickListener(9, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_slots_win_great).setOnClickListener(DevToolsClickListener(11, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_slots_win_epic).setOnClickListener(DevToolsClickListener(12, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_slots_win_awesome).setOnClickListener(DevToolsClickListener(13, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_slots_win_big).setOnClickListener(DevToolsClickListener(14, this))

        requireView().findViewById<AnimatedButton>(R.id.btn_rewarded_video_confirmation).setOnClickListener(DevToolsClickListener(1, this))
        requireView().findViewById<AnimatedButton>(R.id.btn_rewarded_video).setOnClickListener(DevToolsClickListener(16, this))

        requireView().findViewById<AnimatedButton>(R.id.btn_launch).setOnClickListener(DevToolsClickListener(17, this))
    }

    /**
     * Each enable, disable and confirm method sets testFlag and testMode and then calls
     * awardTokens on the presenter; enable and confirm set the flag true, disable sets it false,
     * for modes 0 to 4.
     */
    fun enableTestModeZero() {
        testFlag = true
        testMode = 0
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun disableTestModeZero() {
        testFlag = false
        testMode = 0
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun enableTestModeOne() {
        testFlag = true
        testMode = 1
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun disableTestModeOne() {
        testFlag = false
        testMode = 1
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun enableTestModeTwo() {
        testFlag = true
        testMode = 2
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun disableTestModeTwo() {
        testFlag = false
        testMode = 2
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun enableTestModeThree() {
        testFlag = true
        testMode = 3
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun disableTestModeThree() {
        testFlag = false
        testMode = 3
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun enableTestModeFour() {
        testFlag = true
        testMode = 4
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun disableTestModeFour() {
        testFlag = false
        testMode = 4
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun confirmTestModeFour() {
        testFlag = true
        testMode = 4
        (mPresenter as DevToolsPresenterImpl).awardTokens()
    }

    fun showScreenInfo() {
        // With no activity the display stays null and the metrics keep their zero defaults, so the
        // toast reports 0.0dp sizes.
        val display = activity?.windowManager?.defaultDisplay
        val displayMetrics = DisplayMetrics()
        if (display != null) display.getMetrics(displayMetrics)

        // Pixels divided by density give dp: a screen 1080 px wide at density 3.0 shows as
        // 360.0dp.
        val dpHeight = displayMetrics.heightPixels / resources.displayMetrics.density
        val dpWidth = displayMetrics.widthPixels / resources.displayMetrics.density

        // These values come from whichever resource folder Android picks for the current
        // configuration, so the toast shows the values in force on this device.
        val finalBucketMin = resources.getInteger(R.integer.bucket_width_identifier_min)
        val finalBucketFirst = resources.getInteger(R.integer.bucket_width_identifier_first)
        val finalBucketSecond = resources.getInteger(R.integer.bucket_width_identifier_second)
        val finalBucketHeight = resources.getInteger(R.integer.bucket_height_identifier_first)
        val finalBucketWidth = resources.getInteger(R.integer.bucket_width_identifier_third)
        // getDimension returns pixels, so dividing by density turns the sample sizes back into dp.
        val sampleFontSize12Normal = resources.getDimension(R.dimen.font_10_1_normal) / resources.displayMetrics.density
        val sampleSize12Normal = resources.getDimension(R.dimen.sample_size_12_normal) / resources.displayMetrics.density

        Toast.makeText(context, "Width: " + dpWidth + "dp  - Height: " + dpHeight
                + "dp\nFinal bucket identifier: " + finalBucketMin + " [sw: " + finalBucketFirst
                + ", sw-h: " + finalBucketSecond + ", h: " + finalBucketHeight
                + ", w: " + finalBucketWidth + "]"
                + "\nSamples: font 12 " + sampleFontSize12Normal + "dp"
                + " - size 12 " + sampleSize12Normal + "dp", Toast.LENGTH_LONG).show()
    }

    fun revealPrize() {
        // Does nothing when the fragment has no context.
        context?.let { ctx ->
            dailyPrizeMenu?.let {
                // Clearing the callback first leaves the old popup with no callback while it is
                // dismissed and removed from the lifecycle composite, before a new one replaces
                // it.
                it.optionCallback = null
                it.dismiss()
                lifeCycleComposite?.removeView(it)
            }

            dailyPrizeMenu = DevToolsDailyPrizeMenuPopUp(ctx)

            // Registered with the lifecycle views before its callback is set and it is shown.
            addLifeCycleView(dailyPrizeMenu)
            dailyPrizeMenu?.optionCallback = object: DevToolsDailyPrizeMenuPopUp.OptionCallback {
                override fun onTestStatusSelected(status: DailyPrizeTestStatus) {
                    Timber.d("Selected %s scenario for dailyPrize... closing the secret spot...", status)

                    // Test choices go straight to DailyPrizeServiceImpl through the presenter, so
                    // both the presenter and its service must be those implementation types.
                    val dailyPrizeService = (mPresenter as DevToolsPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl
                    dailyPrizeService.setTestStatus(status)

                    dailyPrizeMenu?.optionCallback = null
                    dailyPrizeMenu?.dismiss()
                    // Once a status is stored, the menu closes and the back stack is popped,
                    // leaving this screen.
                    fragmentManager?.popBackStack()
                }

                override fun onDismiss() {
                    hideKeyboard()
                }

                // Lets the menu read the multiplier flag currently stored in the service.
                override fun selectedMultiplier(): DailyPrizeMultipliers {
                    return ((mPresenter as DevToolsPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl).getMultiplierTestFlag()
                }

                override fun onMultiplierSelected(multipliers: DailyPrizeMultipliers) {
                    val dailyPrizeService = (mPresenter as DevToolsPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl
                    dailyPrizeService.setMultiplierTestFlag(multipliers)
                }
            }
            dailyPrizeMenu?.show()
        }
    }

    fun goToMainActivity() {
        // Does nothing when the host activity is not a MainActivityI.
        if (activity is MainActivityI) {
            (activity as MainActivityI).goToMain()
        }
    }

    fun setupWelcomeTokensTokenAwardDropDown() {
        if (activity is MainActivityI) {
            // Builds the drop-down from fixed arguments rather than from session data; nothing
            // happens when the host is not a MainActivityI.
            val bundle = WelcomeTokensDropDownFragment.createArguments(5000L, "#FFEE00", 2000L, null)
            (activity as MainActivityI).showDropDownFragment(bundle)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val impl = mPresenter as DevToolsPresenterImpl
        // The access token is fetched first, then flatMap starts the app load with it; both run on
        // the io scheduler and the result is delivered on the main thread, where the view work in
        // the callbacks takes place.
        val appLoadObservable = (impl.sessionService as SessionServiceImpl)
                .getAccessToken(false)
                .toObservable()
                .flatMap { accessToken -> impl.getAppLoadObservable(accessToken) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On success the app load result goes to showContentPaths; an error from either step goes
        // to onAppLoadError.
        impl.subscribeObservableWithCallbacks(appLoadObservable, { appLoadManager -> impl.showContentPaths(appLoadManager) }, { throwable -> impl.onAppLoadError(throwable) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open daily prize menu and drops the reference to it.
        dailyPrizeMenu?.dismiss()
        dailyPrizeMenu = null
    }

    /**
     * Asks the presenter to observe action events again on every resume, after the base class
     * resume.
     */
    override fun onResume() {
        super.onResume()
        (mPresenter as DevToolsPresenterImpl).observeActionEvents()
    }

    /**
     * Remembers the first slots path and fills the path picker, or disables it when there are no paths.
     */
    fun setAvailablePaths(availablePaths: MutableList<String>?) {
        // A null or empty list disables the picker. A non-empty list is changed in place, so the
        // caller's list gains the extra entry and its new order.
        if (availablePaths != null && !availablePaths.isEmpty()) {
            // Only the first PATH_SLOTS_ path in incoming order is kept: for PATH_A, PATH_SLOTS_X,
            // PATH_SLOTS_Y, selectedPath becomes PATH_SLOTS_X.
            for (path in availablePaths) {
                if (path.startsWith("PATH_SLOTS_")) {
                    selectedPath = path
                    break
                }
            }

            // Added on every call, so a list that already holds PATH_SUBSCREEN_HOME shows it
            // twice.
            availablePaths.add("PATH_SUBSCREEN_HOME")

            // Natural string order, so the example becomes PATH_A, PATH_SLOTS_X, PATH_SLOTS_Y,
            // PATH_SUBSCREEN_HOME.
            availablePaths.sort()

            // The adapter shows the sorted list, which is the same list object that was passed in.
            val adapter = ArrayAdapter(this@DevToolsFragment.context!!,
                    android.R.layout.simple_spinner_item, availablePaths)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            val acAvailablePaths: AutoCompleteTextView = requireView().findViewById(R.id.ac_available_paths)
            acAvailablePaths.isEnabled = true
            acAvailablePaths.setAdapter(adapter)
            // setSelection on the text field moves the cursor to the start of its text.
            acAvailablePaths.setSelection(0)
        } else {
            val acAvailablePaths: AutoCompleteTextView = requireView().findViewById(R.id.ac_available_paths)
            acAvailablePaths.isEnabled = false
        }
    }

    /**
     * Sends whatever text the picker holds, typed or chosen, to the presenter; when the reset box
     * is checked it calls executeActionPathWithReset on the implementation instead.
     */
    fun applySelectedPath() {
        hideKeyboard()
        val cbResetPath: CheckBox = requireView().findViewById(R.id.cb_reset_path)
        if (cbResetPath.isChecked) {
            (mPresenter as DevToolsPresenterImpl).executeActionPathWithReset(requireView().findViewById<AutoCompleteTextView>(R.id.ac_available_paths).text.toString())
        } else {
            mPresenter.executeActionPath(requireView().findViewById<AutoCompleteTextView>(R.id.ac_available_paths).text.toString())
        }
    }

    /**
     * Sends the slots path remembered by setAvailablePaths, which is null if none has been found.
     */
    fun submitPendingPath() {
        mPresenter.executeActionPath(selectedPath)
    }

    /**
     * Called by ActionPathHelper when a path is issued: shows a toast naming the path and tells
     * the host when it is a MainActivity.
     */
    override fun onPathSelected(pathName: String) {
        val message = getString(R.string.path_issued,  pathName)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

        if (activity is MainActivity) {
            (activity as MainActivity).onPathIssued()
        }
    }

    override fun onCancel() {
        // Shows the error wrapper popup for the fixed id 104; the ?. calls skip showing when the
        // wrapper or its popup is null.
        createFragmentErrorWrapperSimple(this, resourceHandler, 104)
                ?.popup
                ?.show()
    }

    /**
     * Completion needs no action here.
     */
    override fun onComplete() { }

    override fun onReset() {
        Toast.makeText(context, getString(R.string.reset_explore), Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the popup for the given id; nothing is shown when the wrapper or its popup is null.
     */
    override fun showMessage(id: Int) {
        createFragmentErrorWrapperSimple(this, resourceHandler, id)
                ?.popup
                ?.show()
    }

    override fun showDialog(id: Int,
                            optionLabel: String,
                            callback: () -> Unit
    ) {
        // Passes the label and callback on to the wrapper; nothing is shown when the wrapper or
        // its popup is null.
        createFragmentErrorWrapper(this, resourceHandler, id, optionLabel, callback)
                ?.popup
                ?.show()
    }

    fun startSlotsWinActivity(type: Int) {
        // Passes the win type as the "type" extra; the result comes back under request code 123 to
        // onActivityResult, which does nothing with it.
        val intent = Intent(activity, SlotsWinActivity::class.java)
        intent.putExtra("type", type)
        startActivityForResult(intent, 123)
    }

    fun startAnimationType10() {
        // The four startAnimationType methods differ only in the multiplier put into the bundle
        // (10, 5, 2 or 1) and share ACTIVITY_REQ_CODE_ANIMATION.
        val intent = Intent(activity, ProcessingAnimationActivity::class.java)
        intent.putExtras(ProcessingAnimationActivity.bundleWithMultiplier(10))
        startActivityForResult(intent, ACTIVITY_REQ_CODE_ANIMATION, null)
    }

    fun startAnimationType5() {
        val intent = Intent(activity, ProcessingAnimationActivity::class.java)
        intent.putExtras(ProcessingAnimationActivity.bundleWithMultiplier(5))
        startActivityForResult(intent, ACTIVITY_REQ_CODE_ANIMATION, null)
    }

    fun startAnimationType2() {
        val intent = Intent(activity, ProcessingAnimationActivity::class.java)
        intent.putExtras(ProcessingAnimationActivity.bundleWithMultiplier(2))
        startActivityForResult(intent, ACTIVITY_REQ_CODE_ANIMATION, null)
    }

    fun startAnimationType1() {
        val intent = Intent(activity, ProcessingAnimationActivity::class.java)
        intent.putExtras(ProcessingAnimationActivity.bundleWithMultiplier(1))
        startActivityForResult(intent, ACTIVITY_REQ_CODE_ANIMATION, null)
    }

    /**
     * Results from both kinds of started activity arrive here and are left unhandled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun showRewardedVideoPopUp() {
        val context = context
        // Needs appPref to be AppPrefImpl to read the title; the amount text is fixed at 50,000.
        val title = (appPref as AppPrefImpl).getRewardedVideoTitle()
        RewardedVideoPopUp(context, "50,000", title).show()
    }

    companion object {
        /**
         * Request code for the processing animation activity, distinct from the 123 used for slots
         * wins.
         */
        private val ACTIVITY_REQ_CODE_ANIMATION = 809
    }
}
