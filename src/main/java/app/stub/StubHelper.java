/*
 * Fixed stubs: isDisabled always returns false, and noOp does nothing.
 */
package app.stub;

public class StubHelper {
    public static boolean isDisabled() {
        return false;
    }

    public static void noOp() {
    }
}
