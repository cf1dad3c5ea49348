/*
 * A Swing master form for maintaining stock items. It loads every item whose group has inventory =
 * 2 into an observable list shown in a table, and binds the selected row to an ItemPanel for
 * editing. The constructor hands the widgets, list, entity class and entity manager to BaseMaster
 * through its setters, and this class overrides the canDelete, canSave and performAdd hooks. Three
 * extra buttons open dialogs for the selected item's stock card, its conversion history, and its
 * withdrawals, whose prices can be reset to the item's selling price. A single EntityManager
 * created in initComponents serves the query, the panel, every dialog and the price-update
 * transaction.
 */
package form.master;

import entity.Item;
import entity.Unitofmeasure;
import entity.Withdrawal;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import lookup.ConversionDialog;
import lookup.StockCardDialog;
import lookup.WithdrawalDialog;

import org.jdesktop.beansbinding.BindingGroup;

import panel.ItemPanel;

import renderer.AmountRenderer;

public class ItemMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * One manager per form instance, shared with the ItemPanel and every dialog, so entities found
     * by any of them belong to the same persistence context that
     * updateTransactionPriceActionPerformed commits.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    /**
     * Wrapped as an observable list so the READ table binding is notified when elements are added
     * to or removed from it; the query itself runs only once, during initComponents.
     */
    private List<Item> itemList;
    private ItemPanel itemPanel;
    private Query itemQuery;
    private JTable itemTable;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * Besides its own listener, this button is registered with the base class in the print-button
     * slot.
     */
    private JButton updateTransactionPrice;
    private JButton viewStockCardButton;
    private JButton viewConversionHistoryButton;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first because every setter below receives a field that it creates;
     * before it runs they are all null.
     */
    public ItemMaster() {
        initComponents();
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
        setBasePrintButton(updateTransactionPrice);
        addBaseEditableOnAdd(itemPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(itemPanel.getBaseEditableAlways());
        // The item group code field is registered as always editable, in addition to the fields
        // the panel itself reports for each group.
        addBaseEditableAlways(itemPanel.getItemGroupCodeField());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time no persistence unit is opened, so the GUI builder can render the form
        // without a database; at runtime each form builds its own factory for the "PU" unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The join keeps only items whose group has inventory = 2; the ordering sets the initial
        // row order before the table's auto row sorter is used.
        itemQuery = java.beans.Beans.isDesignTime() ? null : entityManager
                .createQuery("SELECT i FROM Item i JOIN i.itemGroupCode g WHERE g.inventory = 2 "
                + " ORDER BY i.brandCode.brandName, i.itemGroupCode.itemGroupDesc, i.itemDesc, i.itemSpecs");
        // The list is a snapshot of the query result at construction time; rows added to the
        // database elsewhere appear only if the list is changed or the form is rebuilt.
        itemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(itemQuery.getResultList());

        addButton = new JButton();
        jScrollPane1 = new JScrollPane();
        itemTable = new JTable();
        filterComboBox = new JComboBox();
        saveButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        filterField = new JTextField();
        filterButton = new JButton();
        cancelButton = new JButton();
        itemPanel = new ItemPanel(entityManager);
        viewStockCardButton = new JButton();
        updateTransactionPrice = new JButton();
        viewConversionHistoryButton = new JButton();

        setResizable(true);
        setPreferredSize(new java.awt.Dimension(900, 620));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        itemTable.setAutoCreateRowSorter(true);
        itemTable.setName("itemTable"); // NOI18N

        // READ means the table only mirrors the list; all edits go through the panel binding
        // further down.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, itemList, itemTable, "itemTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${itemGroupCode}"));
        columnBinding.setColumnName("Group");
        columnBinding.setColumnClass(entity.Itemgroup.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${brandCode}"));
        columnBinding.setColumnName("Brand");
        columnBinding.setColumnClass(entity.Brand.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${itemDesc}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${itemSpecs}"));
        columnBinding.setColumnName("Catalogue #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cost}"));
        columnBinding.setColumnName("Cost");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${sellingPrice}"));
        columnBinding.setColumnName("Price");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${buyUnit}"));
        columnBinding.setColumnName("Buy Unit");
        columnBinding.setColumnClass(entity.Unitofmeasure.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${useUnit}"));
        columnBinding.setColumnName("Use Unit");
        columnBinding.setColumnClass(entity.Unitofmeasure.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${conversion}"));
        columnBinding.setColumnName("Conversion");
        columnBinding.setColumnClass(Float.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(itemTable);
        // Column indices follow the order of the bindings above: 0 Group, 1 Brand, 2 Description,
        // 3 Catalogue #, 4 Cost, 5 Price. Inserting or reordering a binding shifts which column is
        // widened and which get the amount renderer.
        if (itemTable.getColumnModel().getColumnCount() > 0) {
            itemTable.getColumnModel().getColumn(2).setPreferredWidth(200);
            itemTable.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
            itemTable.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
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

        itemPanel.setName("itemPanel"); // NOI18N

        // READ_WRITE links the table's selected element to the panel's entity property; with no
        // row selected, the source null value makes the panel receive null instead of a stale
        // item.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, itemTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), itemPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "itemPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        viewStockCardButton.setMnemonic('V');
        viewStockCardButton.setText("View Stock Card");
        viewStockCardButton.setName("viewStockCardButton"); // NOI18N
        viewStockCardButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewStockCardButtonActionPerformed(evt);
            }
        });

        updateTransactionPrice.setText("Update Transaction Price");
        updateTransactionPrice.setName("updateTransactionPrice");
        updateTransactionPrice.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateTransactionPriceActionPerformed(evt);
            }
        });

        viewConversionHistoryButton.setMnemonic('V');
        viewConversionHistoryButton.setText("View Conversion History");
        viewConversionHistoryButton.setName("viewConversionHistoryButton"); // NOI18N
        viewConversionHistoryButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewConversionHistoryButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(itemPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(viewStockCardButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(viewConversionHistoryButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(updateTransactionPrice).addPreferredGap(ComponentPlacement.RELATED, 105, Short.MAX_VALUE).addComponent(addButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(editButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(deleteButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(saveButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(cancelButton)).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(filterField).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(filterButton))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(filterButton).addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(itemPanel, GroupLayout.PREFERRED_SIZE, 261, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(editButton).addComponent(addButton).addComponent(cancelButton).addComponent(deleteButton).addComponent(viewStockCardButton).addComponent(updateTransactionPrice).addComponent(viewConversionHistoryButton)).addContainerGap()));

        bindingGroup.bind();

        pack();
    }

    /**
     * Opens the stock card for the selected item, but only when it already has an item code, so a
     * row that has not yet been saved does nothing. The dialog is placed above the button: with
     * the button at screen y = 600 and a dialog 300 pixels tall, its top lands at 600 - 300 - 5 =
     * 295.
     */
    private void viewStockCardButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Item item = (Item) fetchEntityFromList();

        if (item.getItemCode() != null) {
            String itemCode = item.getItemCode();

            // Only the item code and the shared entity manager are supplied; the other constructor
            // arguments are passed as null.
            StockCardDialog dialog = new StockCardDialog(null, null, itemCode, null, null, null, entityManager);
            java.awt.Point p = viewStockCardButton.getLocationOnScreen();
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);
        }
    }

    /**
     * Shows the selected item's withdrawals in a WithdrawalDialog filtered by a SQL fragment on
     * its item code. Once setVisible returns, every primary key in the dialog's list is loaded and
     * its price is overwritten with the item's selling price.
     */
    private void updateTransactionPriceActionPerformed(java.awt.event.ActionEvent evt) {
        Item item = (Item) fetchEntityFromList();

        if (item.getItemCode() != null) {
            String itemCode = item.getItemCode();

            // Quotes are doubled so the code stays a single SQL literal
            WithdrawalDialog dialog = new WithdrawalDialog(null, null, false, null, " AND withdrawal.ItemCode = '" + itemCode.replace("'", "''") + "' ", entityManager);
            java.awt.Point p = updateTransactionPrice.getLocationOnScreen();
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);

            Withdrawal withdrawal;

            // All price changes run in one transaction and are committed together; if the key list
            // is empty, an empty transaction is begun and committed.
            entityManager.getTransaction().begin();
            for (int i = 0; i < dialog.getPrimaryKeyList().size(); i++) {
                withdrawal = entityManager.find(Withdrawal.class, dialog.getPrimaryKeyList().get(i));
                // The listener is attached before setPrice, so the price change is made on an
                // entity that already has it registered.
                withdrawal.addUpdateListener();
                withdrawal.setPrice(item.getSellingPrice());
            }
            entityManager.getTransaction().commit();
        }
    }

    /**
     * Same flow as the stock card button, but with a ConversionDialog built from the item code and
     * the shared entity manager.
     */
    private void viewConversionHistoryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Item item = (Item) fetchEntityFromList();

        if (item.getItemCode() != null) {
            String itemCode = item.getItemCode();

            ConversionDialog dialog = new ConversionDialog(null, itemCode, entityManager);
            // The position is taken from the stock card button, not from this button, so both
            // dialogs open at the same place above it.
            java.awt.Point p = viewStockCardButton.getLocationOnScreen();
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);
        }
    }

    /**
     * Allows deletion only when the item has no purchasing rows and no receiving rows. Otherwise
     * the message names just the first of each. For example, purchasing number P100 with ID 7 plus
     * receiving R20 gives "P100-7 & R20"; with only purchases it gives "P100-7", and with only
     * receipts "R20".
     */
    @Override
    protected boolean canDelete() {
        Item i = (Item) fetchEntityFromList();
        if (i.getPurchasingList().size() <= 0 && i.getReceivingList().size() <= 0) {
            return true;
        } else {
            String PONo = i.getPurchasingList().size() > 0
                    ? i.getPurchasingList().get(0).getPurchasingNo().getPurchasingNo() + "-"
                    + i.getPurchasingList().get(0).getPurchasingID() : "";

            String RRNo = "";
            // The " & " separator is added only when a purchase reference precedes the receiving
            // number, so a message with receipts alone does not start with it.
            if (i.getPurchasingList().size() > 0 && i.getReceivingList().size() > 0) {
                RRNo = " & " + i.getReceivingList().get(0).getReceivingNo().getReceivingNo();
            } else if (i.getReceivingList().size() > 0) {
                RRNo = i.getReceivingList().get(0).getReceivingNo().getReceivingNo();
            }

            JOptionPane.showMessageDialog(this, "Item is being used in transaction(s): " + PONo + RRNo);
            return false;
        }
    }

    /**
     * Empty override; nothing needs to be prepared before saving.
     */
    @Override
    protected void beforeSave() {
    }

    /**
     * Validation for saving. In ADD state a missing item group blocks the save, and a present
     * group triggers code generation from the series code of its series; in any other state the
     * save always proceeds. The code is generated during validation, so each accepted add calls
     * generateSeries exactly once.
     */
    @Override
    protected boolean canSave() {
        Item i = (Item) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            if (i.getItemGroupCode() == null) {
                JOptionPane.showMessageDialog(null, "Value required for Item Group.");
                return false;
            } else {
                // Generate item code
                i.setItemCode(generateSeries(i.getItemGroupCode().getSeriesCode().getSeriesCode()));
            }
        }

        return true;
    }

    /**
     * Empty override; the base save path is used unchanged.
     */
    @Override
    protected void customSave() {
    }

    /**
     * Extends the base add by defaulting the new item's buy unit to the unit of measure whose key
     * is "PCS". JPA find returns null when no such row exists, and in that case the buy unit is
     * left null.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        Item item = (Item) super.performAdd(evt);
        item.setBuyUnit(entityManager.find(Unitofmeasure.class, "PCS"));
        return item;
    }
}
