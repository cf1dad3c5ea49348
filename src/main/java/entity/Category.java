/*
 * Maps one category row keyed by its code. toString returns the description, so a Swing list or
 * combo box that renders a Category shows the description, not the code.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "category". */
@Entity
@Table(name = "category")
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CategoryCode", nullable = false, length = 15)
    private String categoryCode;
    @Basic(optional = false)
    @Column(name = "CategoryDesc", nullable = false, length = 100)
    private String categoryDesc;

    public Category() {
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * This is null on a Category made with the no-argument constructor, because nothing here sets
     * categoryDesc; only a loaded row has it.
     */
    @Override
    public String toString() {
        return categoryDesc;
    }
}
