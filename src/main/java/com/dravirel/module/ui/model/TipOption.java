package com.dravirel.module.ui.model;

import java.io.Serializable;

/** One tip choice offered at checkout: the formatted label on its button, the amount, and whether it is picked. */
public class TipOption implements Serializable {
    private String tipLabel = "";
    private double tipValue;
    private boolean selected;

    public String getTipLabel() { return tipLabel; }

    public void setTipLabel(String tipLabel) { this.tipLabel = tipLabel; }

    public double getTipValue() { return tipValue; }

    public void setTipValue(double tipValue) { this.tipValue = tipValue; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
