/*
 * Stand-in (see project.android.imageprocessing.a_2): a group of stages that acts as one stage.
 * R registers a stage the group's input goes to, Q a stage inside, S the stage whose output
 * leaves the group.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class f_2 extends a_2 {
    protected final List<a_2> initialFilters = new ArrayList<>();
    protected final List<a_2> filters = new ArrayList<>();
    protected final List<a_2> terminalFilters = new ArrayList<>();

    public void R(a_2 filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void Q(a_2 filter) {
        filters.add(filter);
    }

    public void S(a_2 filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }
}
