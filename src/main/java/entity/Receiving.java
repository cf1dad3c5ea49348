/*
 * Maps one receiving line row. The database generates its key, and each line must reference a
 * Receivingsummary, through ReceivingNo, and an Item. A nullable CurrentMileage reading is also
 * kept.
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

/** Persisted to table "receiving". */
@Entity
@Table(name = "receiving")
public class Receiving implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ReceivingID", nullable = false)
    private Integer receivingID;
    @JoinColumn(name = "ReceivingNo", referencedColumnName = "ReceivingNo", nullable = false)
    @ManyToOne(optional = false)
    private Receivingsummary receivingNo;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;
    /**
     * This is a boxed Double with no nullable = false, so a row can have no mileage.
     * getCurrentMileage then returns null, and unboxing it would throw.
     */
    @Column(name = "CurrentMileage")
    private Double currentMileage;

    public Receiving() {
    }

    /**
     * This returns the Receivingsummary entity, not the number string.
     */
    public Receivingsummary getReceivingNo() {
        return receivingNo;
    }

    public Double getCurrentMileage() {
        return currentMileage;
    }
}
