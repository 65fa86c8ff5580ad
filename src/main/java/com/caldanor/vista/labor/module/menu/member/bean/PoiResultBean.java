/*
 * Pairs a PoiItemV2 from the AMap search library with a selected flag; both are set together in
 * the constructor and can be changed later through the setters.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

import com.amap.api.services.core.PoiItemV2;

public class PoiResultBean {

    private boolean selected;
    private PoiItemV2 item;

    public PoiResultBean(boolean selected, PoiItemV2 item) {
        this.selected = selected;
        this.item = item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PoiItemV2 getItem() {
        return item;
    }

    public void setItem(PoiItemV2 item) {
        this.item = item;
    }
}
