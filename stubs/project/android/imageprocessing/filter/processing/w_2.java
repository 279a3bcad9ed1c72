/*
 * Stand-in (see project.android.imageprocessing.a_2): a posterize stage: pass count and colour levels.
 */
package project.android.imageprocessing.filter.processing;

public class w_2 extends project.android.imageprocessing.filter.a_2 {
    private final int passes;
    private final float levels;

    public w_2(int passes, float levels) {
        this.passes = passes;
        this.levels = levels;
    }
}
