/*
 * Maps one purchasing line row. The database generates its key, and each line must reference both
 * a Purchasingsummary, through PurchasingNo, and an Item, through ItemCode.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/** Persisted to table "purchasing". */
@Entity
@Table(name = "purchasing")
public class Purchasing implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PurchasingID", nullable = false)
    private Integer purchasingID;
    /**
     * The field holds the summary entity, not the number string. To get the number itself, call
     * getPurchasingNo().getPurchasingNo().
     */
    @JoinColumn(name = "PurchasingNo", referencedColumnName = "PurchasingNo", nullable = false)
    @ManyToOne(optional = false)
    private Purchasingsummary purchasingNo;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;

    public Purchasing() {
    }

    public Integer getPurchasingID() {
        return purchasingID;
    }

    /**
     * This returns the Purchasingsummary entity, despite the getter's name.
     */
    public Purchasingsummary getPurchasingNo() {
        return purchasingNo;
    }
}
