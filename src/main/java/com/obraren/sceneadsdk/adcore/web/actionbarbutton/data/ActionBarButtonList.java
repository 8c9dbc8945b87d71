package com.obraren.sceneadsdk.adcore.web.actionbarbutton.data;

import java.util.List;

/** A web page's action-bar buttons; "more" type shows them in a popup behind one button. */
public class ActionBarButtonList {
    private String type;
    private List<ActionBarButtonBean> buttons;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<ActionBarButtonBean> getButtons() { return buttons; }
    public void setButtons(List<ActionBarButtonBean> buttons) { this.buttons = buttons; }

    public boolean isMoreType() {
        return "more".equals(type);
    }

    /** Whether any button still shows its red point. */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean b : buttons) if (b.hasRedPoint()) return true;
        return false;
    }
}
