/*
 * Stand-in (see project.android.imageprocessing.a_2): a blur stage of the given radius.
 */
package project.android.imageprocessing.filter.effect;

public class i_2 extends project.android.imageprocessing.filter.a_2 {
    private final int radius;

    public i_2(int radius) {
        this.radius = radius;
    }
}
