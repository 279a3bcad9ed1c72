/*
 * Stand-in (see FastImageProcessingPipeline): a group of stages that acts as one stage.
 * registerInitialFilter registers a stage the group's input goes to, registerFilter a stage
 * inside, registerTerminalFilter the stage whose output leaves the group.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class GroupFilter extends BasicFilter {
    protected final List<BasicFilter> initialFilters = new ArrayList<>();
    protected final List<BasicFilter> filters = new ArrayList<>();
    protected final List<BasicFilter> terminalFilters = new ArrayList<>();

    /**
     * These lists only record the stages, unlike the library's group, which renders its input
     * through them.
     */
    public void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void registerFilter(BasicFilter filter) {
        filters.add(filter);
    }

    public void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }
}
