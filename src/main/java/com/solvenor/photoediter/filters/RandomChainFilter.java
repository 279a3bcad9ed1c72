package com.solvenor.photoediter.filters;

import com.solvenor.photoediter.ScaledPoint;

import java.util.Random;

import project.android.imageprocessing.filter.effect.a_2;
import project.android.imageprocessing.filter.effect.q_2;
import project.android.imageprocessing.filter.effect.w_2;
import project.android.imageprocessing.filter.f_2;

/**
 * Builds two stages per scaled point. Each pair is of one randomly picked type, and the pairs
 * follow point order.
 */
public class RandomChainFilter extends f_2 {

    public RandomChainFilter(ScaledPoint[] scaledPoints) {
        w_2 chain = new w_2();

        // Two slots per point: index 2i and 2i+1.
        a_2[] filters = new a_2[scaledPoints.length * 2];

        // every point gets two stages of one randomly picked kind, all linked in one chain
        Random rand = new Random();
        for (int i = 0; i < scaledPoints.length; i++) {
            // A fresh Random is used for each construction, so the type choices can differ between
            // builds.
            if (rand.nextInt(2) == 0) {
                filters[i * 2] = new a_2(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
                filters[i * 2 + 1] = new a_2(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
            } else {
                filters[i * 2] = new q_2(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
                filters[i * 2 + 1] = new q_2(scaledPoints[i].getCenter(), scaledPoints[i].getRadius(), scaledPoints[i].getScale(), 1.0f);
            }

            // Point 0's pair follows chain; each later pair follows the previous pair's second
            // stage at index 2i-1.
            if (i == 0) {
                chain.D(filters[0]);
                filters[i].D(filters[1]);
            } else {
                filters[(i * 2) - 1].D(filters[i * 2]);
                filters[i * 2].D(filters[(i * 2) + 1]);
            }
        }
        // scaledPoints must be non-empty. With none, length - 1 is -1 and this index throws.
        filters[filters.length - 1].D(this);
        R(chain);
        S(filters[filters.length - 1]);
    }
}
