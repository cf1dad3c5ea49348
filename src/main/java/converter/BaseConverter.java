package converter;

import javax.swing.ComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * A binding converter between codes and the labels of a combo box.
 */
public abstract class BaseConverter extends Converter {

    public abstract ComboBoxModel getModel();
}
