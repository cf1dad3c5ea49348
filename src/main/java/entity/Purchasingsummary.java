package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "purchasingsummary". */
@Entity
@Table(name = "purchasingsummary")
public class Purchasingsummary implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "PurchasingNo", nullable = false, length = 20)
    private String purchasingNo;
    @Column(name = "SupplierCode", length = 15)
    private String supplierCode;
    @Column(name = "SiteCode", length = 15)
    private String siteCode;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

    public Purchasingsummary() {
    }

    public String getPurchasingNo() {
        return purchasingNo;
    }

    public void setPurchasingNo(String purchasingNo) {
        this.purchasingNo = purchasingNo;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        this.status = status;
    }
}
