/*
 * Maps one unit-of-measure row keyed by its code. toString returns the description, which is what
 * a combo box or list of units shows.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "unitofmeasure". */
@Entity
@Table(name = "unitofmeasure")
public class Unitofmeasure implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UnitOfMeasureCode", nullable = false, length = 15)
    private String unitOfMeasureCode;
    @Basic(optional = false)
    @Column(name = "UnitOfMeasureDesc", nullable = false, length = 100)
    private String unitOfMeasureDesc;

    public Unitofmeasure() {
    }

    /**
     * There is no getter for the code, so outside JPA this description is the only value the class
     * exposes.
     */
    @Override
    public String toString() {
        return unitOfMeasureDesc;
    }
}
