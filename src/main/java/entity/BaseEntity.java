package entity;

import common.LoginInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.List;

/**
 *
 *  This is the base entity class.
 *
 */
public abstract class BaseEntity {
      
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public abstract Object getPrimarykey();
    public abstract String getSaveError();

    public abstract String getCreatedID();

    public abstract void setCreatedID(String string);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date date);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String string);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date date);
    
    public final void create(){
        if (LoginInfo.getUser()!=null){
            setCreatedID(LoginInfo.getUser().getUserCode());
            setCreatedDate(new Date());
        }
        
    }
    
    public void update(){
        if (LoginInfo.getUser()!=null){
            setUpdatedID(LoginInfo.getUser().getUserCode());
            setUpdatedDate(new Date());
        }
    }
    
    public void addUpdateListener(){
        this.addPropertyChangeListener(new PropertyChangeListener(){
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
               if (!pce.getPropertyName().equals("updatedDate")&&
                    !pce.getPropertyName().equals("updatedID"))
                    update();
            }
        });
    }
         
    public String msgNoError(){
        return "OK";
    }
    public String msgValueRequired(String field){
        return "Value required for "+field;
    }
    public String msgValueCannotBeZero(String field){
        return "Value for "+field+" cannot be zero";
    }
    public String msgValueCannotBeNegative(String field){
        return "Value for "+field+" cannot be negative";
    }
    public String msgValueCannotBeLater(String firstDate,String secondDate){
        return firstDate+" cannot be later than "+secondDate;
    }
    public String msgValueCannotBeMoreThan(String firstValue,String secondValue){
        return firstValue+" cannot be more than "+secondValue;
    }
    public String msgStringMustBeAtLeast(String field,String numOfCharacters){
        return field+" must be at least "+numOfCharacters+" characters long";
    }
    public String msgStringMustBeExactly(String field,String numOfCharacters){
        return field+" must be exactly "+numOfCharacters+" characters long";
    }
    public String msgStringMustBeLessThan(String field, String numOfCharacters){
        return field+" must be less than "+numOfCharacters+" characters long";
    }

    public String getSaveError(List list) {
        if (list.isEmpty()) return "Record must have at least one detail.";
        String noError = msgNoError();
        for(int i = 0;i<list.size();i++){
            String value = ((BaseEntity) list.get(i)).getSaveError();
            if (!value.equals(noError))return "Detail row # "+Integer.toString(i+1)+": "+ value;
        }
        return msgNoError();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(name, oldValue, newValue);
    }
         
    public static Double round2(Double num){
        if (num==null) return null;
        double result = num * 100; // can handle positive/negative
        result = Math.round(result);
        result = result / 100;
        return result;
    }
    
    public static double ceil(double num,int places){
        double result = num * Math.pow(10,places); // can handle positive/negative
        result = Math.ceil(result);
        result = result / Math.pow(10,places);
	return result;
    }
		
    public static Character get(Character c){
        return c==null ? '\u0000' : c;
    }
}
