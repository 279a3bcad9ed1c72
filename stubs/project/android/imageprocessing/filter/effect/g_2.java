/*
 * Stand-in (see project.android.imageprocessing.a_2): an emboss stage of the given intensity.
 */
package project.android.imageprocessing.filter.effect;

public class g_2 extends project.android.imageprocessing.filter.a_2 {
    private final float intensity;

    public g_2(float intensity) {
        this.intensity = intensity;
    }
}
