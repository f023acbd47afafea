package b.a.a.a.a;

/**
 * Stands for the weather client library's failure listener (obfuscated b.a.a.a.a.m). No member of
 * it is called: this client reports every failure as a null answer to n.
 */
public interface m {
}
