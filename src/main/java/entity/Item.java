/*
 * Item is the JPA entity for the item table: one stock or sale item with its units, group, brand,
 * prices and the child rows that hang off it. Each setter of a persistent property except the two
 * dates stores the value and then announces it through the changeSupport inherited from
 * BaseEntity, so any bound listener sees the change. The constructor stamps creation audit data
 * and sets defaults. getSaveError validates the fields in a fixed order and, in the middle, calls
 * checkEffectivity, which may change the selling price before the price check runs. Equality and
 * hashing depend on itemCode alone.
 */
package entity;

import converter.ItemTypeConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "item")
@NamedQueries({
    @NamedQuery(name = "Item.findAll", query = "SELECT i FROM Item i")})
public class Item extends BaseEntity implements Serializable {
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "Conversion", nullable = false)
    private Float conversion;
    @Column(name = "SellingPrice")
    private Double sellingPrice;
    @Column(name = "Cost")
    private Double cost;
    @Column(name = "Minimum")
    private Integer minimum;
    // Purchasing and receiving rows cascade only REFRESH, so saving or deleting an item never
    // saves or deletes them.
    @OneToMany(cascade = CascadeType.REFRESH, mappedBy = "itemCode")
    private List<Purchasing> purchasingList;
    @OneToMany(cascade = CascadeType.REFRESH, mappedBy = "itemCode")
    private List<Receiving> receivingList;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ItemCode", nullable = false, length = 45)
    private String itemCode;
    @Basic(optional = false)
    @Column(name = "ItemDesc", nullable = false, length = 100)
    private String itemDesc;
    @Basic
    @Column(name = "ItemSpecs", length = 100)
    private String itemSpecs;
    @JoinColumn(name = "BrandCode", referencedColumnName = "BrandCode")
    @ManyToOne
    private Brand brandCode;
    // A primitive char cannot be null; the constructor starts it at 'A'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @JoinColumn(name = "UseUnit", referencedColumnName = "UnitOfMeasureCode", nullable = false)
    @ManyToOne(optional = false)
    private Unitofmeasure useUnit;
    @JoinColumn(name = "ItemGroupCode", referencedColumnName = "ItemGroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Itemgroup itemGroupCode;
    @JoinColumn(name = "BuyUnit", referencedColumnName = "UnitOfMeasureCode", nullable = false)
    @ManyToOne(optional = false)
    private Unitofmeasure buyUnit;
    
    // Marked @Transient, so it maps to no column and each instance builds its own converter.
    @Transient
    private ItemTypeConverter converter = new ItemTypeConverter();
    
    // These child lists cascade ALL, so persisting, merging or removing the item does the same to
    // their rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "item1")
    private List<Itemitem> itemitemList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "itemCode")
    private List<Itemprice> itempriceList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "itemCode")
    private List<Customeritem> customeritemList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "itemCode")
    private List<Conversion> conversionList;
    @Column(name = "Expiry")
    private boolean expiry;
    @Column(name = "Rate")
    private Double rate;
    @Column(name = "Currency")
    private String currency;
    

    // create() fills createdID and createdDate only when a user is logged in; otherwise both stay
    // null despite the non-null columns.
    public Item() {
		create();
        conversion = 1F;
        status = 'A';
        itemitemList = new ArrayList();
        itempriceList = new ArrayList();
        conversionList = new ArrayList();
        sellingPrice = 0d;
        cost = 0d;
    }
    
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        String oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        // Listeners registered through addPropertyChangeListener receive every event fired here,
        // including the one from addUpdateListener that stamps the update audit fields.
        changeSupport.firePropertyChange("itemCode",oldItemCode,itemCode);
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        // Upper-casing happens before the old value is read, so the event carries the upper-cased
        // text; a null argument throws NullPointerException here.
        itemDesc = itemDesc.toUpperCase();
        String oldItemDesc = this.itemDesc;
        this.itemDesc = itemDesc;
        changeSupport.firePropertyChange("itemDesc",oldItemDesc,itemDesc);
    }

    public String getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(String itemSpecs) {
        // Same as setItemDesc: upper-cased before storing, and a null argument throws
        // NullPointerException.
        itemSpecs = itemSpecs.toUpperCase();
        String oldItemSpecs = this.itemSpecs;
        this.itemSpecs = itemSpecs;
        changeSupport.firePropertyChange("itemSpecs",oldItemSpecs,itemSpecs);
    }

    public Brand getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Brand brandCode) {
        Brand oldBrandCode = this.brandCode;
        this.brandCode = brandCode;
        changeSupport.firePropertyChange("brandCode",oldBrandCode,brandCode);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The chars are boxed to Character; PropertyChangeSupport sends no event when old and new
        // values are equal.
        changeSupport.firePropertyChange("status",oldStatus,status);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID",oldCreatedID,createdID);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        // BaseEntity's update listener ignores "updatedID" and "updatedDate" events, so the event
        // fired here does not trigger another update().
        changeSupport.firePropertyChange("updatedID",oldUpdatedID,updatedID);
    }

    public Unitofmeasure getUseUnit() {
        return useUnit;
    }

    public void setUseUnit(Unitofmeasure useUnit) {
        Unitofmeasure oldUseUnit = this.useUnit;
        this.useUnit = useUnit;
        changeSupport.firePropertyChange("useUnit",oldUseUnit,useUnit);
    }

    public Itemgroup getItemGroupCode() {
        return itemGroupCode;
    }

    public void setItemGroupCode(Itemgroup itemGroupCode) {
        Itemgroup oldItemGroupCode = this.itemGroupCode;
        this.itemGroupCode = itemGroupCode;
        changeSupport.firePropertyChange("itemGroupCode",oldItemGroupCode,itemGroupCode);
    }

    public Unitofmeasure getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(Unitofmeasure buyUnit) {
        Unitofmeasure oldBuyUnit = this.buyUnit;
        this.buyUnit = buyUnit;
        changeSupport.firePropertyChange("buyUnit",oldBuyUnit,buyUnit);
        // Setting the buy unit always overwrites the use unit with the same value and fires a
        // second "useUnit" event, so a different use unit must be set afterwards.
        setUseUnit(buyUnit);
    }
    
    public List<Itemitem> getItemitemList() {
        return itemitemList;
    }

    public void setItemitemList(List<Itemitem> itemitemList) {
        this.itemitemList = itemitemList;
    }

    public boolean isExpiry() {
        return expiry;
    }

    public void setExpiry(boolean expiry) {
        boolean oldExpiry = this.expiry;
        this.expiry = expiry;
        changeSupport.firePropertyChange("expiry",oldExpiry,expiry);
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Hashing only itemCode keeps hashCode consistent with equals; a null code hashes to 0.
        hash += (itemCode != null ? itemCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Item)) {
            return false;
        }
        Item other = (Item) object;
        // Two items that both have a null itemCode compare equal.
        if ((this.itemCode == null && other.itemCode != null) || (this.itemCode != null && !this.itemCode.equals(other.itemCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return itemDesc;
    }

    public Object getPrimarykey() {
        return itemCode;
    }

    // Checks run in order and the first failure's message is returned; otherwise msgNoError() is
    // returned. Brand, group, units and conversion are required only when itemCode contains "I",
    // so a code such as "E01" with no brand passes that check. If brandCode is null, the
    // itemCode.contains call runs and a null itemCode throws NullPointerException.
    public String getSaveError() {
        if (brandCode == null&&itemCode.contains("I")) return this.msgValueRequired("Brand");
        if (itemGroupCode == null&&itemCode.contains("I")) return this.msgValueRequired("Item Group");        
        if (itemDesc==null||itemDesc.isEmpty()) return this.msgValueRequired("Item Description");
        if (buyUnit==null&&itemCode.contains("I")) return this.msgValueRequired("Buy Unit");  
        if (useUnit==null&&itemCode.contains("I")) return this.msgValueRequired("Use Unit");
        // Runs before the price check so that a price that has come due is applied before
        // sellingPrice is tested for null.
        checkEffectivity();
        if (sellingPrice==null) return this.msgValueRequired("Price");
        // conversion is unboxed here, so a null conversion throws NullPointerException instead of
        // returning a message.
        if (conversion==0&&itemCode.contains("I")) return this.msgValueCannotBeZero("Conversion");
        // Codes containing "E" must have a minimum.
        if (minimum==null&&itemCode.contains("E")) return this.msgValueCannotBeZero("Quantity");
        
        return msgNoError();       
    }
    
    // For each price row with status 'N' whose effectivity date is today or earlier, the price is
    // copied into sellingPrice, both records get update audit stamps, and the row is set to 'A' so
    // it is not applied again. When several rows are due in the same pass, the last one in list
    // order decides the final price. For example, prices 10 then 12, both due, leave sellingPrice
    // at 12.
    public void checkEffectivity(){
        for(Itemprice itemprice:itempriceList){
            if (itemprice.getStatus()=='N'&&itemprice.getEffectivityDate()!=null&&
                    !itemprice.getEffectivityDate().after(new Date())){
               this.setSellingPrice(itemprice.getPrice());
               this.update();
               itemprice.setStatus('A');
               itemprice.update();
            }               
        }
    }

    public List<Receiving> getReceivingList() {
        return receivingList;
    }

    public void setReceivingList(List<Receiving> receivingList) {
        this.receivingList = receivingList;
    }

    public Float getConversion() {
        return conversion;
    }

    public void setConversion(Float conversion) {
        Float oldConversion = this.conversion;
        this.conversion = conversion;
        changeSupport.firePropertyChange("conversion",oldConversion,conversion);
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        Double oldSellingPrice = this.sellingPrice;
        this.sellingPrice = sellingPrice;
        changeSupport.firePropertyChange("sellingPrice",oldSellingPrice,sellingPrice);
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        Double oldRate = this.rate;
        this.rate = rate;
        changeSupport.firePropertyChange("rate",oldRate,rate);
    }
    
    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        Double oldCost = this.cost;
        this.cost = cost;
        changeSupport.firePropertyChange("cost",oldCost,cost);
    }

    public Integer getMinimum() {
        return minimum;
    }

    public void setMinimum(Integer minimum) {
        Integer oldMinimum = this.minimum;
        this.minimum = minimum;
        changeSupport.firePropertyChange("minimum",oldMinimum,minimum);
    }

    public List<Purchasing> getPurchasingList() {
        return purchasingList;
    }

    public void setPurchasingList(List<Purchasing> purchasingList) {
        this.purchasingList = purchasingList;
    }

    public List<Itemprice> getItempriceList() {
        return itempriceList;
    }

    public void setItempriceList(List<Itemprice> itempriceList) {
        this.itempriceList = itempriceList;
    }

    public List<Conversion> getConversionList() {
        return conversionList;
    }

    public void setConversionList(List<Conversion> conversionList) {
        this.conversionList = conversionList;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
    
    public Double getLastMileage(){
        Double mileage = 0D;
        // Returns the highest currentMileage among the receivings; the scan starts at 0, so an
        // empty list or only negative readings give 0.
        for(int i = 0;i<this.getReceivingList().size();i++){
            if (this.getReceivingList().get(i).getCurrentMileage()>mileage)
                 mileage = this.getReceivingList().get(i).getCurrentMileage();
        }
        return mileage;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        String oldCurrency = this.currency;
        this.currency = currency;
        changeSupport.firePropertyChange("currency",oldCurrency,currency);
    }
    
    public Double getOtherCurrency(){
        // Divides cost by rate, e.g. cost 100 and rate 50 give 2.0; double division by a zero rate
        // gives Infinity, or NaN when cost is also 0.
        if (this.cost!=null&&this.rate!=null)
            return this.cost/rate;
        // Falls back to 0 when either cost or rate is null.
        return 0d;
    }
 
}
