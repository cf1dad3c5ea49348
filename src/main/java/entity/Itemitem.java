/*
 * Maps one itemitem row. The database generates its key, and the row is required to link to an
 * Item through column Item1.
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

/** Persisted to table "itemitem". */
@Entity
@Table(name = "itemitem")
public class Itemitem implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ItemItemID", nullable = false)
    private Integer itemItemID;
    /**
     * The column is named Item1 but matches the Item's ItemCode. optional = false means each row
     * must reference an existing Item.
     */
    @JoinColumn(name = "Item1", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item item1;

    public Itemitem() {
    }
}
