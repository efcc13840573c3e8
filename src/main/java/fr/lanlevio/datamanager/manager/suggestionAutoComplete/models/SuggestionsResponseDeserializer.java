package fr.lanlevio.datamanager.manager.suggestionAutoComplete.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * A {@link JsonDeserializer} for {@link SuggestionsResponse}
 */
@SuppressWarnings("unused")
public class SuggestionsResponseDeserializer implements JsonDeserializer<SuggestionsResponse> {

	/*
	 * (non Javadoc)
	 * 
	 * @see
	 * com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement
	 * , java.lang.reflect.Type, com.google.gson.JsonDeserializationContext)
	 */
	@Override
	public SuggestionsResponse deserialize(
			final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
		// Throws IllegalStateException when the root element is not a JSON object.
		final JsonObject response = json.getAsJsonObject();
		/* if the suggestions are not an array */
		if (response.has("suggestions") && !response.get("suggestions").isJsonArray()) {
			/* remove the suggestions field from the json object */
			response.remove("suggestions");
		}
		/* if the rayons are not an array */
		if (response.has("rayons") && !response.get("rayons").isJsonArray()) {
			response.remove("rayons");
		}
		/* if the recettes are not an array */
		if (response.has("recettes") && !response.get("recettes").isJsonArray()) {
			response.remove("recettes");
		}
		// This works on the incoming tree after the removals. A plain Gson without this
		// deserializer registered avoids calling back into it recursively.
		return new Gson().fromJson(response, SuggestionsResponse.class);
	}
}
