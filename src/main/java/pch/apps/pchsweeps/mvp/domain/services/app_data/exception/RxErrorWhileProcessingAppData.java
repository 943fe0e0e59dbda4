/*
 * Unchecked error for failures while processing app data, built with nothing, a message or a
 * wrapped exception.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_data.exception;

public class RxErrorWhileProcessingAppData extends RuntimeException {


    public RxErrorWhileProcessingAppData() {
    }

    public RxErrorWhileProcessingAppData(String message) {
        super(message);
    }

    public RxErrorWhileProcessingAppData(Exception e) {
        super(e);
    }
}
