/*
 * Writes the last-shown date of the treasure chest first-time experience into the app preferences,
 * taking the preferences and the clock from the use case given as target. Index 0 stores 0, index
 * 1 stores a time one month back from the clock, and index 2 stores the current time.
 */
package unnamed;

import io.reactivex.functions.Action;

import java.util.Calendar;

import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCaseImpl;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;

/**
 * Action that stores the last treasure chest shown date through a {@link SetNextTreasureChestExperienceUseCaseImpl}.
 * */
public final class SetNextTreasureChestExperienceAction implements Action {

    public final int action;
    public final Object target;

    public SetNextTreasureChestExperienceAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ((AppPrefImpl) ((SetNextTreasureChestExperienceUseCaseImpl) target).getAppPref()).setFtueTreasureChestLastTimeShownDate(0L);
                break;
            case 1:
                final Calendar calendar = ((MyTrueTimeImpl) ((SetNextTreasureChestExperienceUseCaseImpl) target).getMyTrueTime()).getCalendar();
                // Steps the month back by one. On a lenient calendar, January wraps to December of
                // the previous year, and March 31 becomes March 3 in a non-leap year because
                // February 31 rolls over.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                ((AppPrefImpl) ((SetNextTreasureChestExperienceUseCaseImpl) target).getAppPref()).setFtueTreasureChestLastTimeShownDate(calendar.getTimeInMillis());
                break;
            case 2:
                final AppPref appPref = ((SetNextTreasureChestExperienceUseCaseImpl) target).getAppPref();
                // Current time as epoch milliseconds, taken from the use case's clock.
                final long ms = ((MyTrueTimeImpl) ((SetNextTreasureChestExperienceUseCaseImpl) target).getMyTrueTime()).now().getTime();
                ((AppPrefImpl) appPref).setFtueTreasureChestLastTimeShownDate(ms);
                break;
            default:
                throw null;
        }
    }
}
