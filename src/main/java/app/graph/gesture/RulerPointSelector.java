/*
 * Point selector whose createRuler returns the one ruler passed in, so every search reuses it.
 */
package app.graph.gesture;

import app.ruler.GraphRuler;

public class RulerPointSelector extends AbstractPointSelector {
    private final GraphRuler ruler;

    public RulerPointSelector(float scale, float threshold, GraphRuler ruler) {
        super(scale, threshold);
        this.ruler = ruler;
    }

    @Override
    protected GraphRuler createRuler() {
        return ruler;
    }
}
