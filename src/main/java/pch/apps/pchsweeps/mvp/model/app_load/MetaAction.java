/*
 * Extends Action with the fields Gson reads for this kind of action. Gson binds both these fields
 * and the inherited ones from the same JSON object. Counts and multipliers are kept as raw
 * strings, so callers must parse them and handle text that is not a number. The accessors return
 * and replace the stored references directly, with no copying or checks.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaAction extends Action
{

	//region ~~Members

	@SerializedName("asset_bundle_name")
	public String _asset_bundle_name;

	/**
	 * A JSON array of configuration objects; this field stays null, not empty, when the key is
	 * absent.
	 */
	@SerializedName("bmh_configuration")
	public List<BmhConfiguration> _bmh_configuration;

	@SerializedName("bonusRewardMessageHeader")
	public String _bonusRewardMessageHeader;

	/**
	 * maxEntries, maxTokenBonus and tokenMultiplier hold numbers as strings, so a value like "10"
	 * needs parsing before use.
	 */
	@SerializedName("maxEntries")
	public String _maxEntries;

	@SerializedName("maxTokenBonus")
	public String _maxTokenBonus;

	@SerializedName("popupBody")
	public String _popupBody;

	@SerializedName("popupHeader")
	public String _popupHeader;

	@SerializedName("scene_name")
	public String _scene_name;

	@SerializedName("tokenMultiplier")
	public String _tokenMultiplier;

	/**
	 * Despite the plural key, this binds a single Event object. If the server sends an array here,
	 * Gson fails the whole parse with a syntax error.
	 */
	@SerializedName("triggers")
	public Event _triggers;

	//region ~~Methods

	public String get_asset_bundle_name()
	{
		return _asset_bundle_name;
	}


	public List<BmhConfiguration> get_bmh_configuration()
	{
		return _bmh_configuration;
	}

	public String get_bonusRewardMessageHeader()
	{
		return _bonusRewardMessageHeader;
	}

	public String get_maxEntries()
	{
		return _maxEntries;
	}

	public String get_maxTokenBonus()
	{
		return _maxTokenBonus;
	}

	public String get_popupBody()
	{
		return _popupBody;
	}

	public String get_popupHeader()
	{
		return _popupHeader;
	}


	public String get_scene_name()
	{
		return _scene_name;
	}


	public String get_tokenMultiplier()
	{
		return _tokenMultiplier;
	}

	public Event get_triggers()
	{
		return _triggers;
	}

	public void set_asset_bundle_name(String value)
	{
		_asset_bundle_name = value;
	}


	public void set_bmh_configuration(List<BmhConfiguration> value)
	{
		_bmh_configuration = value;
	}

	public void set_bonusRewardMessageHeader(String value)
	{
		_bonusRewardMessageHeader = value;
	}

	public void set_maxEntries(String value)
	{
		_maxEntries = value;
	}

	public void set_maxTokenBonus(String value)
	{
		_maxTokenBonus = value;
	}

	public void set_popupBody(String value)
	{
		_popupBody = value;
	}

	public void set_popupHeader(String value)
	{
		_popupHeader = value;
	}


	public void set_scene_name(String value)
	{
		_scene_name = value;
	}


	public void set_tokenMultiplier(String value)
	{
		_tokenMultiplier = value;
	}


	public void set_triggers(Event value)
	{
		_triggers = value;
	}


	//endregion ~~Methods

}
