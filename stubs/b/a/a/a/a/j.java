package b.a.a.a.a;

/**
 * Stands for the weather client library's temperature unit (obfuscated b.a.a.a.a.j).
 */
public enum j {
	CELSIUS
}
