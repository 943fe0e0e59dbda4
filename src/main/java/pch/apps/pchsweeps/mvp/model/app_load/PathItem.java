package pch.apps.pchsweeps.mvp.model.app_load;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped path entry. "unlockPaths" nests further PathItem objects, so entries can nest to any
 * depth.
 */
public class PathItem implements Cloneable
{

	//region ~~Members

	public static final String FILTER_N0_ANDROID = "no_android";
	public static final String FILTER_TEST_ACCOUNT = "test_account";
	public static final String STRING_TRUE = "true";
	public static final String VIEW_TYPE_SLOTS = "slots";
	public static final String VIEW_TYPE_NORMAL = "normal";

	@SerializedName("actionPath")
	 public String _actionPath;

	/**
	 * position, priority and vipBadgeValue are boxed and null when absent. Unboxing them without a
	 * check throws.
	 */
	@SerializedName("position")
	public Integer position;

	@SerializedName("priority")
	public Integer priority;

	@SerializedName("segment")
	public String segment;

	@SerializedName("group")
	public String group;

	@SerializedName("type")
	public String type;

	@SerializedName("vipBadgeValue")
	public Integer vipBadgeValue;

	@SerializedName("filter")
	public String filter;

	@SerializedName("unlockText")
	public String _unlockText;

	@SerializedName("unlockPaths")
	public ArrayList<PathItem> _unlockPaths;

	@SerializedName("lockText")
	public String _lockText;

	/**
	 * Primitive, so an absent "bonus" reads as false, unlike mandatory below.
	 */
	@SerializedName("bonus")
	public boolean bonus;

	@SerializedName("mandatory")
	public Boolean mandatory;

	@SerializedName("timer")
	public String timer;

	//endregion ~~Members

	//region ~~Constructors


	public PathItem(String actionpath)
	{
		_actionPath = actionpath;
	}

	//endregion ~~Constructors

	//region ~~Properties


	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/// <summary>
	/// Get the action path associated with this path item
	/// </summary>
	/// <value>The action path.</value>
	public String get_actionPath()
	{
		return _actionPath;
	}

	public boolean isBonus()
	{
		return bonus;
	}

	public Boolean isMandatory()
	{
		// Maps a null mandatory to false, so callers get false rather than null when the key is
		// absent.
		return mandatory == null ? false : mandatory;
	}

	/// <summary>
	/// Get the group type related to this this path item
	/// </summary>
	/// <value>The group.</value>
	public String getGroup()
	{
		return group;
	}

	public Integer getPosition()
	{
		return position;
	}

	public Integer getPriority()
	{
		return priority;
	}

	public String getSegment()
	{
		return segment;
	}

	public String getType() {
		return type;
	}

	public Integer getVipBadgeValue() {
		return vipBadgeValue;
	}

	public String getFilter() {
		return filter;
	}

	/// <summary>
	/// Get the text that should accompany the lock/disabled button
	/// </summary>
	/// <value>The lock text.</value>
	public String get_lockText()
	{
		return _lockText;
	}

	/// <summary>
	/// Get the text that should accompany the unlock button
	/// </summary>
	/// <value>The unlock text.</value>
	public String get_unlockText()
	{
		return _unlockText;
	}

	/// <summary>
	/// Get the list of unlock paths
	/// </summary>
	/// <value>The unlock paths.</value>
	public ArrayList<PathItem> get_unlockPaths()
	{
		return _unlockPaths;
	}

	public boolean hasTimer()
	{
		// The isEmpty guard avoids calling equalsIgnoreCase on null. "TRUE" counts as true, and
		// any other text, such as "yes", counts as false.
		return !TextUtils.isEmpty(timer) && timer.equalsIgnoreCase("true");
	}

	//endregion ~~Properties

	public void setSegment(String segment) {
		// Replaces the segment supplied by the server.
		this.segment = segment;
	}
}
