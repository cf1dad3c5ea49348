INSERT INTO brand VALUES ('B1','ACME'),('B2','ZENITH');
INSERT INTO category VALUES ('C1','TOOLS');
INSERT INTO itemgroup VALUES ('G1','HARDWARE',2,'I-','C1'),('BREADS','BREADS',2,'I-','C1');
INSERT INTO unitofmeasure VALUES ('BOX','BOX');
INSERT INTO site VALUES ('S1','MAIN WAREHOUSE'),('S2','BRANCH');
INSERT INTO supplier VALUES ('SUP1','SUPPLIER ONE');
INSERT INTO customer VALUES ('CU1','CUSTOMER ONE'),('CU2','CUSTOMER TWO');
INSERT INTO salesman VALUES ('SM1','AGENT ONE');
INSERT INTO item (ItemCode,ItemDesc,ItemSpecs,BrandCode,ItemGroupCode,BuyUnit,UseUnit,Conversion,SellingPrice,Cost,Status,CreatedID,CreatedDate) VALUES
 ('I-00001','HAMMER','H-1','B1','G1','PCS','PCS',1,150,100,'A','ADMIN',NOW()),
 ('I-00002','SAW','S-9','B2','G1','BOX','PCS',12,300,200,'A','ADMIN',NOW());
INSERT INTO item (ItemCode,ItemDesc,ItemGroupCode,BuyUnit,UseUnit,Conversion,SellingPrice,Cost,Minimum,Status,CreatedID,CreatedDate) VALUES
 ('E-00001','OFFICE PAPER','EXPENSES','PCS','PCS',1,50,0,10,'A','ADMIN',NOW());
INSERT INTO purchasingsummary VALUES ('PO1','SUP1','S1','A');
INSERT INTO purchasing (PurchasingNo,ItemCode,OrderQuantity,ReceivedQuantity) VALUES ('PO1','I-00002',20,10);
INSERT INTO receivingsummary VALUES ('RR1','SUP1','S1','2026-11-05','USD',50,'A');
INSERT INTO receiving (ReceivingNo,PurchasingID,ItemCode,ReceivedQuantity,ReturnQuantity,ReceivingConversion,OtherCurrency,Price,Amount) VALUES ('RR1',1,'I-00002',10,1,12,4,200,2000);
INSERT INTO withdrawalsummary VALUES ('W1','DR-100','DR','2026-11-10','CU1','SM1','S1','A'),('W2','DR-101','DR','2026-12-01','CU2',NULL,'S1','N');
INSERT INTO withdrawal (WithdrawalNo,ItemCode,ReceivingID,ReceivedQuantity,ReleasedQuantity,Conversion,Price,Amount) VALUES
 ('W1','I-00002',1,3,3,12,300,900),('W2','I-00002',1,2,2,12,280,560);
INSERT INTO conversion (ItemCode,CreatedDate,Currency,OtherCurrency,Rate,PHP) VALUES ('I-00002',NOW(),'USD',4,50,200);
