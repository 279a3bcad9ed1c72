/*
 * Stand-in (see project.android.imageprocessing.a_2): an oil painting stage of the given radius.
 */
package project.android.imageprocessing.filter.effect;

public class l_2 extends project.android.imageprocessing.filter.a_2 {
    private final int radius;

    public l_2(int radius) {
        this.radius = radius;
    }
}
