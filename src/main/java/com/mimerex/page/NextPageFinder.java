/*
 * Reads the nextPageId attribute from a page's JSON content.
 */
package com.mimerex.page;

import com.mimerex.FirstPage;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

/**
 * A page whose content attributes name a nextPageId is only a way to that page.
 */
final class NextPageFinder {
	private final JSONObject page;

	NextPageFinder(JSONObject page, FirstPage firstPage) {
		this.page = page;
	}

	String find() {
		JSONObject content = SubtitleUtils.optJSONObject(page, "content");
		// The lookup goes through content, then attributs, with "" passed as the default.
		return SubtitleUtils.optString(SubtitleUtils.optJSONObject(content, "attributs"), "nextPageId", "");
	}
}
