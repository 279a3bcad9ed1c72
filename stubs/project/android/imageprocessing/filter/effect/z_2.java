/*
 * Stand-in (see project.android.imageprocessing.a_2): a toon stage: edge threshold, edge strength and colour levels.
 */
package project.android.imageprocessing.filter.effect;

public class z_2 extends project.android.imageprocessing.filter.a_2 {
    private final float threshold, edgeStrength, levels;

    public z_2(float threshold, float edgeStrength, float levels) {
        this.threshold = threshold;
        this.edgeStrength = edgeStrength;
        this.levels = levels;
    }
}
