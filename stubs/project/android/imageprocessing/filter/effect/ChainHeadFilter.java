/*
 * Stand-in (see FastImageProcessingPipeline): a stage that passes the picture on, the head of a
 * chain.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class ChainHeadFilter extends BasicFilter {
}
