/*
 * Edits an Item's description, minimum and selling price through three read-write bindings. They
 * bind to the "item" property of an EntityContainer, so setEntity swaps the item and every field
 * refreshes from the property change. All three fields go into the always-editable list and none
 * into the on-add list, so they stay editable outside adds too.
 */
package panel;

import converter.DoubleConverter;
import converter.IntegerConverter;

import entity.Item;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * This panel edits an expense item: its description, quantity (minimum) and price.
 */
public class ExpensesPanel extends BasePanel {

    /**
     * Bindings observe this holder rather than an Item, so replacing the item re-binds all fields
     * at once.
     */
    private final EntityContainer entityContainer = new EntityContainer();
    private final JTextField itemDescField = new JTextField();
    private final JFormattedTextField minimumField = new JFormattedTextField();
    private final JFormattedTextField sellingPriceField = new JFormattedTextField();

    public ExpensesPanel() {
        initComponents();
        addBaseEditableAlways(itemDescField);
        addBaseEditableAlways(minimumField);
        addBaseEditableAlways(sellingPriceField);
    }

    @Override
    public Object getEntity() {
        return entityContainer.getItem();
    }

    @Override
    public void setEntity(Object entity) {
        entityContainer.setItem((Item) entity);
    }

    private void initComponents() {
        BindingGroup bindingGroup = new BindingGroup();
        itemDescField.setName("itemDescField"); // NOI18N
        minimumField.setName("minimumField"); // NOI18N
        sellingPriceField.setName("sellingPriceField"); // NOI18N
        // Shows the minimum as a whole number with grouping, so 1234 appears as "1,234".
        minimumField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0"))));
        // Always shows two decimals, so a price of 5 appears as "5.00".
        sellingPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));

        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.itemDesc}"), itemDescField, BeanProperty.create("text"));
        // A null or unreadable description shows as empty text rather than an error.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.minimum}"), minimumField, BeanProperty.create("value"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The formatted field holds a Number, so a converter maps it to and from the Integer
        // minimum property.
        binding.setConverter(new IntegerConverter());
        bindingGroup.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
                ELProperty.create("${item.sellingPrice}"), sellingPriceField, BeanProperty.create("value"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The price property is read and written as a Double through this converter.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        JPanel fieldsPanel = new JPanel(new GridLayout(0, 2, 6, 6));
        fieldsPanel.add(new JLabel("Description:"));
        fieldsPanel.add(itemDescField);
        fieldsPanel.add(new JLabel("Quantity:"));
        fieldsPanel.add(minimumField);
        fieldsPanel.add(new JLabel("Price:"));
        fieldsPanel.add(sellingPriceField);
        setLayout(new BorderLayout());
        add(fieldsPanel, BorderLayout.NORTH);
        // Bound last, so every field is synced once with the current item after its formatter is
        // set.
        bindingGroup.bind();
    }
}
