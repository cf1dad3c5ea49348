/*
 * Shows the picked entity's text in a read-only field and, from the "..." button, opens a new
 * lookup dialog whose primary key, once setVisible returns, is loaded with find on the entity
 * manager of the enclosing BaseForm and stored through setEntity. Item lookups use ItemDialog with
 * the filter; every other type gets a LookupDialog whose query is built from its LookupType's
 * table and columns. The lookup type must be set before the button is pressed.
 */
package lookup;

import entity.Brand;
import entity.Category;
import entity.Customer;
import entity.Item;
import entity.Itemgroup;
import entity.Salesman;
import entity.Site;
import entity.Unitofmeasure;

import form.BaseForm;

import java.awt.BorderLayout;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A field that shows the entity picked through a lookup of its type. The entity is the bound
 * property "entity". The lookup runs on the entity manager of the form that holds the field.
 */
public class BaseLookup extends JPanel {

    /**
     * Each constant gives the entity class that find loads, plus the table and the code and
     * description columns that the generic query selects.
     */
    public enum LookupType {
        Brand(Brand.class, "brand", "BrandCode", "BrandName"),
        Category(Category.class, "category", "CategoryCode", "CategoryDesc"),
        Customer(Customer.class, "customer", "CustomerCode", "CustomerName"),
        Item(Item.class, "item", "ItemCode", "ItemDesc"),
        Itemgroup(Itemgroup.class, "itemgroup", "ItemGroupCode", "ItemGroupDesc"),
        Salesman(Salesman.class, "salesman", "SalesmanCode", "SalesmanName"),
        Site(Site.class, "site", "SiteCode", "SiteName"),
        Unitofmeasure(Unitofmeasure.class, "unitofmeasure", "UnitOfMeasureCode", "UnitOfMeasureDesc");

        private final Class entityClass;
        private final String table;
        private final String codeColumn;
        private final String descColumn;

        LookupType(Class entityClass, String table, String codeColumn, String descColumn) {
            this.entityClass = entityClass;
            this.table = table;
            this.codeColumn = codeColumn;
            this.descColumn = descColumn;
        }
    }

    private final JTextField textField = new JTextField();
    private final JButton button = new JButton("...");
    private LookupType lookupType;
    private String filter;
    private Object entity;

    public BaseLookup() {
        setLayout(new BorderLayout());
        textField.setEditable(false);
        add(textField);
        add(button, BorderLayout.EAST);
        button.setName("lookupButton"); // NOI18N
        button.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lookup();
            }
        });
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    /**
     * SQL added after the lookup's WHERE condition, e.g. "AND ItemGroupCode NOT IN ('A')".
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        // The text is always refreshed, but the event reaches listeners only when the old and new
        // entities differ.
        Object oldEntity = this.entity;
        this.entity = entity;
        textField.setText(entity == null ? "" : entity.toString());
        firePropertyChange("entity", oldEntity, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // JPanel does not pass enabled state to its children, so the button is switched by hand.
        // The text field is never editable anyway.
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    private void lookup() {
        // Throws NullPointerException unless this field sits inside a BaseForm.
        EntityManager entityManager = ((BaseForm) SwingUtilities.getAncestorOfClass(BaseForm.class, this)).getBaseEntityManager();
        LookupDialog dialog;
        if (lookupType == LookupType.Item) {
            dialog = new ItemDialog(null, filter, entityManager);
        } else {
            dialog = new LookupDialog(null, entityManager);
            dialog.setTitle(lookupType + " List");
            // For Brand with no filter this gives "SELECT BrandCode 'Code', BrandName
            // 'Description' FROM brand WHERE 1 = 1 ORDER BY 2", sorted by description. A null
            // lookupType fails here.
            dialog.query.append("SELECT ").append(lookupType.codeColumn).append(" 'Code', ").append(lookupType.descColumn)
                    .append(" 'Description' FROM ").append(lookupType.table).append(" WHERE 1 = 1 ")
                    .append(filter == null ? "" : filter).append(" ORDER BY 2");
            dialog.entityClass = lookupType.entityClass;
        }
        dialog.setLocationRelativeTo(this);
        dialog.loadData();
        dialog.setVisible(true);
        // hidden is not freed: each lookup makes a new dialog
        dialog.dispose();
        // A null key, as when nothing is picked, keeps the current entity, so a lookup never
        // clears the field.
        if (dialog.getPrimaryKey() != null) {
            setEntity(entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey()));
        }
    }
}
