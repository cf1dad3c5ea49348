/*
 * Maps one brand row. The code is the key for find and joins, and toString returns the name, so a
 * Swing list or combo box that renders a Brand shows its name.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "brand". */
@Entity
@Table(name = "brand")
public class Brand implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "BrandCode", nullable = false, length = 15)
    private String brandCode;
    @Basic(optional = false)
    @Column(name = "BrandName", nullable = false, length = 100)
    private String brandName;

    public Brand() {
    }

    public String getBrandCode() {
        return brandCode;
    }

    /**
     * This is null for a Brand made with the no-argument constructor until the provider fills
     * brandName from a loaded row.
     */
    @Override
    public String toString() {
        return brandName;
    }
}
