/*
 * Builds a chain of distortion stages, two per scaled point, with each pair randomly bulge or
 * pinch and using that point's centre, radius and scale. The ChainHeadFilter is the group's entry
 * stage and the last distortion stage is its output. A new Random is made on each construction, so
 * the same points can give a different chain each time.
 */
package com.solvenor.photoediter.filters;

import com.solvenor.photoediter.ScaledPoint;

import java.util.Random;

import project.android.imageprocessing.filter.effect.BulgeDistortionFilter;
import project.android.imageprocessing.filter.effect.PinchDistortionFilter;
import project.android.imageprocessing.filter.effect.ChainHeadFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class RandomChainFilter extends GroupFilter {

    public RandomChainFilter(ScaledPoint[] scaledPoints) {
        ChainHeadFilter chain = new ChainHeadFilter();

        // PinchDistortionFilter instances fit in this array, so it is a BulgeDistortionFilter
        // subtype. An empty point array gives length 0, and filters[-1] below then throws
        // ArrayIndexOutOfBoundsException.
        BulgeDistortionFilter[] filters = new BulgeDistortionFilter[scaledPoints.length * 2];

        // every point gets two stages of one randomly picked kind, all linked in one chain
        Random rand = new Random();
        for (int i = 0; i < scaledPoints.length; i++) {
            if (rand.nextInt(2) == 0) {
                filters[i * 2] = new BulgeDistortionFilter(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
                filters[i * 2 + 1] = new BulgeDistortionFilter(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
            } else {
                filters[i * 2] = new PinchDistortionFilter(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
                filters[i * 2 + 1] = new PinchDistortionFilter(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
            }

            if (i == 0) {
                chain.addTarget(filters[0]);
                filters[i].addTarget(filters[1]);
            } else {
                // For two points the order is head, 0, 1, 2, 3, group; this branch adds the links
                // from 1 to 2 and from 2 to 3.
                filters[(i * 2) - 1].addTarget(filters[i * 2]);
                filters[i * 2].addTarget(filters[(i * 2) + 1]);
            }
        }
        filters[filters.length - 1].addTarget(this);
        registerInitialFilter(chain);
        registerTerminalFilter(filters[filters.length - 1]);
    }
}
