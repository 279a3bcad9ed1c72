/*
 * Stand-in (see project.android.imageprocessing.a_2): a saturation stage; Q sets the saturation.
 */
package project.android.imageprocessing.filter.colour;

public class u_2 extends project.android.imageprocessing.filter.a_2 {
    private float saturation;

    public u_2(float saturation) {
        this.saturation = saturation;
    }

    public void Q(float saturation) {
        this.saturation = saturation;
    }
}
