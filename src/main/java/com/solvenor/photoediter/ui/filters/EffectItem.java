package com.solvenor.photoediter.ui.filters;

import com.solvenor.photoediter.effects.BaseEffect;

/**
 * An effect in the list plus the selected flag that FilterAdapter reads to colour the row and
 * flips on click.
 */
public class EffectItem {
    private final BaseEffect effect;
    private boolean selected;

    public EffectItem(BaseEffect effect, boolean selected) {
        this.effect = effect;
        this.selected = selected;
    }

    public BaseEffect getEffect() {
        return effect;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
