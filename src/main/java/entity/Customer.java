/*
 * Maps one customer row keyed by its code. The name is both a getter and the toString result, so a
 * combo box that shows Customer objects shows the name.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "customer". */
@Entity
@Table(name = "customer")
public class Customer implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CustomerCode", nullable = false, length = 15)
    private String customerCode;
    @Basic(optional = false)
    @Column(name = "CustomerName", nullable = false, length = 100)
    private String customerName;

    public Customer() {
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * This returns the same value as getCustomerName, including null on an instance that was never
     * loaded from a row.
     */
    @Override
    public String toString() {
        return customerName;
    }
}
