/*
 * Mutable value object in which each level's name and code are set separately. No method checks
 * that a name and its code belong together, so the caller must set both as each level is picked,
 * and reset lower levels when a higher one changes.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * Address picked in the province/city/county popup, with the org codes of each level.
 */
public class AddressModel {

    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    /**
     * The county has only a code field; the text kept here is whatever the caller stores.
     */
    private String address;
    private String countyCode;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }
}
