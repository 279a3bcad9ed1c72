/*
 * Stand-in (see project.android.imageprocessing.a_2): an edge stage of the given strength.
 */
package project.android.imageprocessing.filter.effect;

public class d0_2 extends project.android.imageprocessing.filter.a_2 {
    private final float strength;

    public d0_2(float strength) {
        this.strength = strength;
    }
}
