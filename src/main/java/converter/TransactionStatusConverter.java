package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 *
 * This is the converter for Transaction Status.
 *
 */
public class TransactionStatusConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public TransactionStatusConverter(){
        map.put('A',"Approved");
        map.put('C',"Cancelled");
        map.put('N',"New");
        map.put('P',"Paid");
        map.put('U',"Unpaid");
		map.put('S',"Served");
		map.put('E',"Unserved");
    }

    /**
     * A full label gives itself; else only the first character of the value's text is used, so
     * both 'A' and "Approved" give "Approved". Null, blank or unknown codes give null.
     */
    public Object convertForward(Object arg) {
        if (arg==null||arg.toString().trim().isEmpty()) return null;
        if (map.containsValue(arg.toString())) return arg.toString();
        Object result = map.get(arg.toString().charAt(0));
        if (result ==null) return null;
        return result.toString();
    }

    /**
     * Looks up by the full label and returns the code as a Character, or null when no label
     * matches.
     */
    public Object convertReverse(Object arg) {
        if (arg==null) return null;
        Object result = map.getKey(arg.toString());
        if (result ==null) return null;
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // DualHashBidiMap is hash based, so this order follows hashing, not the order of the
        // constructor's puts.
        Object[] values = map.values().toArray();
        for(int i = 0;i<values.length;i++){
            model.addElement(values[i].toString());
        }
        return model;
    }
}
