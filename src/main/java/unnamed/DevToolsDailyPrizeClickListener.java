/*
 * Reports one of seven daily prize test scenarios to the popup's option callback and then
 * dismisses the popup, with the scenario fixed by the index given at construction. Every case
 * reads the callback at click time, so a callback set after the listener is built is still used.
 * The popup closes whether or not a callback is set.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeTestStatus;
import pch.apps.pchsweeps.ui.dev_tools.DevToolsDailyPrizeMenuPopUp;

/**
 * Click listener that reports the chosen daily prize scenario of a {@link DevToolsDailyPrizeMenuPopUp} and closes it.
 * */
public final class DevToolsDailyPrizeClickListener implements View.OnClickListener {

    /**
     * Index from 0 to 6. The scenario number is the index plus one, so index 4 sends SCENARIO5.
     */
    public final int action;
    /**
     * The DevToolsDailyPrizeMenuPopUp being clicked. It is cast on each click, so another type
     * throws ClassCastException.
     */
    public final Object target;

    public DevToolsDailyPrizeClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        // The cases differ only in the scenario constant they send.
        switch (action) {
            case 0: {
                // A null callback skips only the report. The dismiss below still runs, so the
                // popup closes with no scenario chosen.
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    // The callback receives the scenario before dismiss is called on the popup.
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO1);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 1: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO2);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 2: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO3);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 3: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO4);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 4: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO5);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 5: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO6);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            case 6: {
                DevToolsDailyPrizeMenuPopUp.OptionCallback callback = ((DevToolsDailyPrizeMenuPopUp) target).getOptionCallback();
                if (callback != null) {
                    callback.onTestStatusSelected(DailyPrizeTestStatus.SCENARIO7);
                }
                ((DevToolsDailyPrizeMenuPopUp) target).dismiss();
                break;
            }
            // An index of 7 or above, or a negative index, throws a NullPointerException instead
            // of dismissing.
            default:
                throw null;
        }
    }

}
