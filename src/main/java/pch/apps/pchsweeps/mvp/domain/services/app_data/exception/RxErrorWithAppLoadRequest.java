package pch.apps.pchsweeps.mvp.domain.services.app_data.exception;

/**
 * The app-load request failed or gave no result; the message holds the server's error body.
 */
public class RxErrorWithAppLoadRequest extends RuntimeException {

    public RxErrorWithAppLoadRequest() {
    }

    public RxErrorWithAppLoadRequest(String errorBody) {
        super(errorBody);
    }
}
