package org.junit.runner.manipulation;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * The message stays null unless the SDK check fails; then it carries the disabled notice.
 */
public class NoTestsRemainException extends Exception {
	public static final long	serialVersionUID	= 1L;

	private NoTestsRemainException(StartTimeStats sta) {
		// a null message leaves the exception as the no-argument constructor would
		super(startMeasure("Junit|SafeDK: Execution> Lorg/junit/runner/manipulation/NoTestsRemainException;-><init>()V", "org.junit|Lorg/junit/runner/manipulation/NoTestsRemainException;-><init>()V") ? null : "SafeDK: SDK org.junit has been disabled");
	}

	/**
	 * The log line is written while the argument is evaluated, so logging comes before the private
	 * constructor starts measuring. stopMeasure runs only after that constructor returns.
	 */
	public NoTestsRemainException() {this(logExecution("Junit|SafeDK: Execution> Lorg/junit/runner/manipulation/NoTestsRemainException;-><init>()V"));
StartTimeStats.getInstance().stopMeasure("Lorg/junit/runner/manipulation/NoTestsRemainException;-><init>()V");}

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
