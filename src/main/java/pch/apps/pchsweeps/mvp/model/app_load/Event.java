/*
 * Holds a "target" and "type" string pair bound by Gson, with plain accessors. MetaAction keeps
 * one of these in its triggers field, and the setters let code change it after parsing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Event
{
	
	//region ~~Members

	@SerializedName("target")
	 public String _target;

	@SerializedName("type")
	 public String _type;

	//endregion ~~Members

	//region ~~Methods


	public String get_target()
	{
		return _target;
	}

	public String get_type()
	{
		return _type;
	}

	public void set_target(String value)
	{
		_target = value;
	}

	public void set_type(String value)
	{
		_type = value;
	}


	//endregion ~~Methods

}
