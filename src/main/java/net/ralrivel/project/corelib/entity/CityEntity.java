/*
 * Represents a region entry with a name, a code and a parent code, and gives its name to the
 * picker view through IPickerViewData so that a list of these can be shown as picker options.
 */
package net.ralrivel.project.corelib.entity;

import com.contrarywind.interfaces.IPickerViewData;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CityEntity extends CommonEntity implements IPickerViewData{

    private String ename;

    private String ecode;

    private String parentEcode;

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setParentEcode(String parentEcode) {
        this.parentEcode = parentEcode;
    }

    public String getEcode() {
        return ecode;
    }

    public String getEname() {
        return ename;
    }

    public String getParentEcode() {
        return parentEcode;
    }

    /**
     * The picker shows getEname(), so an entry with no name shows null text.
     */
    @Override
    public String getPickerViewText() {
        return getEname();
    }
}
