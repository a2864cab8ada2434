/*
 * Data for one check box row: the label, a value, the two chosen flags that FarmLotCheckboxAdapter
 * sets together, an index, and a list of further entities of the same type.
 */
package cn.mellavan.module.farmlot;

import java.util.List;

public class FarmLotCheckboxEntity {

    public String name;
    public String id;
    public String value;
    public boolean choose;
    public boolean textChoose;
    public int fatherPosition;
    public List<FarmLotCheckboxEntity> list;

    /**
     * With this constructor, id and list stay null and fatherPosition stays 0.
     */
    public FarmLotCheckboxEntity(String name, String value, boolean choose, boolean textChoose) {
        this.name = name;
        this.value = value;
        this.choose = choose;
        this.textChoose = textChoose;
    }

    public FarmLotCheckboxEntity(String name, String value, boolean choose, boolean textChoose, int fatherPosition) {
        this.name = name;
        this.value = value;
        this.choose = choose;
        this.textChoose = textChoose;
        this.fatherPosition = fatherPosition;
    }
}
