package form.master;

import entity.BaseEntity;

import form.BaseForm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.metamodel.EntityType;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/**
 * The base of the master forms. It drives add, edit, save, cancel, delete and filter on the
 * widgets a form hands it, and enables them for the form's state.
 */
public abstract class BaseMaster extends BaseForm {

    protected FormState formState = FormState.VIEW;
    private JComboBox baseFilterCombo;
    private JTextField baseFilterField;
    private JButton baseFilterButton;
    private List baseList;
    private Class baseClass;
    private JButton baseAddButton;
    private JButton baseSaveButton;
    private JButton baseCancelButton;
    private JButton baseDeleteButton;
    private JButton baseEditButton;
    private JButton basePrintButton;
    private final List<Component> baseEditableOnAdd = new ArrayList<>();
    private final List<Component> baseEditableAlways = new ArrayList<>();

    public void setBaseFilterCombo(JComboBox baseFilterCombo) {
        this.baseFilterCombo = baseFilterCombo;
    }

    public void setBaseFilterField(JTextField baseFilterField) {
        this.baseFilterField = baseFilterField;
    }

    public void setBaseFilterButton(JButton baseFilterButton) {
        this.baseFilterButton = baseFilterButton;
        baseFilterButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filter();
            }
        });
        setFormState(formState);
    }

    /**
     * The filter combo, when there is one, lists the table's columns.
     */
    @Override
    public void setBaseTable(JTable baseTable) {
        super.setBaseTable(baseTable);
        if (baseFilterCombo != null) {
            for (int i = 0; i < baseTable.getColumnCount(); i++) {
                baseFilterCombo.addItem(baseTable.getColumnName(i));
            }
        }
    }

    public void setBaseList(List baseList) {
        this.baseList = baseList;
    }

    public void setBaseClass(Class baseClass) {
        this.baseClass = baseClass;
    }

    public void setBaseAddButton(JButton baseAddButton) {
        this.baseAddButton = baseAddButton;
        baseAddButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                performAdd(evt);
                setFormState(FormState.ADD);
            }
        });
        setFormState(formState);
    }

    public void setBaseSaveButton(JButton baseSaveButton) {
        this.baseSaveButton = baseSaveButton;
        baseSaveButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                performSave();
            }
        });
        setFormState(formState);
    }

    public void setBaseCancelButton(JButton baseCancelButton) {
        this.baseCancelButton = baseCancelButton;
        baseCancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                performCancel();
            }
        });
        setFormState(formState);
    }

    public void setBaseDeleteButton(JButton baseDeleteButton) {
        this.baseDeleteButton = baseDeleteButton;
        baseDeleteButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                performDelete();
            }
        });
        setFormState(formState);
    }

    public void setBaseEditButton(JButton baseEditButton) {
        this.baseEditButton = baseEditButton;
        baseEditButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (fetchEntityFromList() != null) {
                    setFormState(FormState.EDIT);
                }
            }
        });
        setFormState(formState);
    }

    /**
     * The print button carries its own action; it is enabled while no record is being edited.
     */
    public void setBasePrintButton(JButton basePrintButton) {
        this.basePrintButton = basePrintButton;
        setFormState(formState);
    }

    /**
     * Components enabled only while a new record is being added.
     */
    public void addBaseEditableOnAdd(List<Component> components) {
        baseEditableOnAdd.addAll(components);
        setFormState(formState);
    }

    /**
     * Components enabled while a record is being added or edited.
     */
    public void addBaseEditableAlways(List<Component> components) {
        baseEditableAlways.addAll(components);
        setFormState(formState);
    }

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
        setFormState(formState);
    }

    private void setFormState(FormState state) {
        formState = state;
        boolean editing = state != FormState.VIEW;
        for (Component component : baseEditableAlways) {
            component.setEnabled(editing);
        }
        for (Component component : baseEditableOnAdd) {
            component.setEnabled(state == FormState.ADD);
        }
        for (Component component : new Component[]{baseAddButton, baseEditButton, baseDeleteButton, basePrintButton, baseFilterButton, baseTable}) {
            if (component != null) {
                component.setEnabled(!editing);
            }
        }
        for (Component component : new Component[]{baseSaveButton, baseCancelButton}) {
            if (component != null) {
                component.setEnabled(editing);
            }
        }
    }

    /**
     * The entity of the selected row, or null when no row is selected.
     */
    protected Object fetchEntityFromList() {
        int index = selectedIndex();
        return index < 0 ? null : baseList.get(index);
    }

    private int selectedIndex() {
        int row = baseTable.getSelectedRow();
        return row < 0 ? -1 : baseTable.convertRowIndexToModel(row);
    }

    /**
     * Selects the list's element at index, firing a selection change even when that row was
     * selected already, so that bindings on the selection read the element anew.
     */
    private void select(int index) {
        baseTable.clearSelection();
        int row = baseTable.convertRowIndexToView(index);
        baseTable.setRowSelectionInterval(row, row);
    }

    /**
     * Adds a new instance of the base class to the list, selects it and returns it.
     */
    protected Object performAdd(ActionEvent evt) {
        Object entity;
        try {
            entity = baseClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        // a filter could hide the new row
        ((TableRowSorter) baseTable.getRowSorter()).setRowFilter(null);
        baseList.add(entity);
        select(baseList.size() - 1);
        return entity;
    }

    private void performSave() {
        beforeSave();
        if (!canSave()) {
            return;
        }
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        String error = entity.getSaveError();
        if (!error.equals(entity.msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        customSave();
        if (formState == FormState.EDIT) {
            entity.update();
        }
        // Merged, not persisted: a lookup's query ends a transaction on this entity manager, and
        // that leaves the listed entities detached.
        int index = selectedIndex();
        baseEntityManager.getTransaction().begin();
        Object saved = baseEntityManager.merge(entity);
        try {
            baseEntityManager.getTransaction().commit();
        } catch (RuntimeException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            return;
        }
        baseEntityManager.refresh(saved);
        baseList.set(index, saved);
        setFormState(FormState.VIEW);
        select(index);
    }

    private void performCancel() {
        int index = selectedIndex();
        boolean added = formState == FormState.ADD;
        setFormState(FormState.VIEW);
        if (added) {
            baseList.remove(index);
        } else {
            Object saved = baseEntityManager.find(baseClass, ((BaseEntity) baseList.get(index)).getPrimarykey());
            baseEntityManager.refresh(saved);
            baseList.set(index, saved);
            select(index);
        }
    }

    private void performDelete() {
        if (fetchEntityFromList() == null || !canDelete()) {
            return;
        }
        int index = selectedIndex();
        baseEntityManager.getTransaction().begin();
        baseEntityManager.remove(baseEntityManager.merge(baseList.get(index)));
        baseEntityManager.getTransaction().commit();
        baseList.remove(index);
    }

    /**
     * Keeps the rows where the filter text is found, in the combo's column when there is a combo.
     */
    private void filter() {
        String text = baseFilterField.getText();
        int[] columns = baseFilterCombo == null ? new int[0] : new int[]{baseFilterCombo.getSelectedIndex()};
        ((TableRowSorter) baseTable.getRowSorter()).setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text), columns));
    }

    /**
     * The next unused code of the series: the series code and five digits, one past the highest
     * code of the base class that starts with the series code.
     */
    protected String generateSeries(String seriesCode) {
        EntityType type = baseEntityManager.getMetamodel().entity(baseClass);
        String id = "e." + type.getId(type.getIdType().getJavaType()).getName();
        List<String> codes = baseEntityManager.createQuery("SELECT " + id + " FROM " + type.getName() + " e WHERE " + id + " LIKE :series ORDER BY " + id + " DESC")
                .setParameter("series", seriesCode + "%").setMaxResults(1).getResultList();
        int last = codes.isEmpty() ? 0 : Integer.parseInt(codes.get(0).substring(seriesCode.length()));
        return seriesCode + String.format("%05d", last + 1);
    }

    protected void beforeSave() {
    }

    protected boolean canSave() {
        return true;
    }

    protected void customSave() {
    }

    protected boolean canDelete() {
        return true;
    }
}
