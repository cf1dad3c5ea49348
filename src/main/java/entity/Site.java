/*
 * Maps one site row keyed by its code. toString returns the site name, so Swing widgets that
 * render a Site display the name.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Persisted to table "site". */
@Entity
@Table(name = "site")
public class Site implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SiteCode", nullable = false, length = 15)
    private String siteCode;
    @Basic(optional = false)
    @Column(name = "SiteName", nullable = false, length = 100)
    private String siteName;

    public Site() {
    }

    public String getSiteCode() {
        return siteCode;
    }

    /**
     * This is null on an instance made with the no-argument constructor until a loaded row
     * supplies siteName.
     */
    @Override
    public String toString() {
        return siteName;
    }
}
