/*
 * Mutable holder of five strings, each with a getter and setter; nothing is validated or parsed.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * One certificate row of a purchase-ledger entry (licence name, expiry, number, pictures).
 */
public class CertificateBean {
    private String licname;
    /**
     * Expiry kept as text, so comparing it with another date needs parsing elsewhere.
     */
    private String licexpiry;
    private String licno;
    private String mdsename;
    private String picpath;

    public String getLicname() {
        return licname;
    }

    public void setLicname(String licname) {
        this.licname = licname;
    }

    public String getLicexpiry() {
        return licexpiry;
    }

    public void setLicexpiry(String licexpiry) {
        this.licexpiry = licexpiry;
    }

    public String getLicno() {
        return licno;
    }

    public void setLicno(String licno) {
        this.licno = licno;
    }

    public String getMdsename() {
        return mdsename;
    }

    public void setMdsename(String mdsename) {
        this.mdsename = mdsename;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }
}
