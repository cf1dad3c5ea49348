/*
 * Maps one item group row keyed by its code. Each group has a description, an integer Inventory
 * column, and an optional link to a Series row through SeriesCode. toString gives the description,
 * so Swing widgets that render a group show that text.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/** Persisted to table "itemgroup". */
@Entity
@Table(name = "itemgroup")
public class Itemgroup implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ItemGroupCode", nullable = false, length = 15)
    private String itemGroupCode;
    @Basic(optional = false)
    @Column(name = "ItemGroupDesc", nullable = false, length = 100)
    private String itemGroupDesc;
    /**
     * This is a primitive int, so a group built with the no-argument constructor holds 0 here,
     * never null.
     */
    @Basic(optional = false)
    @Column(name = "Inventory", nullable = false)
    private int inventory;
    /**
     * There is no optional = false here, so a group may have no series and getSeriesCode can
     * return null. Callers must check before reading the series code.
     */
    @JoinColumn(name = "SeriesCode", referencedColumnName = "SeriesCode")
    @ManyToOne
    private Series seriesCode;

    public Itemgroup() {
    }

    public String getItemGroupCode() {
        return itemGroupCode;
    }

    public Series getSeriesCode() {
        return seriesCode;
    }

    @Override
    public String toString() {
        return itemGroupDesc;
    }
}
