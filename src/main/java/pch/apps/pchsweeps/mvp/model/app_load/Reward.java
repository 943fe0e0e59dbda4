/*
 * Holds a reward that Gson parses from "amount", "currency", "game_id" and "message". It has
 * direct accessors for each field. A missing amount or game_id reads as 0, and a missing currency
 * or message reads as null.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Reward
{

	//region ~~Members

	@SerializedName("amount")
	public double _amount;

	@SerializedName("currency")
	public String _currency;

	/**
	 * Primitive int, so an absent game_id cannot be told apart from an id of 0. Callers keying on
	 * it should keep this in mind.
	 */
	@SerializedName("game_id")
	public int _game_id;

	@SerializedName("message")
	public String _message;


	//endregion ~~Members

	//region ~~Methods

	public double get_amount()
	{
		return _amount;
	}


	public String get_currency()
	{
		return _currency;
	}


	public int get_game_id()
	{
		return _game_id;
	}


	public String get_message()
	{
		return _message;
	}


	public void set_amount(double value)
	{

		_amount = value;
	}


	public void set_currency(String value)
	{

		_currency = value;
	}


	public void set_game_id(int value)
	{

		_game_id = value;
	}


	public void set_message(String value)
	{

		_message = value;
	}


	//endregion ~~Methods

}
