/*
 * Stand-in (see project.android.imageprocessing.a_2): a threshold stage; Q sets the threshold.
 */
package project.android.imageprocessing.filter.processing;

public class k0_2 extends project.android.imageprocessing.filter.a_2 {
    private float threshold;

    public k0_2(float threshold) {
        this.threshold = threshold;
    }

    public void Q(float threshold) {
        this.threshold = threshold;
    }
}
