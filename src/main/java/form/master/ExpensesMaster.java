/*
 * Shows a master form for expense items: a filterable table of items at the top, an ExpensesPanel
 * editor for the selected row below it, and the usual add/edit/delete/save/cancel buttons, all
 * handed to BaseMaster in the constructor so it can drive the form. The table reads its rows from
 * a JPA query run once when the components are built, and a read-write binding keeps the panel's
 * entity in step with the table selection. New items get a series code with the "E-" prefix and a
 * fixed unit and item group before saving. Two extra handlers, one opening a stock card and one
 * rewriting withdrawal prices, are wired to buttons that the constructor hides.
 */
package form.master;

import entity.Item;
import entity.Itemgroup;
import entity.Unitofmeasure;
import entity.Withdrawal;

import form.BaseForm;

import java.awt.Point;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.StockCardDialog;
import lookup.WithdrawalDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.ExpensesPanel;

import renderer.AmountRenderer;

public class ExpensesMaster extends BaseMaster {

    /**
     * initComponents must run first, since every component, the entity manager and the list are
     * null until it builds them; only then can they be registered with BaseMaster.
     */
    public ExpensesMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(itemTable);
        setBaseList(itemList);
        setBaseClass(Item.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // The update-price button fills BaseMaster's print-button slot, so BaseMaster's handling
        // of its print button applies to this button.
        setBasePrintButton(updateTransactionPrice);
        // The panel supplies its own component lists: those editable only while adding, and those
        // editable in any edit state.
        addBaseEditableOnAdd(expensesPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(expensesPanel.getBaseEditableAlways());
        // Both extra buttons start hidden, so their action handlers can only run if something
        // shows them again.
        updateTransactionPrice.setVisible(false);
        viewStockCardButton.setVisible(false);
    }

    /**
     * No validation is done here, so every save request is allowed to go ahead.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * Only in ADD state does this fill in what the panel does not edit: a new "E-" series code,
     * the "PCS" unit and the "EXPENSES" item group. The last two are looked up by primary key with
     * EntityManager.find, which returns null when no such row exists, so the item would then be
     * saved with that field null.
     */
    @Override
    protected void beforeSave() {
        if (formState == BaseForm.FormState.ADD) {
            Item i = (Item) fetchEntityFromList();
            i.setItemCode(generateSeries("E-"));
            Unitofmeasure unit = entityManager.find(Unitofmeasure.class, "PCS");
            i.setBuyUnit(unit);
            Itemgroup itemgroup = entityManager.find(Itemgroup.class, "EXPENSES");
            i.setItemGroupCode(itemgroup);
        }
    }

    /**
     * In ADD state this sets the item code again from the same "E-" series, replacing whatever
     * code the item held before.
     */
    @Override
    protected void customSave() {
        if (formState == BaseForm.FormState.ADD) {
            Item i = (Item) fetchEntityFromList();
            i.setItemCode(generateSeries("E-"));
        }
    }

    /**
     * Does nothing when the selected item has no code yet, for example a row added but not saved.
     */
    private void viewStockCardButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Item item = (Item) fetchEntityFromList();
        if (item.getItemCode() != null) {
            String itemCode = item.getItemCode();
            StockCardDialog dialog = new StockCardDialog(null, "01", itemCode, null, null, null, entityManager);
            Point p = viewStockCardButton.getLocationOnScreen();
            // Places the dialog just above the button: with the button at screen y 600 and a
            // dialog 300 pixels high, the dialog's top edge lands at 600 - 300 - 5 = 295, leaving
            // a 5-pixel gap.
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);
        }
    }

    /**
     * Lists the withdrawals of the selected item in a dialog and then sets the price of each
     * withdrawal whose key the dialog returns to the item's current selling price.
     */
    private void updateTransactionPriceActionPerformed(java.awt.event.ActionEvent evt) {
        Item item = (Item) fetchEntityFromList();
        if (item.getItemCode() != null) {
            // quotes are doubled so the code stays a literal inside the filter clause
            String itemCode = item.getItemCode().replace("'", "''");
            // The last text argument is passed as an extra filter clause; it limits the dialog to
            // withdrawal rows whose ItemCode equals the selected item's code.
            WithdrawalDialog dialog = new WithdrawalDialog(null, null, false, null, " AND withdrawal.ItemCode = '" + itemCode + "' ", entityManager);
            Point p = updateTransactionPrice.getLocationOnScreen();
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);
            // The key list is read only after setVisible returns, and all price changes happen in
            // one transaction, so they are committed together by the single commit after the loop.
            entityManager.getTransaction().begin();
                for (int i = 0; i < dialog.getPrimaryKeyList().size(); i++) {
                    Withdrawal withdrawal = entityManager.find(Withdrawal.class, dialog.getPrimaryKeyList().get(i));
                    // The listener is attached before setPrice so that it is in place when the
                    // price changes.
                    withdrawal.addUpdateListener();
                    withdrawal.setPrice(item.getSellingPrice());
                }
                entityManager.getTransaction().commit();
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // In the design-time check the entity manager, query and list are stubbed (null or an
        // empty list), so a GUI builder can render the form without a database; at run time the
        // manager comes from the persistence unit named "PU".
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Only items whose group's inventory value is neither 2 nor 0 are loaded; the query runs
        // once here, so rows saved later by other forms appear only if the list is reloaded.
        itemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Item i JOIN i.itemGroupCode g WHERE g.inventory <> 2 and g.inventory <> 0 ");
        // Wrapping the result in an observable list lets the table binding see rows added to or
        // removed from itemList.
        itemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : ObservableCollections.observableList(itemQuery.getResultList());
        addButton = new JButton();
        jScrollPane1 = new JScrollPane();
        itemTable = new JTable();
        filterComboBox = new JComboBox<>();
        saveButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        filterField = new JTextField();
        filterButton = new JButton();
        cancelButton = new JButton();
        viewStockCardButton = new JButton();
        updateTransactionPrice = new JButton();
        expensesPanel = new ExpensesPanel();

        setPreferredSize(new java.awt.Dimension(750, 620));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        itemTable.setAutoCreateRowSorter(true);
        itemTable.setName("itemTable"); // NOI18N

        // The READ strategy means the table only shows list data; edits go through the panel, not
        // the cells, and all three columns are also marked non-editable. The Quantity column shows
        // the item's minimum property.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, itemList, itemTable, "itemTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${itemDesc}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${minimum}"));
        columnBinding.setColumnName("Quantity");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${sellingPrice}"));
        columnBinding.setColumnName("Price");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(itemTable);
        // The guard keeps getColumn(2) from failing when no columns were created; index 2 is the
        // Price column bound third above.
        if (itemTable.getColumnModel().getColumnCount() > 0) {
            itemTable.getColumnModel().getColumn(2).setCellRenderer(new AmountRenderer());
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        viewStockCardButton.setMnemonic('V');
        viewStockCardButton.setText("View Stock Card");
        viewStockCardButton.setName("viewStockCardButton"); // NOI18N
        viewStockCardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewStockCardButtonActionPerformed(evt);
            }
        });

        updateTransactionPrice.setText("Update Transaction Price");
        updateTransactionPrice.setName("updateTransactionPrice"); // NOI18N
        updateTransactionPrice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateTransactionPriceActionPerformed(evt);
            }
        });

        expensesPanel.setName("expensesPanel"); // NOI18N

        // Binding the table's selected element to the panel's entity property in READ_WRITE mode
        // means changing the selection loads that item into the panel. The null source values make
        // the panel receive null when nothing is selected or the selection cannot be read.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, itemTable, ELProperty.create("${selectedElement}"), expensesPanel, BeanProperty.create("entity"), "expensesPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // The horizontal layout puts the filter row, the table and the panel full width, with the
        // button row right-aligned and a stretchable gap after the two extra buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(viewStockCardButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateTransactionPrice)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 135, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addComponent(expensesPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the filter row sits on top, the table and panel grow with the window, and all
        // buttons share one baseline row at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expensesPanel, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton)
                    .addComponent(viewStockCardButton)
                    .addComponent(updateTransactionPrice))
                .addContainerGap())
        );

        // Binds the group, including the table-to-panel binding, only after all components and
        // bindings exist.
        bindingGroup.bind();

        // pack sizes the window from the layout, starting from the 750 by 620 preferred size set
        // above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * One entity manager serves the list query, the lookups in beforeSave, the dialogs and the
     * price-update transaction, so all of them share its persistence context.
     */
    private EntityManager entityManager;
    private ExpensesPanel expensesPanel;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    /**
     * The rows shown in the table; BaseMaster receives this same list and the table binding
     * observes it.
     */
    private List<Item> itemList;
    private Query itemQuery;
    private JTable itemTable;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private JButton updateTransactionPrice;
    private JButton viewStockCardButton;
    /**
     * Holds the table-to-panel binding and the table binding; created first in initComponents and
     * bound at its end.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
