/*
 * Maps one salesman row keyed by its code. toString gives the name for display in Swing lists and
 * combo boxes.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "salesman". */
@Entity
@Table(name = "salesman")
public class Salesman implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The field and getter spell the word with a capital M, though the column is SalesmanCode. A
     * property-based binding must use the name salesManCode.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SalesmanCode", nullable = false, length = 15)
    private String salesManCode;
    @Basic(optional = false)
    @Column(name = "SalesmanName", nullable = false, length = 100)
    private String salesmanName;

    public Salesman() {
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    @Override
    public String toString() {
        return salesmanName;
    }
}
