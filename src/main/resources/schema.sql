-- Schema of the trading database (MariaDB), with the rows the program needs on an empty database.
DROP TABLE IF EXISTS user, brand, category, series, itemgroup, unitofmeasure, item, site, supplier,
    customer, salesman, itemitem, itemprice, customeritem, conversion, purchasingsummary, purchasing,
    receivingsummary, receiving, withdrawalsummary, withdrawal;

CREATE TABLE user (
    UserCode VARCHAR(15) NOT NULL PRIMARY KEY
);

CREATE TABLE brand (
    BrandCode VARCHAR(15) NOT NULL PRIMARY KEY,
    BrandName VARCHAR(100) NOT NULL
);

CREATE TABLE category (
    CategoryCode VARCHAR(15) NOT NULL PRIMARY KEY,
    CategoryDesc VARCHAR(100) NOT NULL
);

CREATE TABLE series (
    SeriesCode VARCHAR(15) NOT NULL PRIMARY KEY
);

CREATE TABLE itemgroup (
    ItemGroupCode VARCHAR(15) NOT NULL PRIMARY KEY,
    ItemGroupDesc VARCHAR(100) NOT NULL,
    Inventory INT NOT NULL DEFAULT 0,
    SeriesCode VARCHAR(15),
    CategoryCode VARCHAR(15)
);

CREATE TABLE unitofmeasure (
    UnitOfMeasureCode VARCHAR(15) NOT NULL PRIMARY KEY,
    UnitOfMeasureDesc VARCHAR(100) NOT NULL
);

CREATE TABLE item (
    ItemCode VARCHAR(45) NOT NULL PRIMARY KEY,
    ItemDesc VARCHAR(100) NOT NULL,
    ItemSpecs VARCHAR(100),
    BrandCode VARCHAR(15),
    ItemGroupCode VARCHAR(15) NOT NULL,
    BuyUnit VARCHAR(15) NOT NULL,
    UseUnit VARCHAR(15) NOT NULL,
    Conversion FLOAT NOT NULL,
    SellingPrice DOUBLE,
    Cost DOUBLE,
    Minimum INT,
    Expiry TINYINT(1) NOT NULL DEFAULT 0,
    Rate DOUBLE,
    Currency VARCHAR(10),
    Status CHAR(1) NOT NULL,
    CreatedID VARCHAR(15) NOT NULL,
    CreatedDate DATETIME NOT NULL,
    UpdatedID VARCHAR(15),
    UpdatedDate DATETIME
);

CREATE TABLE site (
    SiteCode VARCHAR(15) NOT NULL PRIMARY KEY,
    SiteName VARCHAR(100) NOT NULL
);

CREATE TABLE supplier (
    SupplierCode VARCHAR(15) NOT NULL PRIMARY KEY,
    SupplierName VARCHAR(100) NOT NULL
);

CREATE TABLE customer (
    CustomerCode VARCHAR(15) NOT NULL PRIMARY KEY,
    CustomerName VARCHAR(100) NOT NULL
);

CREATE TABLE salesman (
    SalesmanCode VARCHAR(15) NOT NULL PRIMARY KEY,
    SalesmanName VARCHAR(100) NOT NULL
);

CREATE TABLE itemitem (
    ItemItemID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    Item1 VARCHAR(45) NOT NULL
);

CREATE TABLE itemprice (
    ItemPriceID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ItemCode VARCHAR(45) NOT NULL,
    Price DOUBLE,
    EffectivityDate DATETIME,
    Status CHAR(1) NOT NULL,
    CreatedID VARCHAR(15),
    CreatedDate DATETIME,
    UpdatedID VARCHAR(15),
    UpdatedDate DATETIME
);

CREATE TABLE customeritem (
    CustomerItemID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ItemCode VARCHAR(45) NOT NULL
);

CREATE TABLE conversion (
    ConversionID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ItemCode VARCHAR(45) NOT NULL,
    CreatedDate DATETIME,
    Currency VARCHAR(10),
    OtherCurrency DOUBLE,
    Rate DOUBLE,
    PHP DOUBLE
);

CREATE TABLE purchasingsummary (
    PurchasingNo VARCHAR(20) NOT NULL PRIMARY KEY,
    SupplierCode VARCHAR(15),
    SiteCode VARCHAR(15),
    Status CHAR(1) NOT NULL
);

CREATE TABLE purchasing (
    PurchasingID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    PurchasingNo VARCHAR(20) NOT NULL,
    ItemCode VARCHAR(45) NOT NULL,
    OrderQuantity DOUBLE NOT NULL DEFAULT 0,
    ReceivedQuantity DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE receivingsummary (
    ReceivingNo VARCHAR(20) NOT NULL PRIMARY KEY,
    SupplierCode VARCHAR(15),
    SiteCode VARCHAR(15),
    DeliveryDate DATE,
    Currency VARCHAR(10),
    Rate DOUBLE,
    Status CHAR(1) NOT NULL
);

CREATE TABLE receiving (
    ReceivingID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ReceivingNo VARCHAR(20) NOT NULL,
    PurchasingID INT,
    ItemCode VARCHAR(45) NOT NULL,
    ReceivedQuantity DOUBLE NOT NULL DEFAULT 0,
    ReturnQuantity DOUBLE,
    ReceivingConversion DOUBLE NOT NULL DEFAULT 1,
    ExpiryDate DATE,
    OtherCurrency DOUBLE,
    Price DOUBLE,
    Amount DOUBLE,
    CurrentMileage DOUBLE
);

CREATE TABLE withdrawalsummary (
    WithdrawalNo VARCHAR(20) NOT NULL PRIMARY KEY,
    DocumentNo VARCHAR(20),
    TypeCode VARCHAR(5) NOT NULL,
    DeliveryDate DATE,
    CustomerCode VARCHAR(15),
    SalesmanCode VARCHAR(15),
    SiteCode VARCHAR(15),
    Status CHAR(1) NOT NULL
);

CREATE TABLE withdrawal (
    WithdrawalID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    WithdrawalNo VARCHAR(20) NOT NULL,
    ItemCode VARCHAR(45) NOT NULL,
    ReceivingID INT,
    ReceivedQuantity DOUBLE NOT NULL DEFAULT 0,
    ReleasedQuantity DOUBLE NOT NULL DEFAULT 0,
    Conversion DOUBLE NOT NULL DEFAULT 1,
    Price DOUBLE,
    Amount DOUBLE,
    CreatedID VARCHAR(15),
    CreatedDate DATETIME,
    UpdatedID VARCHAR(15),
    UpdatedDate DATETIME
);

INSERT INTO user (UserCode) VALUES ('ADMIN');
INSERT INTO unitofmeasure (UnitOfMeasureCode, UnitOfMeasureDesc) VALUES ('PCS', 'PIECES');
INSERT INTO series (SeriesCode) VALUES ('E-'), ('I-');
INSERT INTO itemgroup (ItemGroupCode, ItemGroupDesc, Inventory, SeriesCode) VALUES ('EXPENSES', 'EXPENSES', 1, 'E-');
