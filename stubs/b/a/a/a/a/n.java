package b.a.a.a.a;

/**
 * Stands for the weather client library's answer listener (obfuscated b.a.a.a.a.n). a(f) runs on
 * the UI thread, with null when the place is unknown or the answer can't be had.
 */
public interface n {
	void a(f info);
}
