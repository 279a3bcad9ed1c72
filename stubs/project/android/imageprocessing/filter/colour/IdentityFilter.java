/*
 * Stand-in (see FastImageProcessingPipeline): a stage that passes the picture on unchanged.
 */
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class IdentityFilter extends BasicFilter {
}
