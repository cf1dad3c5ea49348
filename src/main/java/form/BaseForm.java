package form;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.EntityManager;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * The base of the forms that the main window opens in its desktop.
 */
public class BaseForm extends JInternalFrame {

    public enum FormState {
        VIEW, ADD, EDIT
    }

    protected JTable baseTable;
    protected EntityManager baseEntityManager;
    private ResultSet resultSet;

    public BaseForm() {
        super("", true, true, true, true);
    }

    public void setBaseTable(JTable baseTable) {
        this.baseTable = baseTable;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }

    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Runs the query through the entity manager's JDBC connection, which unwrap reaches only
     * inside a transaction: one is begun when none is active, and rolled back after the query.
     */
    public static ResultSet getResultSet(EntityManager entityManager, String sql) {
        boolean began = !entityManager.getTransaction().isActive();
        if (began) {
            entityManager.getTransaction().begin();
        }
        try {
            return entityManager.unwrap(Connection.class).createStatement().executeQuery(sql);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            if (began) {
                entityManager.getTransaction().rollback();
            }
        }
    }
}
