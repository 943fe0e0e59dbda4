package org.junit.runner.notification;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * The message stays null unless the SDK check fails; then it carries the disabled notice.
 */
public class StoppedByUserException extends RuntimeException {
	public static final long	serialVersionUID	= 1L;

	private StoppedByUserException(StartTimeStats sta) {
		// a null message leaves the exception as the no-argument constructor would
		super(startMeasure("Junit|SafeDK: Execution> Lorg/junit/runner/notification/StoppedByUserException;-><init>()V", "org.junit|Lorg/junit/runner/notification/StoppedByUserException;-><init>()V") ? null : "SafeDK: SDK org.junit has been disabled");
	}

	/**
	 * The log line is written while the argument is evaluated, so logging comes before the private
	 * constructor starts measuring. stopMeasure runs only after that constructor returns.
	 */
	public StoppedByUserException() {this(logExecution("Junit|SafeDK: Execution> Lorg/junit/runner/notification/StoppedByUserException;-><init>()V"));
StartTimeStats.getInstance().stopMeasure("Lorg/junit/runner/notification/StoppedByUserException;-><init>()V");}

	// logs before the delegating constructor runs and hands over the measuring instance
	private static StartTimeStats logExecution(String line) {
		Logger.d(line);
		return StartTimeStats.getInstance();
	}

	// logs and starts measuring; false when the SDK is disabled
	private static boolean startMeasure(String line, String measureKey) {
		Logger.d(line);
		return DexBridge.startMeasureIfSDKEnabled(measureKey);
	}
}
