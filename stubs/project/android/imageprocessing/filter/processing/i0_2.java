/*
 * Stand-in (see project.android.imageprocessing.a_2): a smoothing stage: pass count and strength.
 */
package project.android.imageprocessing.filter.processing;

public class i0_2 extends project.android.imageprocessing.filter.a_2 {
    private final int passes;
    private final float strength;

    public i0_2(int passes, float strength) {
        this.passes = passes;
        this.strength = strength;
    }
}
