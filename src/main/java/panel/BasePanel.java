/*
 * Base for panels that edit one entity. A subclass exposes its entity through getEntity and
 * setEntity and registers its components in two lists. The getters return the live lists, so a
 * form can read them or add to them. Queries go through the panel's entity manager, which must be
 * set first with setBaseEntityManager.
 */
package panel;

import converter.TransactionStatusConverter;

import form.BaseForm;

import java.awt.Component;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.Converter;

/**
 * The base of the panels that edit one entity for a master form. The form enables the panel's
 * editable components for its state.
 */
public abstract class BasePanel extends JPanel {

    protected TransactionStatusConverter statusConverter = new TransactionStatusConverter();

    /**
     * Between a Float property and the Number of a formatted field.
     */
    protected Converter floatConverter = new Converter<Float, Object>() {
        @Override
        public Object convertForward(Float value) {
            return value;
        }

        @Override
        public Float convertReverse(Object value) {
            // Any Number comes back as a float, so a Long 12 becomes 12.0f. Null stays null.
            return value == null ? null : ((Number) value).floatValue();
        }
    };

    private EntityManager baseEntityManager;
    private final List<Component> baseEditableOnAdd = new ArrayList<>();
    private final List<Component> baseEditableAlways = new ArrayList<>();

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    public List<Component> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    protected ResultSet getResultSet(String sql) {
        // The SQL runs on the same entity manager the form gave this panel.
        return BaseForm.getResultSet(baseEntityManager, sql);
    }
}
