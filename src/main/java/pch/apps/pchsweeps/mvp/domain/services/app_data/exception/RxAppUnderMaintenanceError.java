package pch.apps.pchsweeps.mvp.domain.services.app_data.exception;

/**
 * An error that indicates that the app is currently under maintenance
 */

public class RxAppUnderMaintenanceError extends RuntimeException {
    /**
     * Unchecked, so it can be thrown from inside stream callbacks without being declared.
     */
    public RxAppUnderMaintenanceError(String message) {
        super(message);
    }
}
