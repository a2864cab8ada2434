/*
 * Describes one form field by an int type, a key, a label and a list of items, each item having a
 * name and a type. All members are plain getters and setters.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * One field of the self-check form: type 1 input, 2 dropdown, 3 date, 4 scan; posted under key.
 */
public class SelfCheckItemEntity {

    /**
     * An int, so an unset value reads 0, which matches none of the four kinds.
     */
    private int type;
    private String key;
    private String label;
    /**
     * Null unless set, and nothing here checks that it is filled only for type 2.
     */
    private List<DropdownItemEntity> listData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<DropdownItemEntity> getListData() {
        return listData;
    }

    public void setListData(List<DropdownItemEntity> listData) {
        this.listData = listData;
    }

    public static class DropdownItemEntity {

        private String itemName;
        private String itemType;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }
}
