/*
 * Stand-in (see project.android.imageprocessing.a_2): the screen endpoint at the end of the graph.
 */
package project.android.imageprocessing.output;

public class d_2 implements a_2 {
    private final project.android.imageprocessing.a_2 pipeline;

    public d_2(project.android.imageprocessing.a_2 pipeline) {
        this.pipeline = pipeline;
    }
}
