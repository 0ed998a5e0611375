/*
 * Holds a set of string values, one per named entry, each reached through its own getter and
 * setter pair. The three int constants mark three categories for callers. Nothing in this class
 * reads the constants, and the class keeps no state beyond the strings.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

public class CustomServiceUrlEntity {

    /**
     * These are plain public constants with the values 0, 1 and 2. They are not tied to any field,
     * so callers pick a category by comparing against them.
     */
    public static final int TYPE_HELPCENTER = 0;
    public static final int TYPE_PRESALE = 1;
    public static final int TYPE_AFTERSALE = 2;

    /**
     * Every field starts as null and stays null until its setter is called. The getters apply no
     * default, so a caller gets null for any entry that was never set.
     */
    private String QUICKENTRY;
    private String ORDERDETAIL;
    private String APPLYREFUND;
    private String CONTINUEREFUND;
    private String REFUNDAUDIT;
    private String REFUNDREDUCTION;
    private String ONLINECUSTOMER;
    private String COURSEDETAIL;
    private String WANTCONSULT;
    private String FORGETPASSWORD;
    private String ACCOUNTFREON;

    public String getWANTCONSULT() {
        return WANTCONSULT;
    }

    public void setWANTCONSULT(String WANTCONSULT) {
        this.WANTCONSULT = WANTCONSULT;
    }
    public String getQUICKENTRY() {
        return QUICKENTRY;
    }

    public void setQUICKENTRY(String QUICKENTRY) {
        this.QUICKENTRY = QUICKENTRY;
    }

    public String getORDERDETAIL() {
        return ORDERDETAIL;
    }

    public void setORDERDETAIL(String ORDERDETAIL) {
        this.ORDERDETAIL = ORDERDETAIL;
    }

    public String getAPPLYREFUND() {
        return APPLYREFUND;
    }

    public void setAPPLYREFUND(String APPLYREFUND) {
        this.APPLYREFUND = APPLYREFUND;
    }

    public String getCONTINUEREFUND() {
        return CONTINUEREFUND;
    }

    public void setCONTINUEREFUND(String CONTINUEREFUND) {
        this.CONTINUEREFUND = CONTINUEREFUND;
    }

    public String getREFUNDAUDIT() {
        return REFUNDAUDIT;
    }

    public void setREFUNDAUDIT(String REFUNDAUDIT) {
        this.REFUNDAUDIT = REFUNDAUDIT;
    }

    public String getREFUNDREDUCTION() {
        return REFUNDREDUCTION;
    }

    public void setREFUNDREDUCTION(String REFUNDREDUCTION) {
        this.REFUNDREDUCTION = REFUNDREDUCTION;
    }

    public String getONLINECUSTOMER() {
        return ONLINECUSTOMER;
    }

    public void setONLINECUSTOMER(String ONLINECUSTOMER) {
        this.ONLINECUSTOMER = ONLINECUSTOMER;
    }

    public String getCOURSEDETAIL() {
        return COURSEDETAIL;
    }

    public void setCOURSEDETAIL(String COURSEDETAIL) {
        this.COURSEDETAIL = COURSEDETAIL;
    }

    public String getFORGETPASSWORD() {
        return FORGETPASSWORD;
    }

    public void setFORGETPASSWORD(String FORGETPASSWORD) {
        this.FORGETPASSWORD = FORGETPASSWORD;
    }

    public String getACCOUNTFREON() {
        return ACCOUNTFREON;
    }

    public void setACCOUNTFREON(String ACCOUNTFREON) {
        this.ACCOUNTFREON = ACCOUNTFREON;
    }
}
