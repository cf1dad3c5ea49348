/*
 * Maps one item price row: a required Item, a price, an effectivity timestamp, a status character,
 * and created and updated audit fields. It extends BaseEntity, so BaseMaster can drive it.
 * BaseMaster calls getSaveError before saving and getPrimarykey when cancelling an edit. The
 * setters for price, effectivity date, status, createdID and updatedID fire a property change
 * through changeSupport with the old and new values, so bindings to those properties see each
 * change.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Persisted to table "itemprice". The created and updated date setters do not fire property changes. */
@Entity
@Table(name = "itemprice")
public class Itemprice extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The ID is null until the database's identity column assigns it on insert. getPrimarykey
     * returns this field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ItemPriceID", nullable = false)
    private Integer itemPriceID;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;
    @Column(name = "Price")
    private Double price;
    @Column(name = "EffectivityDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date effectivityDate;
    /**
     * This is a primitive char, so the status is never null. A new instance holds the char zero
     * value until setStatus is called.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    public Itemprice() {
    }

    public Double getPrice() {
        return price;
    }

    /**
     * The old value is read before the assignment. Without that, the event would carry the new
     * price as both the old and the new value.
     */
    public void setPrice(Double price) {
        Double oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
    }

    public char getStatus() {
        return status;
    }

    /**
     * Both chars are boxed to Character for the event, so listeners receive Character objects, not
     * char.
     */
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * BaseMaster's cancel passes this to find to reload the stored copy of an edited row. For a
     * row never inserted it is null.
     */
    public Object getPrimarykey() {
        return itemPriceID;
    }

    /**
     * Only a null price blocks a save. BaseMaster's save compares the result with msgNoError,
     * shows any other text in a dialog, and stops before merging.
     */
    public String getSaveError() {
        if (price == null) return this.msgValueRequired("Price");
        return msgNoError();
    }
}
