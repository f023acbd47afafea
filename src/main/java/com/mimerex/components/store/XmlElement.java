/*
 * Turns a tag and its content into one XML element string when printed.
 */
package com.mimerex.components.store;

/**
 * One element of a web-service XML body. The content is put in as given, so elements nest.
 */
final class XmlElement {
	private final String tag;
	private final String content;

	XmlElement(final String tag, final String content) {
		this.tag = tag;
		this.content = content;
	}

	@Override
	public final String toString() {
		// Nothing is escaped, so new XmlElement("a", "<b>1</b>") prints <a><b>1</b></a>.
		return "<" + tag + ">" + content + "</" + tag + ">";
	}
}
