/*
 * Stand-in (see project.android.imageprocessing.a_2): a stage that passes the picture on unchanged.
 */
package project.android.imageprocessing.filter.colour;

public class r_2 extends project.android.imageprocessing.filter.a_2 {
}
