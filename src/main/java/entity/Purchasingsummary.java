/*
 * Maps one purchasing summary row, keyed by a number of up to 20 characters. Purchasing lines join
 * to this number through their PurchasingNo column.
 */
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

    public Purchasingsummary() {
    }

    /**
     * The key is the only field, so this number is all that identifies a summary.
     */
    public String getPurchasingNo() {
        return purchasingNo;
    }
}
