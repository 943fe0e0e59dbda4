/*
 * Top-level container that Gson fills from an object with "appData" and "content" keys. Either
 * field is null when its key is absent. get_content hands back the stored list itself, so changes
 * a caller makes to it change this object.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameData
{

	//region ~~Members

	@SerializedName("appData")
	 public AppData _appData;

	@SerializedName("content")
	 public List<Content> _content;

	//endregion ~~Members

	//region ~~Properties


	public AppData get_appData()
	{
		return _appData;
	}

	public List<Content> get_content()
	{
		return _content;
	}

	public void set_appData(AppData value)
	{
		_appData = value;
	}

	public void set_content(List<Content> value)
	{
		_content = value;
	}


	//endregion ~~Properties

}
