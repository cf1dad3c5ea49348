package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Between an Integer property and the Number of a formatted field.
 */
public class IntegerConverter extends Converter<Integer, Object> {

    @Override
    public Object convertForward(Integer value) {
        return value;
    }

    @Override
    public Integer convertReverse(Object value) {
        return value == null ? null : ((Number) value).intValue();
    }
}
