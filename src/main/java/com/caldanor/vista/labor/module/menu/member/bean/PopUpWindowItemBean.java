/*
 * Holds an item name, an id and a checkedStaus flag as plain get/set pairs; checkedStaus starts
 * false, and nothing here keeps only one item checked.
 */
package com.caldanor.vista.labor.module.menu.member.bean;

public class PopUpWindowItemBean {

    private String itemName;
    private boolean checkedStaus;
    private String id;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isCheckedStaus() {
        return checkedStaus;
    }

    public void setCheckedStaus(boolean checkedStaus) {
        this.checkedStaus = checkedStaus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
