/*
 * Holds six user-facing message strings that Gson reads from keys with the same names as the
 * fields, minus the underscore. Each getter and setter pair reads or writes its field directly,
 * with no checks. A setter therefore replaces the text for every holder of this instance, and any
 * key missing from the JSON leaves its getter returning null.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Messaging
{

	//region ~~Members

	@SerializedName("dailySubmissionLimitReached")
	 public String _dailySubmissionLimitReached;

	@SerializedName("allSweepsCompleteMessage")
	 public String _allSweepsCompleteMessage;

	@SerializedName("dailyTokenLimitReached")
	 public String _dailyTokenLimitReached;

	/**
	 * The header and message for the token notice are separate keys; either can be absent while
	 * the other is present.
	 */
	@SerializedName("sweepTokenHeader")
	 public String _sweepTokenHeader;

	@SerializedName("sweepTokenMessage")
	 public String _sweepTokenMessage;

	@SerializedName("vipMessage")
	 public String _vipMessage;

	//endregion ~~Members

	//region ~~Methods


	public String get_allSweepsCompleteMessage()
	{
		return _allSweepsCompleteMessage;
	}


	public String get_dailySubmissionLimitReached()
	{
		return _dailySubmissionLimitReached;
	}


	public String get_dailyTokenLimitReached()
	{
		return _dailyTokenLimitReached;
	}


	public String get_sweepTokenHeader()
	{

		return _sweepTokenHeader;
	}


	public String get_sweepTokenMessage()
	{
		return _sweepTokenMessage;
	}


	public String get_vipMessage()
	{
		return _vipMessage;
	}


	public void set_allSweepsCompleteMessage(String value)
	{
		_allSweepsCompleteMessage = value;
	}


	public void set_dailySubmissionLimitReached(String value)
	{
		_dailySubmissionLimitReached = value;
	}


	public void set_dailyTokenLimitReached(String value)
	{
		_dailyTokenLimitReached = value;
	}


	public void set_sweepTokenHeader(String value)
	{
		_sweepTokenHeader = value;
	}


	public void set_sweepTokenMessage(String value)
	{
		_sweepTokenMessage = value;
	}


	public void set_vipMessage(String value)
	{
		_vipMessage = value;
	}

	//endregion ~~Methods

}
