/*
 * Swing panel that edits one Item entity through Beans Binding and shows that item's stock
 * quantity per site in a table. initComponents creates every widget and binds each one to a
 * property path under entityContainer's item. It then lays the widgets out with GroupLayout and
 * activates the whole binding group once at the end. setEntity swaps the item held by
 * entityContainer, which refreshes every bound widget at once, refills the two observable child
 * lists in place, and runs a SQL query whose rows are loaded into resultSetTable. The
 * EntityManager constructor has to set the base entity manager before initComponents runs, because
 * initComponents reads it to build its JPA queries.
 */
package panel;

import control.ResultSetTable;

import converter.DoubleConverter;
import converter.IntegerConverter;

import entity.Item;
import entity.Itemitem;
import entity.Itemprice;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

import renderer.QuantityRenderer;

/**
 * Several members used here are not declared in this class, so they are inherited from BasePanel
 * or its ancestors: setBaseEntityManager, getBaseEntityManager, getResultSet,
 * addBaseEditableAlways, statusConverter and floatConverter.
 */
public class ItemPanel extends BasePanel {
    private BaseLookup brandCodeField;
    private BaseLookup buyUnitField;
    private JFormattedTextField conversionField;
    private JFormattedTextField costPriceField;
    private JComboBox<String> currencyField;
    /**
     * Source object for every binding in the panel. Each binding path starts with item., so one
     * setItem call on this container refreshes every bound widget together.
     */
    private EntityContainer entityContainer;
    /**
     * Copied from getBaseEntityManager inside initComponents. It is used only to create the two
     * empty starter queries below.
     */
    private EntityManager entityManager;
    private JCheckBox isExpiryField;
    private JTextField itemDescField;
    private BaseLookup itemGroupCodeField;
    private JTextField itemSpecsField;
    /**
     * Observable list built once in initComponents. setEntity refills it with clear and addAll, so
     * the list object itself is never replaced.
     */
    private List<Itemitem> itemitemList;
    private Query itemitemQuery;
    /**
     * Same life cycle as itemitemList, but it holds the current item's Itemprice rows.
     */
    private List<Itemprice> itempriceList;
    private Query itempriceQuery;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JFormattedTextField minimumField;
    /**
     * Shows one row per site with that site's computed stock quantity. It is reloaded on every
     * setEntity call that gets a non-null item.
     */
    private ResultSetTable resultSetTable;
    private JFormattedTextField sellingPriceField;
    private JComboBox statusField;
    private JFormattedTextField rateField;
    private JFormattedTextField otherCurrencyField;
    private BaseLookup useUnitField;
    /**
     * Collects every binding that initComponents creates. bind is called on it once, after all the
     * bindings have been added.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates the panel without calling setBaseEntityManager and without any addBaseEditableAlways
     * registrations. Fields created disabled therefore stay disabled, and initComponents sees only
     * whatever entity manager the base already holds.
     */
    public ItemPanel() {
        initComponents();
    }

    /**
     * Order matters here: the entity manager must be stored in the base before initComponents
     * calls getBaseEntityManager to build the item-item and item-price queries.
     */
    public ItemPanel(EntityManager entityManager) {
        setBaseEntityManager(entityManager);

        initComponents();

        // Every field registered here is created disabled in initComponents except currencyField.
        // rateField and otherCurrencyField are not in this list.
        addBaseEditableAlways(brandCodeField);
        addBaseEditableAlways(itemGroupCodeField);
        addBaseEditableAlways(itemDescField);
        addBaseEditableAlways(itemSpecsField);
        addBaseEditableAlways(buyUnitField);
        addBaseEditableAlways(useUnitField);
        addBaseEditableAlways(conversionField);
        addBaseEditableAlways(costPriceField);
        addBaseEditableAlways(sellingPriceField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(isExpiryField);
        addBaseEditableAlways(minimumField);
        addBaseEditableAlways(currencyField);
    }

    /**
     * Returns the Item that setEntity last put into entityContainer.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getItem();
    }

    /**
     * The cast runs first, so an argument that is not an Item throws ClassCastException before
     * either list or the table changes. A null argument empties both child lists but leaves the
     * previous item's rows in resultSetTable, because the query only runs inside the null check.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setItem((Item) entity);

        // Clearing before the copy keeps rows of the previously shown item out of the lists. The
        // clear also happens when the new entity is null.
        itemitemList.clear();
        itempriceList.clear();

        if (entity != null) {
            // Both lists are filled from the item's own child collections, not from the database
            // queries created in initComponents.
            itemitemList.addAll(entityContainer.getItem().getItemitemList());
            itempriceList.addAll(entityContainer.getItem().getItempriceList());

            // Escaped for use inside a quoted SQL literal
            final String itemCode = String.valueOf(((Item) entity).getItemCode())
                    .replace("\\", "\\\\").replace("'", "''");

            // String.valueOf turns a null item code into the text null. For a code such as A'B\C,
            // the two replacements give A''B\\C, which is then placed between the single quotes in
            // both WHERE clauses below.
            final StringBuilder sb = new StringBuilder();

            // Stock per site: received minus returned, minus withdrawn
            sb.append("   SELECT SiteName 'Site' ");
            // Received stock for the outer site is the sum of ReceivedQuantity times
            // ReceivingConversion, minus the sum of ReturnQuantity times ReceivingConversion,
            // where a null return counts as 0. For example, 10 received and 2 returned at a
            // conversion of 12 gives 120 - 24 = 96.
            sb.append("         ,IFNULL((SELECT SUM(ReceivedQuantity * ReceivingConversion)- SUM(IFNULL(ReturnQuantity, 0) * ReceivingConversion) ");
            sb.append("                    FROM receivingsummary ");
            sb.append("                    JOIN receiving ");
            sb.append("                      ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
            sb.append("                    JOIN item ");
            sb.append("                      ON item.ItemCode = receiving.ItemCode ");
            // The item code is inlined as a quoted literal, which is why it was escaped above.
            sb.append("                   WHERE receiving.ItemCode = '").append(itemCode).append("' ");
            // Only receiving summaries with status A are counted.
            sb.append("                     AND receivingsummary.Status = 'A' ");
            // This correlates the subquery with the current row of the outer site table. The outer
            // IFNULL turns a site with no matching receipts into 0 instead of NULL.
            sb.append("                     AND receivingsummary.SiteCode = site.SiteCode), 0) ");
            // Withdrawals are subtracted as quantity times withdrawal.Conversion, again limited to
            // status A and the same site, with 0 when no rows match. Continuing the example, a
            // withdrawal of 30 at conversion 1 leaves 96 - 30 = 66.
            sb.append("         - IFNULL((SELECT SUM(ReceivedQuantity * withdrawal.Conversion) ");
            sb.append("                     FROM withdrawalsummary ");
            sb.append("                     JOIN withdrawal ");
            sb.append("                       ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
            sb.append("                    WHERE withdrawal.ItemCode = '").append(itemCode).append("' ");
            sb.append("                    AND withdrawalsummary.Status = 'A' ");
            sb.append("                    AND withdrawalsummary.SiteCode = site.SiteCode),0) 'Quantity'");
            // Driving from site yields one row per site, including sites with no movement for this
            // item, which show 0.
            sb.append("     FROM site ");
            // ORDER BY 1 sorts by the first select item, the site name labelled Site.
            sb.append(" ORDER BY 1 ");

            // Writes the complete query text to standard output on every non-null setEntity call.
            System.out.println(sb.toString());

            // getResultSet runs the SQL text and loadResultSet fills the table from the result.
            // The result has two columns: Site and Quantity.
            resultSetTable.loadResultSet(getResultSet(sb.toString()));

            // Column index 1 is Quantity, the second select item. The renderer is assigned again
            // after every load.
            resultSetTable.getColumnModel().getColumn(1).setCellRenderer(new QuantityRenderer());
        }
    }

    /**
     * Returns the lookup component itself, not its current value, so a caller can work with the
     * widget directly.
     */
    public BaseLookup getItemGroupCodeField() {
        return itemGroupCodeField;
    }

    /**
     * Step order here: read the entity manager, build the empty lists, create the widgets,
     * configure and bind each widget, build the layout, and only then call bindingGroup.bind.
     * Outside design time this needs a usable entity manager, because the two queries are created
     * and executed here.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        entityManager = getBaseEntityManager();
        // The condition 0 = 1 matches no rows, so getResultList returns an empty list that the
        // observable wrapper starts from. At design time no query is created and no database is
        // touched.
        itemitemQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Itemitem i WHERE 0 = 1");
        // At design time the list is Collections.emptyList, which is immutable, so adding rows to
        // it through setEntity would fail. In a running application the observable wrapper accepts
        // clear and addAll.
        itemitemList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(itemitemQuery.getResultList());
        itempriceQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Itemprice i WHERE 0 = 1");
        itempriceList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(itempriceQuery.getResultList());
        itemDescField = new JTextField();
        itemSpecsField = new JTextField();
        statusField = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        itemGroupCodeField = new BaseLookup();
        jLabel2 = new JLabel();
        costPriceField = new JFormattedTextField();
        jLabel5 = new JLabel();
        buyUnitField = new BaseLookup();
        useUnitField = new BaseLookup();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        conversionField = new JFormattedTextField();
        jLabel9 = new JLabel();
        brandCodeField = new BaseLookup();
        jScrollPane1 = new JScrollPane();
        resultSetTable = new ResultSetTable();
        isExpiryField = new JCheckBox();
        jLabel10 = new JLabel();
        sellingPriceField = new JFormattedTextField();
        minimumField = new JFormattedTextField();
        jLabel11 = new JLabel();
        rateField = new JFormattedTextField();
        jLabel12 = new JLabel();
        currencyField = new JComboBox<>();
        jLabel14 = new JLabel();
        otherCurrencyField = new JFormattedTextField();
        jLabel13 = new JLabel();

        itemDescField.setEnabled(false);
        itemDescField.setName("itemDescField"); // NOI18N

        // READ_WRITE sends edits in the text field back into item.itemDesc. Both a null
        // description and an unreadable path, for example while the container holds no item, show
        // an empty string.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.itemDesc}"), itemDescField, BeanProperty.create("text"), "itemDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        itemSpecsField.setEnabled(false);
        itemSpecsField.setName("itemSpecsField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.itemSpecs}"), itemSpecsField, BeanProperty.create("text"), "itemSpecsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // The combo entries come from the inherited statusConverter, and the same converter maps
        // between the stored status and the selected entry.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // A null or unreadable status clears the combo selection.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        jLabel1.setText("Brand:");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel4.setText("Catalogue #:");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        itemGroupCodeField.setEnabled(false);
        // This filter text excludes the item group codes BREADS and CAKES from the item group
        // lookup.
        itemGroupCodeField.setFilter("AND ItemGroupCode NOT IN ('BREADS', 'CAKES')");
        itemGroupCodeField.setLookupType(BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N

        // Binds the lookup's entity property, so the value exchanged with item.itemGroupCode is
        // whatever object the lookup holds as its entity.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.itemGroupCode}"), itemGroupCodeField, BeanProperty.create("entity"), "itemGroupCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Item Group:");
        jLabel2.setName("jLabel2"); // NOI18N

        // The pattern #,##0.00 shows 1234.5 as 1,234.50. DoubleConverter sits between the
        // formatter's Number value and item.cost.
        costPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        costPriceField.setEnabled(false);
        costPriceField.setName("costPriceField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.cost}"), costPriceField, BeanProperty.create("value"), "costPriceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel5.setText("Cost:");
        jLabel5.setName("jLabel5"); // NOI18N

        buyUnitField.setEnabled(false);
        buyUnitField.setFilter("");
        // Both the buy unit and use unit lookups search the same Unitofmeasure type but bind to
        // different item properties.
        buyUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        buyUnitField.setName("buyUnitField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.buyUnit}"), buyUnitField, BeanProperty.create("entity"), "buyUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        useUnitField.setEnabled(false);
        useUnitField.setFilter("");
        useUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        useUnitField.setName("useUnitField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.useUnit}"), useUnitField, BeanProperty.create("entity"), "useUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Buy Unit:");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setText("Use Unit:");
        jLabel8.setName("jLabel8"); // NOI18N

        // Uses the same two-decimal display as the price fields. For example, a conversion of 12
        // is shown as 12.00.
        conversionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        conversionField.setEnabled(false);
        conversionField.setName("conversionField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.conversion}"), conversionField, BeanProperty.create("value"), "conversionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Uses the inherited floatConverter instance instead of creating a new converter as the
        // price fields do.
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel9.setText("Conversion:");
        jLabel9.setName("jLabel9"); // NOI18N

        brandCodeField.setEnabled(false);
        brandCodeField.setFilter("");
        brandCodeField.setLookupType(BaseLookup.LookupType.Brand);
        brandCodeField.setName("brandCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.brandCode}"), brandCodeField, BeanProperty.create("entity"), "brandCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Placeholder model with four empty rows and no columns. It remains until setEntity loads
        // the first result set.
        resultSetTable.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}},
                new String[]{}));
        resultSetTable.setName("resultSetTable"); // NOI18N
        jScrollPane1.setViewportView(resultSetTable);

        isExpiryField.setText("Expiry");
        isExpiryField.setEnabled(false);
        isExpiryField.setName("isExpiryField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.expiry}"), isExpiryField, BeanProperty.create("selected"), "isExpiryFieldSelected");
        // A null or unreadable expiry leaves the checkbox unchecked instead of passing null to a
        // boolean property.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        jLabel10.setText("Price:");
        jLabel10.setName("jLabel10"); // NOI18N

        sellingPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sellingPriceField.setEnabled(false);
        sellingPriceField.setName("sellingPriceField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.sellingPrice}"), sellingPriceField, BeanProperty.create("value"), "sellingPriceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // The minimum is displayed with two decimals, but its binding uses IntegerConverter for
        // item.minimum.
        minimumField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        minimumField.setEnabled(false);
        minimumField.setName("minimumField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.minimum}"), minimumField, BeanProperty.create("value"), "minimumFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new IntegerConverter());
        bindingGroup.addBinding(binding);

        jLabel11.setText("Minimum:");
        jLabel11.setName("jLabel11"); // NOI18N

        // rateField is created disabled and is not passed to addBaseEditableAlways in the
        // constructor.
        rateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        rateField.setEnabled(false);
        rateField.setName("rateField"); // NOI18N

        // This binding has no name and no null or unreadable values, unlike the bindings above.
        // Only a DoubleConverter is set on it.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.rate}"), rateField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);
        // Forwards typed and released keys to the rateField handler methods at the end of the
        // class.
        rateField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                rateFieldKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                rateFieldKeyReleased(evt);
            }
        });

        jLabel12.setText("Rate:");
        jLabel12.setName("jLabel12"); // NOI18N

        // The combo offers exactly two fixed strings. Whichever one is selected is written to
        // item.currency as a String.
        currencyField.setModel(new DefaultComboBoxModel<>(new String[]{"USD", "EURO"}));
        currencyField.setName("currencyField"); // NOI18N

        // A null currency on the item clears the combo selection. Choosing an entry writes the
        // string back to the item.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.currency}"), currencyField, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        jLabel14.setText("Currency:");
        jLabel14.setName("jLabel14"); // NOI18N

        // Like rateField, this field starts disabled and is not among the fields registered in the
        // constructor.
        otherCurrencyField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        otherCurrencyField.setEnabled(false);
        otherCurrencyField.setName("otherCurrencyField"); // NOI18N

        // No converter is set here, so the formatter's Number value passes to item.otherCurrency
        // unchanged.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.otherCurrency}"), otherCurrencyField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        // Forwards typed and released keys to the otherCurrencyField handler methods at the end of
        // the class.
        otherCurrencyField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                otherCurrencyFieldKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                otherCurrencyFieldKeyReleased(evt);
            }
        });

        jLabel13.setText("$/€:");
        jLabel13.setName("jLabel13"); // NOI18N

        // Horizontally there are four columns: trailing-aligned labels for brand, description and
        // catalogue number; their fields with the table beneath; trailing-aligned labels for the
        // item details; and the detail fields.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // In the second column, the table and the brand and description fields stretch to fill the
        // width, and itemSpecsField is fixed at 310 pixels with the expiry checkbox beside it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isExpiryField)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(itemDescField, GroupLayout.Alignment.LEADING)
                    .addComponent(brandCodeField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8)
                    .addComponent(jLabel9)
                    .addComponent(jLabel5)
                    .addComponent(jLabel10)
                    .addComponent(jLabel11)
                    .addComponent(jLabel12)
                    .addComponent(jLabel14)
                    .addComponent(jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(otherCurrencyField)
                    .addComponent(currencyField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rateField)
                    .addComponent(minimumField)
                    .addComponent(sellingPriceField)
                    .addComponent(costPriceField)
                    .addComponent(statusField, GroupLayout.Alignment.TRAILING, 0, 121, Short.MAX_VALUE)
                    .addComponent(itemGroupCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                    .addComponent(useUnitField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(buyUnitField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                    .addComponent(conversionField, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically, the top rows pair the brand, description and specs fields with the item
        // group and unit lookups. Below them the table sits beside the stack of numeric fields,
        // and the flexible gap above status lets that stack grow along with the table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buyUnitField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(useUnitField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel8)
                                .addComponent(isExpiryField))))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                            .addComponent(brandCodeField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(itemDescField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(conversionField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(costPriceField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(currencyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(otherCurrencyField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(sellingPriceField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(minimumField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Each linked group shares one height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{itemDescField, jLabel3});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{itemSpecsField, jLabel4});

        // This link makes the item group lookup the same height as the brand and item group
        // labels.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{itemGroupCodeField, jLabel1, jLabel2});

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jLabel5, jLabel6, statusField});

        // Called last, so every binding in the group is active from this point on. Because the
        // container holds no item yet, widgets show their unreadable values until setEntity
        // supplies an item.
        bindingGroup.bind();
    }

    private void rateFieldKeyTyped(KeyEvent evt) {
    }

    private void rateFieldKeyReleased(KeyEvent evt) {
    }

    private void otherCurrencyFieldKeyTyped(KeyEvent evt) {
    }

    private void otherCurrencyFieldKeyReleased(KeyEvent evt) {
    }
}
