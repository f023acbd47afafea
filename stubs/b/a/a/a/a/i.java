package b.a.a.a.a;

/**
 * Stands for the weather client library's search mode (obfuscated b.a.a.a.a.i): the client looks
 * a place up by its name.
 */
public enum i {
	PLACE_NAME
}
