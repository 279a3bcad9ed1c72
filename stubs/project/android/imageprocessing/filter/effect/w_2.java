/*
 * Stand-in (see project.android.imageprocessing.a_2): a stage that passes the picture on, the head of a chain.
 */
package project.android.imageprocessing.filter.effect;

public class w_2 extends project.android.imageprocessing.filter.a_2 {
}
