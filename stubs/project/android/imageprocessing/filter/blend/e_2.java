/*
 * Stand-in (see project.android.imageprocessing.a_2): a stage that blends two inputs; S gives each
 * input its place.
 */
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.a_2;

public class e_2 extends a_2 {
    private final a_2[] inputs = new a_2[2];

    public void S(a_2 filter, int location) {
        inputs[location] = filter;
    }
}
