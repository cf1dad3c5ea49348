package converter;

/**
 * The converter for Item Type: 'I' inventory and 'E' expenses.
 */
public class ItemTypeConverter extends TransactionStatusConverter {

    public ItemTypeConverter() {
        map.clear();
        map.put('I', "Inventory");
        map.put('E', "Expenses");
    }
}
