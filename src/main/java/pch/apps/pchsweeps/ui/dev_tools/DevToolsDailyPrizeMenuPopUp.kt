package pch.apps.pchsweeps.ui.dev_tools

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button

import com.robinhood.ticker.TickerUtils

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.pchsweeps.R

import timber.log.Timber

/**
 * A pop-up dialog that allows a user to select a daily prize multiplier and
 * provides options to run some test scenarios.
 */
class DevToolsDailyPrizeMenuPopUp(context: Context) : Dialog(context), LifeCycleView {

    /**
     * This stays null until a callback is set. Every use checks for null, so without a callback
     * the dialog does nothing.
     */
    var optionCallback: OptionCallback? = null

    /**
     * Dismisses the dialog.
     */
    override fun dismiss() {
        optionCallback = null
        (findViewById<AutoCompleteTextView>(R.id.multiSelectMultiplier)).dismissDropDown()
        optionCallback?.onDismiss()
        super.dismiss()
    }

    /**
     * Creates the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dev_tools_daily_prize_menu_pop_up_0054)
        // Tapping outside does not close the dialog.
        setCanceledOnTouchOutside(false)

        val window = window
        // The dialog fills the screen with no title bar, no dim and no default background.
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val listMultipliers = ArrayList<DailyPrizeMultipliers>()
        TickerUtils.addAllFromArray(listMultipliers, DailyPrizeMultipliers.allValues)

        val multiplierAdapter = ArrayAdapter<DailyPrizeMultipliers>(context,
                android.R.layout.simple_spinner_item, listMultipliers)
        multiplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // This is read only once, when the dialog is first created. The callback must be set
        // before show() for the field to be prefilled.
        val selectedValue = if (optionCallback == null)
            null
        else
            optionCallback!!.selectedMultiplier()


           Timber.d("Selected value %s", selectedValue)



        val multiSelectMultiplier = findViewById<AutoCompleteTextView>(R.id.multiSelectMultiplier)
        multiSelectMultiplier.isEnabled = true

        // The position is the one in the list as narrowed by typing.
        multiSelectMultiplier.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = multiplierAdapter.getItem(position)!!

                Timber.d("setOnItemClickListener: %s!!!!", selectedItem)

            if (optionCallback != null)
                optionCallback!!.onMultiplierSelected(selectedItem)

        }

        multiSelectMultiplier.setAdapter(multiplierAdapter)
        // This shows the enum's name (e.g. FIVE_X), not its numeric value. It is empty when there
        // is no callback.
        multiSelectMultiplier.setText(if (selectedValue != null) "" + selectedValue else "")
        // Returning false lets the view handle the touch as usual. onDismiss fires just before the
        // drop-down opens, and only when it is not already showing.
        multiSelectMultiplier.setOnTouchListener { _, _ ->
            if (!multiSelectMultiplier.isPopupShowing) {
                if (optionCallback != null)
                    optionCallback!!.onDismiss()

                multiSelectMultiplier.showDropDown()
            }
            false
        }
        // The list starts closed and opens on touch.
        multiSelectMultiplier.dismissDropDown()

        findViewById<Button>(R.id.testBtnScenario1).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO1) }
        findViewById<Button>(R.id.testBtnScenario2).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO2) }
        findViewById<Button>(R.id.testBtnScenario3).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO3) }
        findViewById<Button>(R.id.testBtnScenario4).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO4) }
        findViewById<Button>(R.id.testBtnScenario5).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO5) }
        findViewById<Button>(R.id.testBtnScenario6).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO6) }
        findViewById<Button>(R.id.testBtnScenario7).setOnClickListener { optionCallback?.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO7) }
    }

    /**
     * Destroys the dialog.
     */
    override fun onDestroy() {
        // This goes through dismiss() so the drop-down closes and the callback reference is
        // released.
        dismiss()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    /**
     * Callbacks for the menu options.
     */
    interface OptionCallback {
        /**
         * Handles any action right before the popup is shown.
         */
        fun onDismiss()

        /**
         * Retrieves the currently selected multiplier.
         *
         * @return - the selected multiplier
         */
        fun selectedMultiplier(): DailyPrizeMultipliers

        /**
         * Handles multiplier selection.
         *
         * @param multiplier - the selected multiplier
         */
        fun onMultiplierSelected(multiplier: DailyPrizeMultipliers)

        /**
         * Handles test scenario selection.
         *
         * @param testStatus - the selected test scenario
         */
        fun onTestStatusSelected(testStatus: DailyPrizeTestStatus)
    }
}
