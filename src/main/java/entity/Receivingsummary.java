/*
 * Maps one receiving summary row keyed by a receiving number of up to 20 characters. Receiving
 * lines point to it through their ReceivingNo column.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "receivingsummary". */
@Entity
@Table(name = "receivingsummary")
public class Receivingsummary implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ReceivingNo", nullable = false, length = 20)
    private String receivingNo;

    public Receivingsummary() {
    }

    /**
     * The number is the only field shown, and it is also the key.
     */
    public String getReceivingNo() {
        return receivingNo;
    }
}
