/*
 * Maps one user row keyed by its code. LoginInfo.signIn looks a User up by this code, and MainForm
 * puts getUserCode in its title.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "user". */
@Entity
@Table(name = "user")
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;

    public User() {
    }

    /**
     * This is never null for a signed-in user, because signIn treats a missing row as failure.
     */
    public String getUserCode() {
        return userCode;
    }
}
