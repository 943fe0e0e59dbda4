/*
 * Custom Gson deserializer that turns a JSON object into MenuLinks. Each member key becomes one
 * link's title, and the member's nested object supplies the rest of the attributes. Entries are
 * read in the order Gson's JsonObject yields them, and that order becomes the list order
 * MenuLinks.getMenuLink searches.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class MenuLinksDeserializer implements JsonDeserializer<MenuLinks>
{
	@Override
	public MenuLinks deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		// The root must be a JSON object; an array or primitive here makes getAsJsonObject throw
		// IllegalStateException.
		JsonObject jsonObject = json.getAsJsonObject();

		ArrayList<MenuLink> menuLinks = new ArrayList<>();

		// Each entry key is the link title; missing attributes default to 0 / ""
		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
		{
			String key = entry.getKey();
			// id falls back to 0 when absent. For example, {"Home":{"action":"open"}} gives id 0,
			// title "Home", action "open", and "" for every other string field. A non-numeric id
			// makes getAsInt throw.
			int id = (entry.getValue().getAsJsonObject().has("id"))
					?
					entry.getValue().getAsJsonObject().get("id").getAsInt()
					:
					0;

			// Each string attribute below follows the same has-then-read pattern. An explicit JSON
			// null passes the has check, so it reaches getAsString instead of taking the ""
			// default.
			String featureIcon
					= entry.getValue().getAsJsonObject().has("featureIcon")
					?
					entry.getValue().getAsJsonObject().get("featureIcon").getAsString()
					:
					"";

			String tileIcon
					= entry.getValue().getAsJsonObject().has("tileIcon")
					?
					entry.getValue().getAsJsonObject().get("tileIcon").getAsString()
					:
					"";

			String action
					= entry.getValue().getAsJsonObject().has("action")
					?
					entry.getValue().getAsJsonObject().get("action").getAsString()
					:
					"";

			String actionUrl
					= entry.getValue().getAsJsonObject().has("actionUrl")
					?
					entry.getValue().getAsJsonObject().get("actionUrl").getAsString()
					:
					"";

			String credentials
					= entry.getValue().getAsJsonObject().has("credentials")
					?
					entry.getValue().getAsJsonObject().get("credentials").getAsString()
					:
					"";

			String actioncontroller
					= entry.getValue().getAsJsonObject().has("actioncontroller")
					?
					entry.getValue().getAsJsonObject().get("actioncontroller").getAsString()
					:
					"";

			String actionname
					= entry.getValue().getAsJsonObject().has("actionname")
					?
					entry.getValue().getAsJsonObject().get("actionname").getAsString()
					:
					"";

			String pch_app_url
					= entry.getValue().getAsJsonObject().has("pch_app_url")
					?
					entry.getValue().getAsJsonObject().get("pch_app_url").getAsString()
					:
					"";

			String user_type_permission
					= entry.getValue().getAsJsonObject().has("user_type_permission")
					?
					entry.getValue().getAsJsonObject().get("user_type_permission").getAsString()
					:
					"";

			// The arguments are positional, so their order must match the MenuLink constructor.
			// The entry key goes in sixth, after actionUrl.
			MenuLink menuLink = new MenuLink(
					id,
					featureIcon,
					tileIcon,
					action,
					actionUrl,
					key,
					credentials,
					actioncontroller,
					actionname,
					pch_app_url,
					user_type_permission
			);
			menuLinks.add(menuLink);
		}
		// An empty JSON object yields a MenuLinks with an empty list, so every title lookup
		// returns null.
		return new MenuLinks(menuLinks);
	}
}
