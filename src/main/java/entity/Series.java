/*
 * Maps one series row that holds only its code, which is the key. Itemgroup rows may point to a
 * series through SeriesCode.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "series". */
@Entity
@Table(name = "series")
public class Series implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SeriesCode", nullable = false, length = 15)
    private String seriesCode;

    public Series() {
    }

    /**
     * The code is the only field, so this getter is the whole readable state.
     */
    public String getSeriesCode() {
        return seriesCode;
    }
}
