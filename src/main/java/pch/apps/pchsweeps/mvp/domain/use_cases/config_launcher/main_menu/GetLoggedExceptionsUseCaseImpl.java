/*
 * Turns logged exceptions into one plain-text log, emitted once. Each exception becomes its
 * timestamp, its message, one line per stack item and a dashed separator.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu;

import java.util.Date;
import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.utils.TimeUtils;
import pch.apps.pchsweeps.utils.logging.exceptions.ExceptionStackItem;
import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException;

import rx.Observable;

public class GetLoggedExceptionsUseCaseImpl implements GetLoggedExceptionsUseCase {

    public ConfigLauncherService configLauncherService;

    public GetLoggedExceptionsUseCaseImpl(ConfigLauncherService pConfigLauncherService) {
        configLauncherService = pConfigLauncherService;
    }

    public Observable<String> buildExceptionLog(List<LoggedException> pLoggedExceptions) {

        // A null or empty list skips building entirely, and the Observable emits null instead of
        // an empty string.
        String log = pLoggedExceptions != null && !pLoggedExceptions.isEmpty()
                ? buildLog(pLoggedExceptions)
                : null;


        return Observable.just(log);
    }

    private String buildLog(List<LoggedException> pLoggedExceptions) {
        StringBuilder result = new StringBuilder();
        for (LoggedException exception : pLoggedExceptions) {
            // The pattern gives second precision with a numeric zone offset, such as +0000 in UTC;
            // milliseconds are dropped.
            String timeStamp = TimeUtils.INSTANCE.formatDate(new Date(exception.getTimeInMillis()), "yyyy-MM-dd'T'HH:mm:ssZ");
            result.append(timeStamp + "\n");
            result.append(exception.getMessage() + "\n");
            if (exception.getItems() != null) {
                for (ExceptionStackItem item : exception.getItems()) {
                    result.append(item.getLineNumber() + " - ");
                    result.append(item.getClassName() + " - ");
                    result.append(item.getMethodName() + "\n");
                }
            }
            result.append("-----------------------\n");
        }

        return result.toString();
    }
}
